// Stand-in for Koin 1.0 koin-android-viewmodel org.koin.android.viewmodel.ext.android: the same
// viewModel()/getViewModel() as the androidx package (the real one is for android.arch owners; the
// app's callers are AndroidX activities, so these take AndroidX owners and hand on to the androidx forms).
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.androidx.viewmodel.ext.android.viewModelByClass
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition

inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    key: String? = null,
    name: String? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = viewModelByClass(T::class, key, name, null, parameters)

inline fun <reified T : ViewModel> LifecycleOwner.getViewModel(
    key: String? = null,
    name: String? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getViewModelByClass(T::class, key, name, null, parameters)
