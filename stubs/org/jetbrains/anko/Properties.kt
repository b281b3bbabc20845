// Stand-in for Anko (org.jetbrains.anko, anko-sdk25/27 Properties): write-only colour, background and
// text resource properties of View and TextView.
@file:Suppress("unused", "DEPRECATION")
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals.NO_GETTER
import org.jetbrains.anko.internals.AnkoInternals.noGetter
import kotlin.DeprecationLevel.ERROR

var View.backgroundColor: Int
    @Deprecated(NO_GETTER, level = ERROR) get() = noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    @Deprecated(NO_GETTER, level = ERROR) get() = noGetter()
    set(v) = setBackgroundResource(v)

var View.backgroundColorResource: Int
    @Deprecated(NO_GETTER, level = ERROR) get() = noGetter()
    set(colorId) = setBackgroundColor(context.resources.getColor(colorId))

var TextView.textColor: Int
    @Deprecated(NO_GETTER, level = ERROR) get() = noGetter()
    set(v) = setTextColor(v)

var TextView.textColorResource: Int
    @Deprecated(NO_GETTER, level = ERROR) get() = noGetter()
    set(colorId) = setTextColor(context.resources.getColor(colorId))

var TextView.textResource: Int
    @Deprecated(NO_GETTER, level = ERROR) get() = noGetter()
    set(v) = setText(v)
