/*
 * Resolves the theme's borderless selectable-item background to a resource id for this view,
 * returning 0 below Lollipop, where no attribute lookup happens.
 */
package app.enummap.message

import android.os.Build
import android.util.TypedValue
import android.view.View

fun View.resolveSelectableBackgroundId(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val outValue = TypedValue()

        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue,
            true
        )
        outValue.resourceId
    } else {
        0
    }
}
