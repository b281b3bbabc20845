package app.kyc

import com.beldarex.model.TierTwo
import io.reactivex.functions.Predicate

/**
 * Lets results pass only while the fragment is visible. T is unused.
 */
class TierTwoResultFilter<T>(private val viewModel: KycLevelFragment) : Predicate<TierTwo.Result> {
        @Throws(Exception::class)
        override fun test(it: TierTwo.Result): Boolean = viewModel.isVisible
    }
