/*
 * Lets an emission pass only while the holder's fragment is visible.
 */
package app.kyc

import io.reactivex.functions.Predicate

class SubmitVisiblePredicate(
        private val holder: KycTierConsumer
) : Predicate<Any> {
    override fun test(t: Any): Boolean = holder.fragment.isVisible
}
