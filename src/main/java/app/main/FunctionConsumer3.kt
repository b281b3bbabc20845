/*
 * Adapts a Kotlin lambda into an RxJava Consumer, passing each item, null included, straight to
 * it.
 */
package app.main

import io.reactivex.functions.Consumer

class FunctionConsumer3(private val function: (Any?) -> Unit) : Consumer<Any?>
{
	override fun accept(t: Any?)
	{
		function(t)
	}
}
