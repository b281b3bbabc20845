/*
 * Gets the files the user picked for a contact request and starts one upload per file through the
 * contact screen's upload provider. Each upload gets its own callback, which holds this callback
 * and its pick result.
 */
package account.settings

import com.beldarex.features.accounts.ContactUsActivity
import com.zendesk.belvedere.BelvedereCallback
import com.zendesk.belvedere.BelvedereResult

/**
 * Uploads every picked file; attachmentStatus counts the uploads still running, and each
 * AttachmentUploadCallback counts one down.
 */
class AttachmentPickCallback(val activity: ContactUsActivity) : BelvedereCallback<List<BelvedereResult>>() {

    override fun success(results: List<BelvedereResult>?) {
        // A null list returns before any counter change, so no progress is shown.
        results ?: return
        for (result in results) {
            // The counter rises before its upload starts, so picking three files raises it by
            // three.
            activity.attachmentStatus = activity.attachmentStatus + 1
            activity.showProgress()
            activity.uploadProvider?.uploadAttachment(
                    result.file.name,
                    result.file,
                    ContactUsActivity.getMimeType(activity, result.uri),
                    AttachmentUploadCallback(this, result))
        }
    }
}
