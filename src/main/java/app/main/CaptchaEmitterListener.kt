/*
 * Bridges NetEase captcha callbacks into an RxJava emitter: a successful validation emits its
 * token string, an error becomes an Observable error, and the ready, cancel and close callbacks do
 * nothing.
 */
package app.main

import com.netease.nis.captcha.CaptchaListener
import io.reactivex.ObservableEmitter
import io.reactivex.plugins.RxJavaPlugins

class CaptchaEmitterListener(private val emitter: ObservableEmitter<String>) : CaptchaListener {
    override fun onReady(b: Boolean) {
    }

    override fun onValidate(result: String?, validate: String?, message: String?) {
        // Emits only for a non-empty token whose result parses as true, ignoring case; "TRUE"
        // passes, while "1" or null does not.
        if (validate != null && !validate.isEmpty()) {
            if (result != null && java.lang.Boolean.parseBoolean(result)) {
                validate?.let { emitter.onNext(it) }
            }
        }
    }

    override fun onCancel() {
    }

    override fun onError(error: String?) {
        val ex = Throwable(error)
        // tryOnError returns false once the emitter is disposed or terminated, and the error then
        // goes to RxJava's global handler.
        if (!emitter.tryOnError(ex)) {
            RxJavaPlugins.onError(ex)
        }
        println(error)
    }

    override fun closeWindow() {
    }
}
