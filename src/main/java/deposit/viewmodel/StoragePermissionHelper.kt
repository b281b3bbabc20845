/*
 * Saves the QR image for an address straight away when the write-storage permission is already
 * held. Otherwise it only requests that permission with request code 1 and saves nothing in this
 * call.
 */
package deposit.viewmodel

import android.Manifest
import androidx.core.app.ActivityCompat
import com.beldarex.features.wallet.deposit.DepositActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionUtils

val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun DepositActivity.runWithStoragePermission(address : String?, code: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *STORAGE_PERMISSIONS)) {
        saveQrCodeImage(address, code)
    } else {
        WeakReference(this).run {
            ActivityCompat.requestPermissions(this@runWithStoragePermission, STORAGE_PERMISSIONS, 1)
        }
    }
}
