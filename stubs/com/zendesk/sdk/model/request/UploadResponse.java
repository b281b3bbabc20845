// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.sdk.model.request.UploadResponse), not served here:
// the token to attach to a ticket and the uploaded attachment.
package com.zendesk.sdk.model.request;

public class UploadResponse {

    private final String token;
    private final Attachment attachment;

    public UploadResponse(String token, Attachment attachment) {
        this.token = token;
        this.attachment = attachment;
    }

    public String getToken() { return token; }
    public Attachment getAttachment() { return attachment; }
}
