/*
 * Rx filter that lets a value through only while the FATCA fragment is visible; the value itself
 * is never examined.
 */
package app.kyc

import io.reactivex.functions.Predicate

class FragmentVisiblePredicate<T>(f: KycFatcaFragment) : Predicate<T> {
    val fragment: KycFatcaFragment
    override fun test(t: T): Boolean {
        return fragment.isVisible
    }

    init {
        this.fragment = f
    }
}
