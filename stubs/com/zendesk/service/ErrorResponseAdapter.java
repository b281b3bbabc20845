// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.service.ErrorResponseAdapter), not served here:
// an ErrorResponse made from a reason text.
package com.zendesk.service;

public class ErrorResponseAdapter implements ErrorResponse {

    private final String reason;

    public ErrorResponseAdapter(String reason) {
        this.reason = reason;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public boolean isNetworkError() {
        return false;
    }
}
