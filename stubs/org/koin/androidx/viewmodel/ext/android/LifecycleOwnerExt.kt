// Stand-in for Koin 1.0 koin-androidx-viewmodel org.koin.androidx.viewmodel.ext.android
// (LifecycleOwnerExt.kt): viewModel() / getViewModel() on an Activity, Fragment or other owner.
// Koin 1.0 is not served here. The view model comes from a ViewModelProvider over the owner's (or
// [from]'s) ViewModelStore with a factory that asks Koin, so it is kept across configuration changes.
package org.koin.androidx.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

/**
 * Which ViewModelStoreOwner keeps the view model (e.g. `{ activity }` to share it with the activity).
 * (Koin's own type returns a non-null owner; the app's `{ activity }` lambdas return a nullable one.)
 */
typealias ViewModelStoreOwnerDefinition = () -> ViewModelStoreOwner?

/** Lazy view model of type [T] for this owner. */
inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    key: String? = null,
    name: String? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = viewModelByClass(T::class, key, name, null, parameters)

/** Lazy view model of class [clazz]. */
fun <T : ViewModel> LifecycleOwner.viewModelByClass(
    clazz: KClass<T>,
    key: String? = null,
    name: String? = null,
    from: ViewModelStoreOwnerDefinition? = null,
    parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { getViewModelByClass(clazz, key, name, from, parameters) }

/** View model of type [T] for this owner, now. */
inline fun <reified T : ViewModel> LifecycleOwner.getViewModel(
    key: String? = null,
    name: String? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getViewModelByClass(T::class, key, name, null, parameters)

/** The same as [getViewModelByClass] (the KClass form later Koin versions call getViewModel). */
fun <T : ViewModel> LifecycleOwner.getViewModel(
    clazz: KClass<T>,
    key: String? = null,
    name: String? = null,
    from: ViewModelStoreOwnerDefinition? = null,
    parameters: ParameterDefinition = emptyParameterDefinition()
): T = getViewModelByClass(clazz, key, name, from, parameters)

/**
 * View model of class [clazz]: kept in the ViewModelStore of [from] (default: this owner) under
 * [key] (default: the class name); when absent, built by the Koin definition (named [name], if
 * given) with [parameters].
 */
fun <T : ViewModel> LifecycleOwner.getViewModelByClass(
    clazz: KClass<T>,
    key: String? = null,
    name: String? = null,
    from: ViewModelStoreOwnerDefinition? = null,
    parameters: ParameterDefinition = emptyParameterDefinition()
): T {
    val provider = ViewModelProvider(getViewModelStore(from, clazz), KoinViewModelFactory(name, parameters))
    return if (key != null) provider.get(key, clazz.java) else provider.get(clazz.java)
}

private fun LifecycleOwner.getViewModelStore(from: ViewModelStoreOwnerDefinition?, clazz: KClass<*>): ViewModelStore {
    if (from != null) {
        val owner = from() ?: throw IllegalStateException("No ViewModelStoreOwner to keep '$clazz' (is the fragment attached?)")
        return owner.viewModelStore
    }
    return (this as? ViewModelStoreOwner)?.viewModelStore
        ?: throw IllegalStateException("Can't get ViewModel '$clazz' on $this - Is not a FragmentActivity nor a Fragment neither a valid ViewModelStoreOwner")
}

/** Builds a missing view model through Koin (the ViewModelProvider calls it only when the store has none). */
private class KoinViewModelFactory(
    private val name: String?,
    private val parameters: ParameterDefinition
) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        val koin = StandAloneContext.getKoin()
        return koin.get(modelClass.kotlin, name ?: "", parameters)
    }
}
