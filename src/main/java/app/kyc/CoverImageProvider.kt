/*
 * Supplies the bottom image picker with thumbnails: each picked URI is loaded into its ImageView
 * through Glide, tied to the fragment's lifecycle.
 */
package app.kyc

import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import gun0912.tedbottompicker.TedBottomPicker

class CoverImageProvider(
        private val fragment: Fragment
) : TedBottomPicker.ImageProvider {
    override fun onProvideImage(imageView: ImageView, imageUri: Uri) {
        Glide.with(fragment)
                .load(imageUri)
                .into(imageView)

    }
}
