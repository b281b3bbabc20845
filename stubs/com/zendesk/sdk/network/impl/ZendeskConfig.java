// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.sdk.network.impl.ZendeskConfig), not served here,
// and the support desk is not rebuilt. ZendeskConfig.INSTANCE holds the identity and the providers;
// the providers keep what was sent in memory and answer (on the main looper) through the callback:
// createRequest with the request, given an id; uploadAttachment with a token and an attachment
// describing the file; deleteAttachment forgets the upload.
package com.zendesk.sdk.network.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.Attachment;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public enum ZendeskConfig {
    INSTANCE;

    @Nullable private Identity identity;
    @Nullable private String zendeskUrl;
    private boolean initialized;

    /** Tickets created so far, in order. */
    private final List<CreateRequest> requests = new ArrayList<>();
    /** Uploads not deleted, by token. */
    private final Map<String, UploadResponse> uploads = new LinkedHashMap<>();

    private final RequestProvider requestProvider = (request, callback) -> {
        synchronized (requests) {
            request.setId(String.valueOf(requests.size() + 1));
            requests.add(request);
        }
        if (callback != null) post(() -> callback.onSuccess(request));
    };

    private final UploadProvider uploadProvider = new UploadProvider() {
        private long nextId = 1;

        @Override
        public void uploadAttachment(String fileName, File file, String mimeType, @Nullable ZendeskCallback<UploadResponse> callback) {
            if (file == null || !file.isFile()) {
                if (callback != null) post(() -> callback.onError(new ErrorResponseAdapter("File not found: " + file)));
                return;
            }
            UploadResponse response;
            synchronized (uploads) {
                response = new UploadResponse(UUID.randomUUID().toString(),
                        new Attachment(nextId++, fileName, mimeType, Uri.fromFile(file).toString(), file.length()));
                uploads.put(response.getToken(), response);
            }
            if (callback != null) post(() -> callback.onSuccess(response));
        }

        @Override
        public void deleteAttachment(String token, @Nullable ZendeskCallback<Void> callback) {
            boolean removed;
            synchronized (uploads) {
                removed = uploads.remove(token) != null;
            }
            if (callback == null) return;
            if (removed) post(() -> callback.onSuccess(null));
            else post(() -> callback.onError(new ErrorResponseAdapter("No upload with token " + token)));
        }
    };

    private final ProviderStore providerStore = new ProviderStore() {
        @Override public RequestProvider requestProvider() { return requestProvider; }
        @Override public UploadProvider uploadProvider() { return uploadProvider; }
    };

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Points the SDK at a support desk (kept; nothing is contacted). */
    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setIdentity(@Nullable Identity identity) {
        this.identity = identity;
    }

    @Nullable
    public Identity getIdentity() {
        return identity;
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
