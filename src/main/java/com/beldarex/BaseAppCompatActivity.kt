package com.beldarex

import app.main.LockAwareActivity

/** The older screens' name for the base activity. */
typealias BaseAppCompatActivity = LockAwareActivity
