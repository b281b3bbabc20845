// Stand-in for Lollipin (com.github.omadahealth.lollipin.lib.managers.AppLockActivity): the PIN screen.
// Its type (extra AppLock.EXTRA_TYPE) says what it does: ENABLE_PINLOCK asks a new PIN, then
// CONFIRM_PIN asks it again and stores it; DISABLE_PINLOCK checks the PIN and removes it;
// CHANGE_PIN checks the PIN, then goes on as ENABLE_PINLOCK; UNLOCK_PIN checks the PIN. It finishes
// with RESULT_OK when done. Subclasses give the layout; the views are found by id name:
// pin_code_step_textview (step text), pin_code_round_view (a TextView shows one dot per digit
// entered, a ViewGroup marks that many children activated), pin_code_button_0 .. _9 and
// pin_code_button_clear (the keys), pin_code_forgot_textview (opens showForgotDialog).
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.omadahealth.lollipin.lib.PinActivity;

import java.util.Arrays;
import java.util.List;

public abstract class AppLockActivity extends PinActivity {

    private static final int DEFAULT_PIN_LENGTH = 4;

    protected TextView mStepTextView;
    protected View mPinCodeRoundView;
    protected LockManager mLockManager;

    protected int mType = AppLock.UNLOCK_PIN;
    protected int mAttempts = 1;
    protected String mPinCode = "";
    protected String mOldPinCode = "";

    private boolean isCodeSuccessful = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initLayout(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initLayout(intent);
    }

    private void initLayout(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mType = extras.getInt(AppLock.EXTRA_TYPE, AppLock.UNLOCK_PIN);
        }
        mLockManager = LockManager.getInstance();
        if (mLockManager.getAppLock() == null) {
            mLockManager.enableAppLock(this, getCustomAppLockActivityClass());
        }
        mPinCode = "";
        mOldPinCode = "";

