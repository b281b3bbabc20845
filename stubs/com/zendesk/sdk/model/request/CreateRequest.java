// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.sdk.model.request.CreateRequest), not served here:
// a support ticket to open (subject, description, requester email, attachment upload tokens); the
// stand-in's RequestProvider gives it an id when it is created.
package com.zendesk.sdk.model.request;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CreateRequest {

    @Nullable private String id;
    @Nullable private String subject;
    @Nullable private String description;
    @Nullable private String email;
    private List<String> attachments = new ArrayList<>();

    @Nullable public String getId() { return id; }
    public void setId(@Nullable String id) { this.id = id; }

    @Nullable public String getSubject() { return subject; }
    public void setSubject(@Nullable String subject) { this.subject = subject; }

    @Nullable public String getDescription() { return description; }
    public void setDescription(@Nullable String description) { this.description = description; }

    @Nullable public String getEmail() { return email; }
    public void setEmail(@Nullable String email) { this.email = email; }

    /** Upload tokens (UploadResponse.getToken()) of the files sent with the ticket. */
    public List<String> getAttachments() { return attachments; }
    public void setAttachments(@Nullable List<String> attachments) {
        this.attachments = attachments == null ? new ArrayList<String>() : attachments;
    }
}
