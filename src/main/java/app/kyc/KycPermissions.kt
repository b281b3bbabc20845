package app.kyc

import android.Manifest
import android.view.View
import android.widget.ImageView
import kotlin.Pair
import java.lang.ref.WeakReference

/**
 * Storage and camera permissions needed before the image picker is shown.
 */
val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
)

/**
 * With both permissions granted, builds the picker and shows it through the child fragment
 * manager; otherwise only requests them.
 */
fun requestKycPermissions(fragment: KycUploadFragment, pair: Pair<View, ImageView>) = if (r.a.a_2.a(fragment.requireActivity(), *permissions)) {
    val builder = g.a.k_2.Builder(fragment.requireActivity())
    builder.a(CoverImageProvider(fragment))
    builder.a(ImageSubmitter(fragment, pair))
    builder.a().a(fragment.childFragmentManager)
    Unit
} else {
    // Not stored anywhere, so it has no effect
    WeakReference(fragment)
    // The result comes back with request code 2, and the picker is not shown from this branch.
    fragment.requestPermissions(permissions, 2)
}
