// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.sdk.network.RequestProvider), not served here:
// opens support tickets.
package com.zendesk.sdk.network;

import androidx.annotation.Nullable;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.service.ZendeskCallback;

public interface RequestProvider {
    void createRequest(CreateRequest request, @Nullable ZendeskCallback<CreateRequest> callback);
}
