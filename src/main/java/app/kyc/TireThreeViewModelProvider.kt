package app.kyc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService

class TireThreeViewModelProvider : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only TireThreeViewModel (or a supertype of it) can be made; any other class throws.
        return if (modelClass.isAssignableFrom(TireThreeViewModel::class.java)) {
            TireThreeViewModel(ApiService.AccountRepositoryProvider.provide()) as T
        } else {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
    }
}
