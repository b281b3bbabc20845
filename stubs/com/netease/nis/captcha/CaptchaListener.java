// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha.CaptchaListener), not served
// here: what the captcha reports back.
package com.netease.nis.captcha;

public interface CaptchaListener {
    /** The captcha is ready (true) or could not be loaded (false). */
    void onReady(boolean ret);

    /** The check ended: [result] "true"/"false", [validate] the token the server verifies, [message] a note. */
    void onValidate(String result, String validate, String message);

    void onError(String msg);

    void onCancel();

    void closeWindow();
}
