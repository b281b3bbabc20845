// Stand-in for org.permissionsdispatcher:permissionsdispatcher 4.x (permissions.dispatcher.PermissionUtils),
// not served here: whether the app holds runtime permissions.
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when every one of [permissions] is granted to the app. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
