/*
 * Reads the size of a FundingBookObject. Both states do the same, and the companion keeps one
 * reusable instance for each state.
 */
package unnamed

import com.beldarex.model.FundingBookObject
import kotlin.jvm.internal.Lambda

class FundingBookSizeGetter(private val state: Int) : Lambda<Any?>(1), (FundingBookObject) -> Any? {

    override fun invoke(it: FundingBookObject): Any? {
        return when (state) {
            0 -> it.size
            1 -> it.size
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val firstSizeGetter = FundingBookSizeGetter(0)
        @JvmField
        val secondSizeGetter = FundingBookSizeGetter(1)
    }
}
