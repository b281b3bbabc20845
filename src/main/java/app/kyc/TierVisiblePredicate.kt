/*
 * Lets an emission pass only while the KYC level fragment is visible.
 */
package app.kyc

import io.reactivex.functions.Predicate

class TierVisiblePredicate(
        private val fragment: KycLevelFragment
) : Predicate<Any> {
    override fun test(t: Any): Boolean = fragment.isVisible
}
