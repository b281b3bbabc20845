/*
 * Accepts only Unit; any other item throws ClassCastException at the cast.
 */
package app.funding.form

import io.reactivex.functions.Consumer

internal object UnitConsumer : Consumer<Any> {
    override fun accept(item: Any) {
        item as Unit
    }
}
