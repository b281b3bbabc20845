/*
 * Maps a currency id to whether the stored user's KYC level meets that currency's requirement, and
 * posts the requirement along the way. Unknown currencies require level 1, and a missing user
 * counts as level 0.
 */
package deposit.viewmodel

import androidx.arch.core.util.Function
import app.main.MarketDataCache
import app.main.PreferenceStore

class KycRequirementMapper(private val viewModel: DepositViewModel) : Function<String, Boolean> {
    override fun apply(input: String): Boolean {
        val currency = MarketDataCache.getCurrency(input)
        val requiredKycLevel = currency?.requiredKycLevel ?: 1
        viewModel.requiredKycLevel.postValue(requiredKycLevel)
        return (PreferenceStore.getInstance().userInfo?.kycLevel ?: 0) >= requiredKycLevel
    }
}
