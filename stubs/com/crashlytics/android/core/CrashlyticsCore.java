// Stand-in for Crashlytics (com.crashlytics.android.core.CrashlyticsCore, Fabric crashlytics-core 2.x):
// keeps the user data it is given in memory; nothing is sent anywhere.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    private volatile String userEmail;
    private volatile String userIdentifier;

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
