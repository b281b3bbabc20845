/*
 * Adapts a Kotlin () -> Unit lambda to an RxJava Action.
 */
package app.kyc

import io.reactivex.functions.Action

class RunnableInvoker(private val action: () -> Unit) : Action {
  override fun run() {
    action()
  }
}
