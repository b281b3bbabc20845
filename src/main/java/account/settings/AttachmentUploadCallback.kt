/*
 * Reports the result of one Zendesk attachment upload back to the contact activity reached through
 * the picking callback. A success that carries an attachment stores its token under the file path.
 * Either outcome lowers the activity's pending count by one and asks it to hide progress if idle,
 * and a failure also shows a toast with the file name.
 */
package account.settings

import android.widget.Toast
import com.beldarex.exchange.R
import com.beldarex.features.accounts.ContactUsActivity
import com.zendesk.belvedere.BelvedereResult
import com.zendesk.sdk.model.request.UploadResponse
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

class AttachmentUploadCallback(private val parent: AttachmentPickCallback, private val result: BelvedereResult) : ZendeskCallback<UploadResponse>() {

    override fun onSuccess(uploadResponse: UploadResponse?) {

        if(uploadResponse?.attachment != null) {

            val token = uploadResponse.token
            if (token != null) {
                // Uploading the same path again overwrites the earlier token.
                parent.activity.attachments[result.uri.path] = token
            }

            String.format("onSuccess: Image successfully uploaded: %s", uploadResponse.attachment!!.contentUrl)
        }

        parent.activity.attachmentStatus = parent.activity.attachmentStatus - 1

        // The success toast shows only when this callback leaves no pending attachment state.
        if(parent.activity.isAttachmentStateEmpty()) {
            parent.activity.showToast(parent.activity.getString(R.string.exchange_kyc_success), Toast.LENGTH_SHORT)
        }

        parent.activity.hideProgressIfIdle()
    }

    override fun onError(errorResponse: ErrorResponse) {
        String.format("onError: %s", errorResponse.reason)
        parent.activity.attachmentStatus = parent.activity.attachmentStatus - 1

        parent.activity.showToast("${parent.activity.getString(com.zendesk.sdk.R.string.attachment_upload_error_upload_failed)}: ${result.file.name}", Toast.LENGTH_SHORT)

        parent.activity.hideProgressIfIdle()
    }
}
