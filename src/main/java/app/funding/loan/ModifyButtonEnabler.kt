package app.funding.loan

import i.c.d.e_2

import app.databinding.ActivityEditFundingOrderBinding

/**
 * Receives the validator's result for every change to either field.
 */
class ModifyButtonEnabler(
    private val binding: ActivityEditFundingOrderBinding
) : e_2<Boolean> {
    override fun accept(isValidate: Boolean) {
        binding.fundingEditOrderModify.isEnabled = isValidate
    }
}
