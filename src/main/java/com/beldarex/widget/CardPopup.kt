package com.beldarex.widget

/** The hint card popup; its window is app.ui.PopupCardWindow. */
typealias CardPopup = app.ui.PopupCardWindow
