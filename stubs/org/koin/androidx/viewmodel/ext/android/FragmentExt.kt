// Stand-in for Koin 1.0 koin-androidx-viewmodel org.koin.androidx.viewmodel.ext.android
// (FragmentExt.kt): a view model shared with the fragment's activity. Koin 1.0 is not served here.
// One difference: [from] comes last here (Koin has it before parameters), so that the app's
// `getSharedViewModel { activity }` hands its lambda to `from`; named arguments work as in Koin.
package org.koin.androidx.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition

/** View model kept by [from] (default: the activity), so fragments of one activity share it. */
inline fun <reified T : ViewModel> Fragment.getSharedViewModel(
    key: String? = null,
    name: String? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition(),
    noinline from: ViewModelStoreOwnerDefinition = { activity }
): T = getViewModelByClass(T::class, key, name, from, parameters)
