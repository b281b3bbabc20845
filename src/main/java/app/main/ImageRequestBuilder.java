/*
 * Setters record a load source or size multiplier in inherited fields, merge options or apply a
 * transformation, and each returns this so calls chain; clone and clone_2 both copy through the
 * base class's clone_2.
 */
package app.main;

import android.content.Context;
import android.net.Uri;

public class ImageRequestBuilder<TranscodeType> extends d.i.a.j_2<TranscodeType> implements Cloneable {


    public ImageRequestBuilder(d.i.a.e_2 loader, d.i.a.m_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(loader, requestManager, transcodeClass, context);
    }

    @Override
    public d.i.a.j_2 a(float sizeMultiplier) {
        // Both bounds are inclusive: 0.0 and 1.0 pass, while -0.1 or 1.5 throws before l is
        // changed.
        if (sizeMultiplier < 0.0F || sizeMultiplier > 1.0F) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        l = sizeMultiplier;
        return this;
    }

    @Override
    public d.i.a.j_2 a(Uri uri) {
        // The Uri, Object and String overloads all store their argument in h and set n, so the
        // last of them called decides the value.
        this.h = uri;
        n = true;
        return this;
    }

    @Override
    public d.i.a.j_2 a(d.i.a.h.e_2 requestOptions) {
        d.i.a.j.i_2.a(requestOptions);
        f = a().a(requestOptions);
        return this;
    }

    public ImageRequestBuilder<TranscodeType> transform(d.i.a.d.b.o_2 transformation) {
        // When a() already returns an ImageRequestOptions, the transformation is set on it;
        // otherwise f is copied into a new ImageRequestOptions first, so in both branches f ends
        // up holding the result of setTransformation.
        if (a() instanceof ImageRequestOptions) {
            f = ((ImageRequestOptions) a()).setTransformation(transformation);
        } else {
            f = new ImageRequestOptions().applyOptions(f).setTransformation(transformation);
        }

        return this;
    }

    @Override
    public d.i.a.j_2 clone_2() {
        return (ImageRequestBuilder) super.clone_2();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to clone_2 rather than Object.clone, so both clone routes copy the same way.
        return (ImageRequestBuilder) super.clone_2();
    }

    @Override
    public d.i.a.j_2 a(Object model) {
        this.h = model;
        n = true;
        return this;
    }

    @Override
    public d.i.a.j_2 a(String string) {
        this.h = string;
        n = true;
        return this;
    }
}
