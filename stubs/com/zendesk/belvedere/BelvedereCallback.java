// Stand-in for Zendesk Belvedere 1.x (com.zendesk.belvedere.BelvedereCallback), not served here: receives the picked files.
package com.zendesk.belvedere;

public abstract class BelvedereCallback<E> {
    public abstract void success(E result);
}
