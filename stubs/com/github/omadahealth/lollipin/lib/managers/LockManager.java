// Stand-in for Lollipin (com.github.omadahealth.lollipin.lib.managers.LockManager): the process-wide
// holder of the AppLock; getAppLock() is null until enableAppLock has been called.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;

public class LockManager {

    private static volatile LockManager mInstance;
    private static AppLock mAppLocker;

    public static LockManager getInstance() {
        synchronized (LockManager.class) {
            if (mInstance == null) {
                mInstance = new LockManager();
            }
        }
        return mInstance;
    }

    /** Makes activityClass the PIN screen and enables the lock. */
    public void enableAppLock(Context context, Class<? extends AppLockActivity> activityClass) {
        if (mAppLocker != null) {
            mAppLocker.disable();
        }
        mAppLocker = AppLockImpl.getInstance(context, activityClass);
        mAppLocker.enable();
    }

    public AppLock getAppLock() {
        return mAppLocker;
    }
}
