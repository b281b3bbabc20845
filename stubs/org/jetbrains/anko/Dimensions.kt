// Stand-in for Anko (org.jetbrains.anko, anko-commons 0.10.x): dip, dp to pixels by the display density.
@file:Suppress("unused", "NOTHING_TO_INLINE")
package org.jetbrains.anko

import android.content.Context
import android.view.View

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

inline fun View.dip(value: Int): Int = context.dip(value)

inline fun AnkoContext<*>.dip(value: Int): Int = ctx.dip(value)
