/*
 * Rx consumer that ignores each emitted item and records the email captured at construction as the
 * Crashlytics user email.
 */
package app.auth.login

import com.crashlytics.android.Crashlytics
import io.reactivex.functions.Consumer

class EmailSetter(
        private val email: String) : Consumer<Any?> {

    override fun accept(any: Any?) {
        Crashlytics.getInstance().core.setUserEmail(email)
    }
}
