/*
 * Converts a zero-based tick index into seconds left.
 */
package app.auth.rx

import io.reactivex.functions.Function

internal object CountdownRemainingMapper : Function<Long, Long> {

    override fun apply(l: Long): Long {
        // Counts down from 299, so tick 0 gives 299 and tick 299 gives 0.
        return 300L - (l + 1)
    }
}
