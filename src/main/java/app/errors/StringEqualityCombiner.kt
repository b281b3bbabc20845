package app.errors

import io.reactivex.functions.BiFunction

/**
 * Checks whether both character sequences passed into it have equal text.
 */
internal object StringEqualityCombiner : BiFunction<CharSequence, CharSequence, Boolean> {
    override fun apply(p1: CharSequence, p2: CharSequence): Boolean {
        // Compares text via toString, since CharSequence types need not define equals.
        return p1.toString() == p2.toString()
    }
}
