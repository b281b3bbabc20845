/*
 * Returns the activity of the Fragment in field. It is null while the fragment is not attached,
 * and both states behave alike.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class FragmentActivityGetter(private val state: Int, private val field: Any?) : Lambda<FragmentActivity?>(0), () -> FragmentActivity? {

    override fun invoke(): FragmentActivity? {
        return when (state) {
            0 -> (field as Fragment).activity
            1 -> (field as Fragment).activity
            else -> throw NullPointerException()
        }
    }
}
