// Stand-in for Lollipin (com.github.omadahealth.lollipin.lib.interfaces.LifeCycleInterface): what the
// lock-aware activities report to the enabled AppLock.
package com.github.omadahealth.lollipin.lib.interfaces;

import android.app.Activity;

public interface LifeCycleInterface {

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
