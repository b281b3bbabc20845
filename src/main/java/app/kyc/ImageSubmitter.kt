/*
 * Handles an image picked in the bottom picker for the proof-of-identity form: it disables the
 * source view, shows a spinner on it when it is a Button, previews the pick in the paired
 * ImageView, and uploads the file as a multipart part named kyc_info. Files over 5,242,880 bytes
 * (5 × 1024 × 1024) are recompressed to JPEG first. The upload's end, error and result go to
 * helper Rx callbacks that each receive this submitter.
 */
package app.kyc

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.auth.FileUtils
import app.common.getAccountRepository
import app.common.simpleHandleApiError
import com.beldarex.exchange.R
import com.bumptech.glide.Glide
import com.github.ybq.android.spinkit.style.Circle
import com.jakewharton.rxbinding2.view.RxView
import gun0912.tedbottompicker.TedBottomPicker
import id.zelory.compressor.Compressor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ImageSubmitter( val fragment: ProofOfIdentityFragment
                    , val views: Pair< View, ImageView > )
    : TedBottomPicker.OnImageSelectedListener {

    override fun onImageSelected( uri: Uri ) {

        val view = views.first

        // Disables the view through RxBinding's consumer before any upload work starts.
        RxView
            .enabled( view )
            .accept( false )

        Circle().apply {
            // setCompoundDrawables draws with the bounds as given, so without these the spinner
            // would have zero size.
            setBounds( 0, 0, 100, 120 )
            setColor( ContextCompat.getColor( view.context, R.color.material_blue_grey_800 ) )
        }.let { drawable ->
            ( view as? Button )?.also { _button ->
                _button.setCompoundDrawables( null, drawable, null, null )
                // The spinner animates only after start(), and the text is cleared so it shows
                // alone; a view that isn't a Button gets no spinner.
                drawable.start()
                _button.text = ""
            }
        }

        // Read before Glide replaces it, so the error consumer gets the image shown before this
        // pick.
        val previousImageDrawable: Drawable? = views.second.drawable

        Glide
            .with( fragment )
            .load( uri )
            .into( views.second )

        var file = FileUtils.getFileFromUri(
            fragment.requireActivity(), uri )

        println( "Image size:" + file.length() )

        var mimeType = fragment.getMimeType( uri.lastPathSegment!! )
        var uploadName = uri.lastPathSegment

        // Images above 5 MB are compressed into the cache before upload
        if ( file.length() > 5_242_880 ) {
            // The check is strictly greater: a 6,000,000-byte file is compressed, one of exactly
            // 5,242,880 bytes is not.
            val imagesDir =
                "${fragment.requireActivity().cacheDir.path}${File.separator}images"
            // The compressed copy goes under cacheDir/images with the same base name and a .jpg
            // extension, and that copy is what gets uploaded.
            file = Compressor( fragment.requireActivity() )
                .setMaxWidth( 612 )
                .setMaxHeight( 816 )
                .setCompressFormat( Bitmap.CompressFormat.JPEG )
                .setQuality( 95 )
                .setDestinationDirectoryPath( imagesDir )
                .compressToFile( file, file.nameWithoutExtension + ".jpg" )
            mimeType = "image/jpeg"
            uploadName = file.name
        }

        // The content type comes from the uri's last path segment, or is JPEG when the file
        // was compressed.
        val body = RequestBody.create(
            MediaType.parse(
                mimeType ),
            file )

        val part = MultipartBody
            .Part
            .createFormData(
                "kyc_info",
                uploadName,
                body )

        // Errors reach ImageErrorConsumer with the earlier drawable, then simpleHandleApiError;
        // UploadButtonResetAction runs after success, error or disposal.
        fragment.requireActivity().getAccountRepository().uploadPicture( part )
            .doFinally( UploadButtonResetAction( this ) )
            .doOnError(
                ImageErrorConsumer(
                    this, previousImageDrawable ) )
            .subscribe(
                UploadResultConsumer( this ),
                ResultLambdaConsumer(
                    fragment.requireActivity()::simpleHandleApiError ) )
    }
}
