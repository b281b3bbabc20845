/*
 * Subclass of d.i.a.m_2 whose builders all come from a(Class), which creates an
 * ImageRequestBuilder for the requested resource class. d() requests Drawable and c() requests
 * Bitmap; loadUrl and a(Uri) both start from d(). The a(d.i.a.h.e_2) override stores into k an
 * options object that is always built as an ImageRequestOptions.
 */
package app.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageRequestManager extends d.i.a.m_2 {
    public ImageRequestManager(d.i.a.e_2 imageLoader, d.i.a.e.i_2 requestTracker, d.i.a.e.o_2 lifecycle, Context context) {
        super(imageLoader, requestTracker, lifecycle, context);
    }

    @Override
    public d.i.a.j_2 a(Class resourceClass) {
        // b and this.c are handed on unchanged, together with this manager and the requested
        // class.
        return new ImageRequestBuilder<>(b, this, resourceClass, this.c);
    }

    public ImageRequestBuilder<Drawable> loadUrl(String url) {
        return (ImageRequestBuilder<Drawable>) d().a(url);
    }

    @Override
    public void a(d.i.a.h.e_2 requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            // The two branches differ only in their first step. An ImageRequestOptions argument is
            // used directly; any other options object is first passed to b(...) on a fresh
            // ImageRequestOptions. Both are then cloned and passed through g().
            k = requestOptions.clone().g();
        }
        else {
            k = new ImageRequestOptions().b(requestOptions)
                    .clone()
                    .g();
        }
    }

    //Type<Bitmap>

    @Override
    public d.i.a.j_2 c() {
        return (ImageRequestBuilder<Bitmap>) a(Bitmap.class).a(d.i.a.m_2.a);
    }

    //Type<Drawable>

    @Override
    public d.i.a.j_2 d() {
        return (ImageRequestBuilder<Drawable>) a(Drawable.class);
    }

    //Uri

    @Override
    public d.i.a.j_2 a(Uri uri) {
        return (ImageRequestBuilder<Drawable>) d().a(uri);
    }
}
