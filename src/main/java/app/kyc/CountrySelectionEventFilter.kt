package app.kyc

import app.main.MessageEvent
import io.reactivex.functions.Predicate

/**
 * Lets events pass only while the fragment is visible.
 */
class CountrySelectionEventFilter(private val viewModel: ProofOfIdentityFragment) : Predicate<MessageEvent> {
        @Throws(Exception::class)
        override fun test(it: MessageEvent): Boolean = viewModel.isVisible
    }
