/*
 * Data-binding adapters for common views. They set the swipe-refresh color, set a MultiStateView's
 * state under two attribute names, load images with Glide, and draw a QR code for a string into an
 * ImageView.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beldarex.BeldarexApp
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.kennyc.view.MultiStateView


object ViewBindings {

    @JvmStatic
    @BindingAdapter("app:refreshColor")
    fun setRefreshColor(view: SwipeRefreshLayout, color: Int) {
        view.setColorSchemeColors(color)
    }

    /**
     * Despite its attribute name, this sets the MultiStateView's state exactly as app:currentView
     * does.
     */
    @JvmStatic
    @BindingAdapter("app:refreshing")
    fun setViewState(view: MultiStateView, viewState: Int) {
        view.viewState = viewState
    }

    @JvmStatic
    @BindingAdapter("app:imageUrl")
    fun loadImage(imageView: ImageView, imageUrl: String?) {
        // Glide is bound to the application instance, so the request follows the app's lifecycle
        // rather than the view's screen. RESOURCE caches only the decoded result on disk.
        Glide.with(BeldarexApp.instance)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
    }

    @JvmStatic
    @BindingAdapter("app:currentView")
    fun showState(view: MultiStateView, viewState: Int) {
        view.viewState = viewState
    }

    @JvmStatic
    @BindingAdapter("app:imageCurrency")
    fun loadCurrencyIcon(view: ImageView, imageCurrency: String?) {
        // A null code leaves whatever image the view already shows.
        imageCurrency?.let {
            val target = Glide.with(BeldarexApp.instance)
                .load("https://storage.googleapis.com/example-assets/currencies/ic-${imageCurrency.toLowerCase(java.util.Locale.ROOT)}.svg")
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view)

            // SRC_ATOP tints the icon's visible pixels white and keeps its transparent areas.
            target.view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }
    }

    @JvmStatic
    @BindingAdapter("app:qrCode")
    fun loadQrCode(imageView: ImageView, walletAddress: String?) {
        // A null or empty address clears the image instead of encoding nothing.
        if (walletAddress.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
        } else {
            val qrcodeWriter = MultiFormatWriter()
            try {
                val size = 165
                // The returned matrix may differ from the requested 165 px, so the width and
                // height are read from it below.
                val bitMatrix = qrcodeWriter.encode(walletAddress, BarcodeFormat.QR_CODE, size, size, null)

                val width = bitMatrix.width
                val height = bitMatrix.height
                // Pixels are stored row by row: cell (x, y) is at y * width + x.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                imageView.setImageBitmap(bitmap)
            } catch (e: WriterException) {
                // On an encoding failure the view keeps its previous image.
                e.printStackTrace()
            }

        }
    }
}
