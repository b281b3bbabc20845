// Stand-in for Google Play services' SafetyNet (com.google.android.gms.safetynet.SafetyNet). The served library only
// asks the phone's Play services, which Robolectric's device lacks, and the reCAPTCHA service is not rebuilt.
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
