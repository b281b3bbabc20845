/*
 * Rx filter predicate that lets through only strings with at least one character.
 */
package app.main

import io.reactivex.functions.Predicate

object NonEmptyPredicate : Predicate<String> {
    override fun test(t: String) = t.isNotEmpty()
}
