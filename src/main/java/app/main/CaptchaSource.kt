/*
 * Starts a NetEase captcha when subscribed, set to the device language, and sends its results to
 * the subscriber through CaptchaEmitterListener.
 */
package app.main

import android.app.Activity
import com.netease.nis.captcha.Captcha
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.Locale

class CaptchaSource(private val activity: Activity) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        Captcha(activity).apply {
            setLanguageType(
                    with(Locale.getDefault()) {
                        // Locale equality compares language and country exactly, so zh_CN picks
                        // simplified Chinese, while en_US, or Thai with no country, falls back to
                        // English.
                        when (this) {
                            Locale.TAIWAN -> Captcha.LangType.LANG_ZH_TW
                            Locale.CHINA -> Captcha.LangType.LANG_ZH_CN
                            Locale.JAPAN -> Captcha.LangType.LANG_JA
                            Locale.KOREA -> Captcha.LangType.LANG_KO
                            Locale("th", "TH") -> Captcha.LangType.LANG_TH
                            Locale("vi", "VN") -> Captcha.LangType.LANG_VI
                            else -> Captcha.LangType.LANG_EN
                        }
                    }
            )
            setCaptchaId("YOUR_CAPTCHA_ID")
            setCaListener(CaptchaEmitterListener(emitter))
            setDebug(false)
            setTimeout(15 * 1000)
            // Validation starts only when checkParams accepts the settings; otherwise the emitter
            // receives nothing.
            if (checkParams()) Validate()
        }
    }
}
