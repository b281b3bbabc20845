/*
 * Rx filter that passes a value only while the phone verification fragment is visible; the value
 * itself is never examined.
 */
package app.kyc

import io.reactivex.functions.Predicate

class VisibleTierTwoPredicate<T>(view: PhoneVerificationFragment) : Predicate<T> {
    val view: PhoneVerificationFragment

    override fun test(t: T): Boolean {
        return view.isVisible
    }

    init {
        this.view = view
    }
}
