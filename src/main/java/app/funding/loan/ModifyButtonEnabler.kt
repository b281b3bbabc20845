/*
 * Enables the edit dialog's second button exactly when each validation result is true.
 */
package app.funding.loan

import io.reactivex.functions.Consumer

import app.databinding.EditFundingOrderBinding

class ModifyButtonEnabler(
    private val binding: EditFundingOrderBinding
) : Consumer<Boolean> {
    override fun accept(isValidate: Boolean) {
        binding.secondButton.isEnabled = isValidate
    }
}
