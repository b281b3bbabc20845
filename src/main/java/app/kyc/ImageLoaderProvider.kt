/*
 * Lets TedBottomPicker draw its thumbnails with Glide, and Glide.with(host) ties each load to the
 * host fragment's lifecycle.
 */
package app.kyc

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import gun0912.tedbottompicker.TedBottomPicker

class ImageLoaderProvider(private val host: KycLevelThreeFragment): TedBottomPicker.ImageProvider {

    override fun onProvideImage(view: ImageView, uri: Uri) {
        Glide.with(host).load(uri).into(view)
    }
}
