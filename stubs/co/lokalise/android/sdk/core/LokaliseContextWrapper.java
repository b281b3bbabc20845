// Stand-in for the Lokalise SDK (co.lokalise.android.sdk.core.LokaliseContextWrapper): the context an
// activity or service is attached with; its resources are the app's own (the stand-in bundle).
package co.lokalise.android.sdk.core;

import android.content.Context;
import android.content.ContextWrapper;

public class LokaliseContextWrapper extends ContextWrapper {

    public LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context base) {
        return new LokaliseContextWrapper(base);
    }
}
