/*
 * Lets events through only while the fragment is visible, whatever the event holds.
 */
package app.kyc

import app.ViewEvent
import io.reactivex.functions.Predicate

class VisibilityPredicate(private val viewModel: KycLevelThreeFragment) : Predicate<ViewEvent> {
  override fun test(it: ViewEvent): Boolean {
    return viewModel.isVisible
  }
}
