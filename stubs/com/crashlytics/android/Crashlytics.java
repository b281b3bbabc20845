// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics, Fabric crashlytics 2.x): no crash
// service is reached; the kit only holds what it is given, through its core.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static final Crashlytics INSTANCE = new Crashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }
}
