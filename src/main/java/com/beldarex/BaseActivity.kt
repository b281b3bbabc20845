package com.beldarex

import app.main.LockAwareActivity

/** The screens' base activity (PIN lock, localized resources, up navigation). */
typealias BaseActivity = LockAwareActivity
