package account.settings

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.beldarex.features.accounts.ContactUsActivity

/**
 * Attaching needs the camera permission: with it the picker opens at once, otherwise it is asked
 * for under REQUEST_CAMERA.
 */
object CameraPermissionHelper {

    const val REQUEST_CAMERA = 2

    @JvmStatic
    fun requestCameraPermission(activity: ContactUsActivity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.showAttachmentPicker()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }
}
