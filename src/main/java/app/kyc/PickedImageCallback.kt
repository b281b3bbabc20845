package app.kyc

import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.auth.FileUtils
import app.common.getAccountRepository
import app.common.simpleHandleApiError
import app.main.EventBus
import app.main.MessageEvent
import com.beldarex.exchange.R
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import gun0912.tedbottompicker.TedBottomPicker
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.textResource

/**
 * Uploads the picked proof-of-residence picture: pair.first is the upload button, pair.second the
 * preview. The uploaded file's cache key is kept under the preview's id and announced on the bus.
 */
class PickedImageCallback(
        private val fragment: KycLevelThreeFragment,
        private val views: Pair<View, ImageView>
) : TedBottomPicker.OnImageSelectedListener {

    override fun onImageSelected(uri: Uri) {
        val button = views.first
        // The button takes no clicks while this upload runs.
        RxView.enabled(button).accept(false)
        val previousImageDrawable = views.second.drawable
        Glide.with(fragment).load(uri).into(views.second)

        val file = FileUtils.getFileFromUri(fragment.requireActivity(), uri)
        val body = RequestBody.create(MediaType.parse(fragment.getMimeType(uri.lastPathSegment!!)), file)
        val part = MultipartBody.Part.createFormData("kyc_info", uri.lastPathSegment, body)

        fragment.requireActivity().getAccountRepository().uploadPicture(part)
                .doFinally {
                    RxView.enabled(button).accept(true)
                    if (button is Button) button.textResource = R.string.exchange_kyc_upload
                }
                // A failed upload puts the previous preview back.
                .doOnError { views.second.setImageDrawable(previousImageDrawable) }
                .subscribe({
                    fragment.uploadedFileNames[views.second.id] = it.cacheKey
                    EventBus.postEvent(MessageEvent(1, viewId = views.second.id))
                }, fragment.requireActivity()::simpleHandleApiError)
    }
}
