/*
 * Delegates to the bitmap transcoder and wraps the resulting bitmap in a BitmapDrawable. The
 * drawable is built with the context's resources, which sets its density from the display.
 */
package app.svg

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder(val context: Context) : ResourceTranscoder<SVG, Drawable> {
    /**
     * A single instance is created per drawable transcoder and is reused for each call.
     */
    val bitmapTranscoder = SvgBitmapTranscoder()

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable> {
        val bitmap = bitmapTranscoder.transcode(toTranscode, options).get()
        return SimpleResource<Drawable>(BitmapDrawable(context.resources, bitmap))
    }
}
