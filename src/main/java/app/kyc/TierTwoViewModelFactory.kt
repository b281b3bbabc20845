/*
 * ViewModel factory that builds a TierTwoViewModel with the repository from
 * ApiService.AccountRepositoryProvider and throws IllegalArgumentException for any other requested
 * class.
 */
package app.kyc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService

class TierTwoViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for TierTwoViewModel or a supertype of it; a request for a subclass fails
        // here and throws.
        return if (modelClass.isAssignableFrom(TierTwoViewModel::class.java)) {
            TierTwoViewModel(ApiService.AccountRepositoryProvider.provide()) as T
        } else {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

    }
}
