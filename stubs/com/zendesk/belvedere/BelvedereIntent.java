// Stand-in for Zendesk Belvedere 1.x (com.zendesk.belvedere.BelvedereIntent), not served here: the intent that picks
// from one source, with the request code its result comes back with.
package com.zendesk.belvedere;

import android.app.Activity;
import android.content.Intent;

public class BelvedereIntent {

    private final Intent intent;
    private final int requestCode;
    private final BelvedereSource source;

    BelvedereIntent(Intent intent, int requestCode, BelvedereSource source) {
        this.intent = intent;
        this.requestCode = requestCode;
        this.source = source;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public BelvedereSource getSource() {
        return source;
    }

    /** Starts the picker; the result comes to the activity's onActivityResult. */
    public void open(Activity activity) {
        activity.startActivityForResult(intent, requestCode);
    }
}
