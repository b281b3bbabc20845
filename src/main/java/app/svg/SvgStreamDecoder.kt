package app.svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {
    override fun handles(source: InputStream, options: Options): Boolean {
        // Every stream is accepted; parse failures surface in decode
        return true
    }

    /**
     * A positive requested width or height replaces the file's own. A non-positive value, such as
     * Glide's Target.SIZE_ORIGINAL, keeps the file's size; the bitmap transcoder falls back to the
     * view box where the file gives none.
     */
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            if (width > 0) svg.setDocumentWidth(width.toFloat())
            if (height > 0) svg.setDocumentHeight(height.toFloat())
            return SimpleResource<SVG>(svg)
        } catch (ex: SVGParseException) {
            // As an IOException, a malformed file becomes an ordinary Glide load failure.
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
