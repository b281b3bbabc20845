// Stand-in for Anko (org.jetbrains.anko, anko-sdk25/27 CustomViews): verticalLayout,
// horizontalProgressBar, include and applyRecursively.
@file:Suppress("unused", "NOTHING_TO_INLINE")
package org.jetbrains.anko

import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.internals.AnkoInternals

/** A LinearLayout with vertical orientation. */
inline fun ViewManager.verticalLayout(theme: Int = 0, init: _LinearLayout.() -> Unit): LinearLayout =
        ankoView({ ctx -> _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL } }, theme, init)

/** A ProgressBar in the platform's horizontal style. */
inline fun ViewManager.horizontalProgressBar(theme: Int = 0, init: ProgressBar.() -> Unit): ProgressBar =
        ankoView({ ctx -> ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal) }, theme, init)

/** Inflates the layout into this parent (layout params from the parent) and adds its root. */
inline fun <T : View> ViewGroup.include(layoutId: Int, init: T.() -> Unit): T {
    @Suppress("UNCHECKED_CAST")
    return ankoView({ ctx -> ctx.layoutInflater.inflate(layoutId, this, false) as T }, 0) { init() }
}

/** Runs [f] on this view and every view below it, this one first. */
fun <T : View> T.applyRecursively(f: (View) -> Unit): T {
    AnkoInternals.applyRecursively(this, f)
    return this
}
