// Stand-in for Google Play services' SafetyNetClient (com.google.android.gms.safetynet.SafetyNetClient): the
// reCAPTCHA service is not rebuilt, so every check passes at once with a fresh token
// ("recaptcha-standin-<site key>-<uuid>") that the app sends to its server.
package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class SafetyNetClient {
    SafetyNetClient() {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse("recaptcha-standin-" + siteKey + "-" + UUID.randomUUID()));
    }
}
