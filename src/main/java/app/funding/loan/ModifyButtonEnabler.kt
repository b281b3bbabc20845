package app.funding.loan

import io.reactivex.functions.Consumer

import app.databinding.ActivityEditFundingOrderBinding

/**
 * Receives the validator's result for every change to either field.
 */
class ModifyButtonEnabler(
    private val binding: ActivityEditFundingOrderBinding
) : Consumer<Boolean> {
    override fun accept(isValidate: Boolean) {
        binding.fundingEditOrderModify.isEnabled = isValidate
    }
}
