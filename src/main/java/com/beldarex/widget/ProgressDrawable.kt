package com.beldarex.widget

/** The password strength bar's progress drawable under the name the newer register screen uses. */
typealias ProgressDrawable = StrengthMeterDrawable
