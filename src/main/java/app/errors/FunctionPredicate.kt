package app.errors

import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function returning a Boolean to an RxJava Predicate.
 */
internal class FunctionPredicate(private val f: (Any?) -> Any?) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        // A null or non-Boolean result from f throws instead of failing the test.
        return f(t) as Boolean
    }
}
