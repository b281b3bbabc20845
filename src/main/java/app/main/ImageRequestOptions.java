/*
 * Most overrides call super and cast the result to ImageRequestOptions, so chained calls keep this
 * type, and setTransformation and applyOptions give ImageRequestBuilder typed entry points. f and
 * g differ: f sets t directly, and g checks t against v before setting v and calling f.
 */
package app.main;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ImageRequestOptions extends d.i.a.h.e_2 implements Cloneable {

    @Override
    public d.i.a.h.e_2 a(float sizeMultiplier) {
        return (ImageRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public d.i.a.h.e_2 a(int width) {
        return (ImageRequestOptions) super.a(width);
    }

    @Override
    public d.i.a.h.e_2 a(Priority priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    @Override
    public d.i.a.h.e_2 a(DownsampleStrategy strategy) {
        // The strategy goes through d.i.a.j.i_2.a and is then stored, through the two-argument a
        // below, as the value for the option read from DownsampleStrategy.f.
        d.i.a.d.e_2 option = DownsampleStrategy.f;
        d.i.a.j.i_2.a(strategy);
        return (ImageRequestOptions) a(option, strategy);
    }

    @Override
    public d.i.a.h.e_2 a(d.i.a.d.b.o_2 transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    @Override
    public d.i.a.h.e_2 a(d.i.a.d.c_2 decodeFormat) {
        return (ImageRequestOptions) super.a(decodeFormat);
    }

    @Override
    public d.i.a.h.e_2 a(d.i.a.d.e_2 option, Object value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    @Override
    public d.i.a.h.e_2 a(d.i.a.d.i_2 strategy) {
        return (ImageRequestOptions) super.a(strategy);
    }

    @Override
    public d.i.a.h.e_2 a(d.i.a.h.e_2 other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public d.i.a.h.e_2 a(Class resourceClass) {
        return (ImageRequestOptions) super.a(resourceClass);
    }

    @Override
    public d.i.a.h.e_2 a(boolean toUse) {
        return (ImageRequestOptions) super.a(toUse);
    }

    @Override
    public d.i.a.h.e_2 b() {
        // b() and c() both pair DownsampleStrategy.b with a new g_2 on each call; b() passes them
        // to a two-argument a, and c() to an inherited two-argument b.
        return (ImageRequestOptions) a(DownsampleStrategy.b, new d.i.a.d.d.a.g_2());
    }

    @Override
    public d.i.a.h.e_2 b(int resourceId) {
        return (ImageRequestOptions) super.b(resourceId);
    }

    @Override
    public d.i.a.h.e_2 b(int width, int height) {
        return (ImageRequestOptions) super.b(width, height);
    }

    @Override
    public d.i.a.h.e_2 b(boolean skip) {
        return (ImageRequestOptions) super.b(skip);
    }

    @Override
    public d.i.a.h.e_2 c() {
        return (ImageRequestOptions) b(DownsampleStrategy.b, new d.i.a.d.d.a.g_2());
    }

    @Override
    public d.i.a.h.e_2 clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public d.i.a.h.e_2 d() {
        return (ImageRequestOptions) super.d();
    }

    @Override
    public d.i.a.h.e_2 e() {
        return (ImageRequestOptions) super.e();
    }

    @Override
    public d.i.a.h.e_2 f() {
        t = true;
        return this;
    }

    @Override
    public d.i.a.h.e_2 g() {
        // Throws only when t is set and v is not: f() then g() throws, while g() then g() passes
        // because the first call already set v. After the check, g() sets v and then t through
        // f().
        if (t && !v) {
            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
        }
        v = true;
        return (ImageRequestOptions) f();
    }

    public final ImageRequestOptions setTransformation(d.i.a.d.b.o_2 transformation) {
        // Calls super.a directly instead of the override above; the result is the same, since that
        // override only casts.
        return (ImageRequestOptions) super.a(transformation);
    }

    public final ImageRequestOptions applyOptions(d.i.a.h.e_2 options) {
        return (ImageRequestOptions) super.a(options);
    }

}
