/*
 * Turns a BooksObject into its size as a Double, to be used as a numeric key. Instances 0 and 1
 * return the same value.
 */
package unnamed

import com.beldarex.model.BooksObject
import kotlin.jvm.internal.Lambda

class BookSizeSelector(val `$id`: Int) : Lambda<Double>(1), (BooksObject) -> Double {
    companion object {
        @JvmField
        val instanceKind0 = BookSizeSelector(0)
        @JvmField
        val instanceKind1 = BookSizeSelector(1)
    }

    override fun invoke(booksObject: BooksObject): Double {
        // Only ids 0 and 1 are valid. Any other id builds without error but throws
        // NullPointerException when called.
        when (this.`$id`) {
            0 -> {
                return booksObject.size.toDouble()
            }
            1 -> {
                return booksObject.size.toDouble()
            }
            else -> throw NullPointerException()
        }
    }
}
