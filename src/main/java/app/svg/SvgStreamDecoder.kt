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
     * The requested width and height replace the file's own size. A non-positive value, such as
     * Glide's Target.SIZE_ORIGINAL, makes the bitmap transcoder fall back to the view box.
     */
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            svg.setDocumentWidth(width.toFloat())
            svg.setDocumentHeight(height.toFloat())
            return SimpleResource<SVG>(svg)
        } catch (ex: SVGParseException) {
            // As an IOException, a malformed file becomes an ordinary Glide load failure.
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
