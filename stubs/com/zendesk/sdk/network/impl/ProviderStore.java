// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.sdk.network.impl.ProviderStore), not served here:
// hands out the providers.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.UploadProvider;

public interface ProviderStore {
    RequestProvider requestProvider();

    UploadProvider uploadProvider();
}
