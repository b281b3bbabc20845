// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha.Captcha), not served here,
// and the captcha service is not rebuilt: Validate() passes at once. On the main looper the
// listener hears onReady(true), then onValidate("true", token, ...) with a fresh validate token
// ("captcha-standin-<captchaId>-<uuid>") that the app sends to its server as the captcha answer.
package com.netease.nis.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.UUID;

public class Captcha {

    /** Language of the captcha window. */
    public enum LangType {
        LANG_ZH_CN, LANG_ZH_TW, LANG_EN, LANG_JA, LANG_KO, LANG_TH, LANG_VI
    }

    private final Context context;
    @Nullable private String captchaId;
    @Nullable private CaptchaListener listener;
    private LangType langType = LangType.LANG_ZH_CN;
    private boolean debug;
    private int timeout = 10000;

    public Captcha(Context context) {
        this.context = context;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setCaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void setLanguageType(LangType langType) {
        this.langType = langType;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Milliseconds the captcha may take. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** True when a captcha id and a listener are set (what Validate() needs). */
    public boolean checkParams() {
        return context != null && captchaId != null && !captchaId.isEmpty() && listener != null;
    }

    /** Starts the check; false when the parameters are missing. */
    public boolean Validate() {
        if (!checkParams()) return false;
        final CaptchaListener l = listener;
        final String token = "captcha-standin-" + captchaId + "-" + UUID.randomUUID();
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onReady(true);
            l.onValidate("true", token, "passed");
        });
        return true;
    }
}
