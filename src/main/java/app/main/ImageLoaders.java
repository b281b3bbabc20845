/*
 * Returns an ImageRequestManager for a Context through one static call.
 */
package app.main;

import android.content.Context;

public abstract class ImageLoaders {

    public static ImageRequestManager getRequestManager(Context context) {
        return (ImageRequestManager) d.i.a.e_2.b(context).a(context);
    }

}
