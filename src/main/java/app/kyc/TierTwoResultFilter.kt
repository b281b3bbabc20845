package app.kyc

import androidx.fragment.app.Fragment
import com.beldarex.model.TierTwo
import io.reactivex.functions.Predicate

/**
 * Lets results pass only while the fragment is visible.
 */
class TierTwoResultFilter(private val viewModel: Fragment) : Predicate<TierTwo.Result> {
        @Throws(Exception::class)
        override fun test(it: TierTwo.Result): Boolean = viewModel.isVisible
    }
