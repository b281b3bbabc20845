// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.service.ErrorResponse), not served here:
// why a provider call failed.
package com.zendesk.service;

public interface ErrorResponse {

    String getReason();

    boolean isNetworkError();
}
