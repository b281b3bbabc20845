/*
 * Registers SVG support with Glide at startup. Input streams are decoded into SVG objects, and SVG
 * objects can be transcoded into either a Drawable or a Bitmap. Callers can then request either
 * type from an SVG source.
 */
package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.InputStream

class SvgGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Register the transcoders
        val drawableTranscoder = SvgDrawableTranscoder(context)
        registry.register<SVG, Drawable>(SVG::class.java, Drawable::class.java, drawableTranscoder)
        val bitmapTranscoder = SvgBitmapTranscoder()
        registry.register<SVG, Bitmap>(SVG::class.java, Bitmap::class.java, bitmapTranscoder)
        // Register the decoder
        val streamDecoder = SvgStreamDecoder()
        // Append puts this decoder after any InputStream decoders already in that bucket, so those
        // are tried first.
        registry.append("legacy_append", InputStream::class.java, SVG::class.java, streamDecoder)
    }
}
