// Stand-in for Lollipin (com.github.omadahealth.lollipin.lib.PinCompatActivity): the AppCompatActivity
// form of PinActivity; reports its resume and pause to the enabled AppLock.
package com.github.omadahealth.lollipin.lib;

import androidx.appcompat.app.AppCompatActivity;

import com.github.omadahealth.lollipin.lib.interfaces.LifeCycleInterface;

/**
 * Unlike Lollipin's PinCompatActivity, this stub does not override onUserInteraction, so the
 * listener hears only resume and pause.
 */
public class PinCompatActivity extends AppCompatActivity {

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
