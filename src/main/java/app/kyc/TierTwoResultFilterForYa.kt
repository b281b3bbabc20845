/*
 * Passes TierTwo.Result values only while the given KycLevelFragment is visible, and drops them
 * otherwise.
 */
package app.kyc

import com.beldarex.model.TierTwo
import io.reactivex.functions.Predicate

class TierTwoResultFilterForYa<T>(private val fragment:KycLevelFragment):Predicate<TierTwo.Result> {
        @Throws(Exception::class)
        override fun test(it: TierTwo.Result): Boolean = fragment.isVisible
    }
