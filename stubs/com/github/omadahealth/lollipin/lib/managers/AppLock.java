// Stand-in for Lollipin (com.github.omadahealth.lollipin.lib.managers.AppLock): the app lock, its PIN,
// its timeout and the PIN screen types.
package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;

public abstract class AppLock {

    /** PIN screen types, given to the PIN activity under EXTRA_TYPE. */
    public static final int ENABLE_PINLOCK = 0;
    public static final int DISABLE_PINLOCK = 1;
    public static final int CHANGE_PIN = 2;
    public static final int CONFIRM_PIN = 3;
    public static final int UNLOCK_PIN = 4;

    public static final String EXTRA_TYPE = "type";

    /** 10 s, until setTimeout says otherwise. */
    public static final long DEFAULT_TIMEOUT = 1000 * 10;

    /** Starts watching the lock-aware activities. */
    public abstract void enable();

    /** Stops watching them; the PIN stays. */
    public abstract void disable();

    /** Stops watching and forgets the PIN, the last-active time and the timeout. */
    public abstract void disableAndRemoveConfiguration();

    public abstract long getLastActiveMillis();

    /** Marks now as the last time the app was used. */
    public abstract void setLastActiveMillis();

    public abstract long getTimeout();

    public abstract void setTimeout(long timeout);

    public abstract boolean checkPasscode(String passcode);

    /** Stores the PIN (hashed), or with null removes it; true when done. */
    public abstract boolean setPasscode(String passcode);

    public abstract boolean isPasscodeSet();

    /** True when the PIN screen must be shown in front of this activity. */
    public abstract boolean shouldLockSceen(Activity activity);
}
