/*
 * Turns a parsed SVG into an ARGB_8888 bitmap for Glide. It first picks a pixel size, then records
 * the SVG into a Picture through a viewport of that size, then draws the recorded picture into a
 * new bitmap of the same size.
 */
package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG

class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Bitmap> {
        val svg = toTranscode.get()
        // Fall back to the view box size when the document has no positive size of its own
        val drawnWidth = svg.documentWidth.toInt().takeIf { it > 0 }
                ?: (svg.documentViewBox.right - svg.documentViewBox.left).toInt()
        // Height follows the same rule as width: with no document height and a view box from 20 to
        // 70, the height is 50.
        val drawnHeight = svg.documentHeight.toInt().takeIf { it > 0 }
                ?: (svg.documentViewBox.bottom - svg.documentViewBox.top).toInt()
        val picture = Picture()
        val canvas = picture.beginRecording(drawnWidth, drawnHeight)
        val renderOptions = RenderOptions()
        // The viewport matches the recording bounds, so the SVG is scaled to fill the whole
        // picture.
        renderOptions.viewPort(0f, 0f, drawnWidth.toFloat(), drawnHeight.toFloat())
        svg.renderToCanvas(canvas, renderOptions)
        picture.endRecording()
        val drawable = PictureDrawable(picture)
        // The bitmap has the picture's size, so drawing the picture at the origin fills it exactly
        // with no scaling.
        val bitmap = Bitmap.createBitmap(drawnWidth, drawnHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        bitmapCanvas.drawPicture(drawable.picture)
        return SimpleResource(bitmap)
    }
}
