// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.sdk.network.UploadProvider), not served here:
// uploads files to attach to tickets, and deletes unused uploads.
package com.zendesk.sdk.network;

import androidx.annotation.Nullable;

import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

public interface UploadProvider {
    void uploadAttachment(String fileName, File file, String mimeType, @Nullable ZendeskCallback<UploadResponse> callback);

    void deleteAttachment(String token, @Nullable ZendeskCallback<Void> callback);
}
