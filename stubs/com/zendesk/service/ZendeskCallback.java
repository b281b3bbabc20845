// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.service.ZendeskCallback), not served here:
// the outcome of a provider call.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
