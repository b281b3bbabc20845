package app.kyc

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import g.a.k_2

class CoverImageProvider(
        private val fragment: ProofOfIdentityFragment
) : k_2.ImageProvider {
    override fun a(imageView: ImageView, imageUri: Uri) {
        // Glide.with(fragment) ties the load to the fragment's lifecycle.
        Glide.with(fragment)
                .load(imageUri)
                .into(imageView)

    }
}
