/*
 * Rx filter that passes only key-down events for the Enter key, so the matching key-up event for
 * the same press is dropped.
 */
package app.auth.login

import android.view.KeyEvent
import io.reactivex.functions.Predicate

object EnterKeyPredicate : Predicate<KeyEvent> {
    override fun test(keyEvent: KeyEvent): Boolean {
        return keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
