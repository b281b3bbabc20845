package app.kyc

import android.Manifest
import android.view.View
import android.widget.ImageView
import gun0912.tedbottompicker.TedBottomPicker
import permissions.dispatcher.PermissionUtils
import kotlin.Pair
import java.lang.ref.WeakReference

/**
 * Storage and camera permissions needed before the image picker is shown.
 */
val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
)

/**
 * With both permissions granted, builds the picker and shows it through the child fragment
 * manager; otherwise only requests them.
 */
fun requestKycPermissions(fragment: ProofOfIdentityFragment, pair: Pair<View, ImageView>) = if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), *permissions)) {
    val builder = TedBottomPicker.Builder(fragment.requireActivity())
    builder.setImageProvider(CoverImageProvider(fragment))
    builder.setOnImageSelectedListener(ImageSubmitter(fragment, pair))
    builder.create().show(fragment.childFragmentManager)
    Unit
} else {
    // Not stored anywhere, so it has no effect
    WeakReference(fragment)
    // The result comes back with request code 2, and the picker is not shown from this branch.
    fragment.requestPermissions(permissions, 2)
}
