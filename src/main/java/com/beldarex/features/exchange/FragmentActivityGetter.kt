package com.beldarex.features.exchange

import android.app.Activity

import androidx.fragment.app.Fragment

/**
 * Fragment activity may be null during fragment lifecycle
 */
class FragmentActivityGetter(private val fragment: Fragment) : () -> Activity? {
    override fun invoke() = fragment.activity
}
