// Stand-in for Lollipin (com.github.omadahealth.lollipin.lib.managers.AppLockImpl): the AppLock kept in
// the default SharedPreferences (salted SHA-256 of the PIN, last-active time, timeout). When enabled,
// it shows the PIN activity (type UNLOCK_PIN) over a lock-aware activity that resumes after the
// timeout has run out.
package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.github.omadahealth.lollipin.lib.PinActivity;
import com.github.omadahealth.lollipin.lib.PinCompatActivity;
import com.github.omadahealth.lollipin.lib.interfaces.LifeCycleInterface;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class AppLockImpl extends AppLock implements LifeCycleInterface {

    private static final String PASSWORD_PREFERENCE_KEY = "PASSCODE";
    private static final String PASSWORD_SALT_PREFERENCE_KEY = "PASSCODE_SALT";
    private static final String LAST_ACTIVE_MILLIS_PREFERENCE_KEY = "LAST_ACTIVE_MILLIS";
    private static final String TIMEOUT_MILLIS_PREFERENCE_KEY = "TIMEOUT_MILLIS_PREFERENCE_KEY";

    private static final Object LOCK = new Object();
    private static AppLockImpl mInstance;

    private final Context mContext;
    private final SharedPreferences mSharedPreferences;
    private Class<? extends AppLockActivity> mActivityClass;

    private AppLockImpl(Context context, Class<? extends AppLockActivity> activityClass) {
        mContext = context.getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        mActivityClass = activityClass;
    }

    public static AppLockImpl getInstance(Context context, Class<? extends AppLockActivity> activityClass) {
        synchronized (LOCK) {
            // one lock per application (a new one, e.g. in the next test, gets its own preferences)
            if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
                mInstance = new AppLockImpl(context, activityClass);
            } else {
                // Lollipin's getInstance keeps the activity class given on its first call, while
                // this stub takes the class passed on each later call made with the same
                // application.
                mInstance.mActivityClass = activityClass;
            }
            return mInstance;
        }
    }

    @Override
    public void enable() {
        PinActivity.setListener(this);
        PinCompatActivity.setListener(this);
    }

    @Override
    public void disable() {
        PinActivity.clearListeners();
        PinCompatActivity.clearListeners();
    }

    @Override
    public void disableAndRemoveConfiguration() {
        disable();
        mSharedPreferences.edit()
                .remove(PASSWORD_PREFERENCE_KEY)
                .remove(PASSWORD_SALT_PREFERENCE_KEY)
                .remove(LAST_ACTIVE_MILLIS_PREFERENCE_KEY)
                .remove(TIMEOUT_MILLIS_PREFERENCE_KEY)
                .apply();
    }

    @Override
    public long getLastActiveMillis() {
        return mSharedPreferences.getLong(LAST_ACTIVE_MILLIS_PREFERENCE_KEY, 0);
    }

    @Override
    public void setLastActiveMillis() {
        mSharedPreferences.edit().putLong(LAST_ACTIVE_MILLIS_PREFERENCE_KEY, System.currentTimeMillis()).apply();
    }

    @Override
    public long getTimeout() {
        return mSharedPreferences.getLong(TIMEOUT_MILLIS_PREFERENCE_KEY, DEFAULT_TIMEOUT);
    }

    @Override
    public void setTimeout(long timeout) {
        mSharedPreferences.edit().putLong(TIMEOUT_MILLIS_PREFERENCE_KEY, timeout).apply();
    }

    @Override
    public boolean checkPasscode(String passcode) {
        String salt = mSharedPreferences.getString(PASSWORD_SALT_PREFERENCE_KEY, null);
        String stored = mSharedPreferences.getString(PASSWORD_PREFERENCE_KEY, null);
        return passcode != null && salt != null && stored != null && stored.equals(hash(salt, passcode));
    }

    @Override
    public boolean setPasscode(String passcode) {
        if (passcode == null) {
            mSharedPreferences.edit()
                    .remove(PASSWORD_PREFERENCE_KEY)
                    .remove(PASSWORD_SALT_PREFERENCE_KEY)
                    .apply();
            disable();
        } else {
            byte[] saltBytes = new byte[16];
            new SecureRandom().nextBytes(saltBytes);
            String salt = hex(saltBytes);
            mSharedPreferences.edit()
                    .putString(PASSWORD_SALT_PREFERENCE_KEY, salt)
                    .putString(PASSWORD_PREFERENCE_KEY, hash(salt, passcode))
                    .apply();
            enable();
        }
        return true;
    }

    @Override
    public boolean isPasscodeSet() {
        return mSharedPreferences.contains(PASSWORD_PREFERENCE_KEY);
    }

    /**
     * Not for the PIN screen while it asks to unlock, nor without a PIN; otherwise when the app has
     * never been active or the timeout has passed since it last was.
     */
    @Override
    public boolean shouldLockSceen(Activity activity) {
        // Lollipin also returns false for an activity registered with addIgnoredActivity, but this
        // stub has no such list, so a resumed activity is never skipped on that ground.
        if (activity instanceof AppLockActivity && ((AppLockActivity) activity).getType() == UNLOCK_PIN) {
            return false;
        }
        if (!isPasscodeSet()) {
            return false;
        }
        long lastActiveMillis = getLastActiveMillis();
        long passedTime = System.currentTimeMillis() - lastActiveMillis;
        return lastActiveMillis <= 0 || passedTime > getTimeout();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (shouldLockSceen(activity)) {
            Intent intent = new Intent(activity.getApplicationContext(), mActivityClass);
            intent.putExtra(EXTRA_TYPE, UNLOCK_PIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(intent);
        } else if (!(activity instanceof AppLockActivity)) {
            setLastActiveMillis();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!shouldLockSceen(activity) && !(activity instanceof AppLockActivity)) {
            setLastActiveMillis();
        }
    }

    private static String hash(String salt, String passcode) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return hex(digest.digest((salt + passcode).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
