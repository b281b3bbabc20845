// Stand-in for Lollipin (com.github.omadahealth.lollipin.lib.PinActivity): an Activity that reports its
// resume and pause to the enabled AppLock, which shows the PIN screen when the app is locked.
package com.github.omadahealth.lollipin.lib;

import android.app.Activity;

import com.github.omadahealth.lollipin.lib.interfaces.LifeCycleInterface;

public class PinActivity extends Activity {

    private static volatile LifeCycleInterface mLifeCycleListener;

    @Override
    protected void onResume() {
        super.onResume();
        LifeCycleInterface listener = mLifeCycleListener;
        if (listener != null) {
            listener.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        LifeCycleInterface listener = mLifeCycleListener;
        if (listener != null) {
            listener.onActivityPaused(this);
        }
        super.onPause();
    }

    public static void setListener(LifeCycleInterface listener) {
        mLifeCycleListener = listener;
    }

    public static void clearListeners() {
        mLifeCycleListener = null;
    }
}
