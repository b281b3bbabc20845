/*
 * Opens a bottom-sheet image picker for KycLevelThreeFragment when the storage-write and camera
 * permissions are both held, and otherwise asks for them.
 */
package app.kyc

import android.Manifest
import android.view.View
import android.widget.ImageView
import gun0912.tedbottompicker.TedBottomPicker
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

object PhotoPickerHelper {
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    fun requestPhotoPermissions(fragment: KycLevelThreeFragment, pair: Pair<View, ImageView>) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), *permissions)) {
            TedBottomPicker.Builder(fragment.requireActivity()).apply {
                setImageProvider(CoverImageProvider(fragment))
                // The callback gets the pair of the clicked view and its target ImageView.
                setOnImageSelectedListener(PickedImageCallback(fragment, pair))
                // The picker is shown through the fragment's child fragment manager.
                create().show(fragment.childFragmentManager)
            }
        } else {
            // the reference is created but not kept
            WeakReference(fragment)
            // The answer comes to the fragment's onRequestPermissionsResult with request code 3;
            // this call does not open the picker.
            fragment.requestPermissions(permissions, 3)
        }
    }
}
