// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.sdk.model.access.Identity), not served here:
// who talks to the support desk.
package com.zendesk.sdk.model.access;

public interface Identity {
}
