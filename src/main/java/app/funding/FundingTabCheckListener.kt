/*
 * Maps the checked radio button to the two loading flags: the book button sets isAskLoading, the
 * history button sets isLoanLoading, and any other id clears both.
 */
package app.funding

import android.widget.RadioGroup
import com.beldarex.exchange.R

class FundingTabCheckListener(private val fragment: FundingBookFragment) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        fragment.viewModel.isAskLoading.value = checkId == R.id.book_radio_btn
        fragment.viewModel.isLoanLoading.value = checkId == R.id.history_radio_btn
    }
}