        mStepTextView = (TextView) findViewByName("pin_code_step_textview");
        mPinCodeRoundView = findViewByName("pin_code_round_view");
        for (int digit = 0; digit <= 9; digit++) {
            View key = findViewByName("pin_code_button_" + digit);
            if (key != null) {
                final String value = String.valueOf(digit);
                key.setOnClickListener(v -> onDigit(value));
            }
        }
        View clear = findViewByName("pin_code_button_clear");
        if (clear != null) {
            clear.setOnClickListener(v -> setPinCode(mPinCode.isEmpty() ? "" : mPinCode.substring(0, mPinCode.length() - 1)));
        }
        View forgot = findViewByName("pin_code_forgot_textview");
        if (forgot != null) {
            forgot.setOnClickListener(v -> showForgotDialog());
        }
        setPinCode("");
        setStepText();
    }

    private View findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    private void onDigit(String digit) {
        if (mPinCode.length() < getPinLength()) {
            setPinCode(mPinCode + digit);
            if (mPinCode.length() == getPinLength()) {
                onPinCodeInputed();
            }
        }
    }

    private void setStepText() {
        if (mStepTextView != null) {
            mStepTextView.setText(getStepText(mType));
        }
    }

    /** The text shown for the screen type reason. */
    public String getStepText(int reason) {
        switch (reason) {
            case AppLock.DISABLE_PINLOCK:
                return "Enter your " + getPinLength() + "-digit PIN to disable it";
            case AppLock.ENABLE_PINLOCK:
                return "Create a " + getPinLength() + "-digit PIN";
            case AppLock.CHANGE_PIN:
                return "Enter your current " + getPinLength() + "-digit PIN";
            case AppLock.UNLOCK_PIN:
                return "Enter your " + getPinLength() + "-digit PIN";
            case AppLock.CONFIRM_PIN:
                return "Confirm your " + getPinLength() + "-digit PIN";
            default:
                return null;
        }
    }

    /** The current screen type (it moves on, e.g. from ENABLE_PINLOCK to CONFIRM_PIN). */
    public int getType() {
        return mType;
    }

    /** The layout of the PIN screen. */
    public int getContentView() {
        return getResources().getIdentifier("activity_pin_code", "layout", getPackageName());
    }

    public int getPinLength() {
        return DEFAULT_PIN_LENGTH;
    }

    /** The PIN activity the lock shows, when this screen has to enable the lock itself. */
    public Class<? extends AppLockActivity> getCustomAppLockActivityClass() {
        return this.getClass();
    }

    /** Types the back key may leave. */
    public List<Integer> getBackableTypes() {
        return Arrays.asList(AppLock.CHANGE_PIN, AppLock.ENABLE_PINLOCK);
    }

    /** The PIN typed so far; a full-length PIN is checked by the key that completes it. */
    public void setPinCode(String pinCode) {
        mPinCode = pinCode;
        if (mPinCodeRoundView instanceof TextView) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < pinCode.length(); i++) {
                dots.append('\u25CF');
            }
            ((TextView) mPinCodeRoundView).setText(dots);
        } else if (mPinCodeRoundView instanceof ViewGroup) {
            ViewGroup dots = (ViewGroup) mPinCodeRoundView;
            for (int i = 0; i < dots.getChildCount(); i++) {
                dots.getChildAt(i).setActivated(i < pinCode.length());
            }
        }
    }

    /** Acts on a full-length PIN according to the screen type. */
    protected void onPinCodeInputed() {
        AppLock appLock = mLockManager.getAppLock();
        switch (mType) {
            case AppLock.DISABLE_PINLOCK:
                if (appLock.checkPasscode(mPinCode)) {
                    setResult(RESULT_OK);
                    appLock.setPasscode(null);
                    onPinCodeSuccess();
                    finish();
                } else {
                    onPinCodeError();
                }
                break;
            case AppLock.ENABLE_PINLOCK:
                mOldPinCode = mPinCode;
                setPinCode("");
                mType = AppLock.CONFIRM_PIN;
                setStepText();
                break;
            case AppLock.CONFIRM_PIN:
                if (mPinCode.equals(mOldPinCode)) {
                    setResult(RESULT_OK);
                    appLock.setPasscode(mPinCode);
                    onPinCodeSuccess();
                    finish();
                } else {
                    mOldPinCode = "";
                    setPinCode("");
                    mType = AppLock.ENABLE_PINLOCK;
                    setStepText();
                    onPinCodeError();
                }
                break;
            case AppLock.CHANGE_PIN:
                if (appLock.checkPasscode(mPinCode)) {
                    mType = AppLock.ENABLE_PINLOCK;
                    setStepText();
                    setPinCode("");
                    onPinCodeSuccess();
                } else {
                    onPinCodeError();
                }
                break;
            case AppLock.UNLOCK_PIN:
                if (appLock.checkPasscode(mPinCode)) {
                    setResult(RESULT_OK);
                    onPinCodeSuccess();
                    finish();
                } else {
                    onPinCodeError();
                }
                break;
            default:
                break;
        }
    }

    protected void onPinCodeError() {
        onPinFailure(mAttempts++);
        setPinCode("");
    }

    protected void onPinCodeSuccess() {
        isCodeSuccessful = true;
        onPinSuccess(mAttempts);
        mAttempts = 1;
    }

    /** Back leaves only the types in getBackableTypes(). */
    @Override
    public void onBackPressed() {
        if (getBackableTypes().contains(mType)) {
            super.onBackPressed();
        }
    }

    /** After a right PIN the app counts as active from now. */
    @Override
    public void finish() {
        super.finish();
        if (isCodeSuccessful && mLockManager != null && mLockManager.getAppLock() != null) {
            mLockManager.getAppLock().setLastActiveMillis();
        }
    }

    /** The "forgot PIN" text was clicked. */
    public abstract void showForgotDialog();

    /** A wrong PIN; attempts counts the tries so far. */
    public abstract void onPinFailure(int attempts);

    /** A right PIN (or a new one stored); attempts counts the tries it took. */
    public abstract void onPinSuccess(int attempts);
}
