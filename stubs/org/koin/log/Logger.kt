// Stand-in for Koin 1.0 org.koin.log.Logger (the app's q/b/e/b_2.kt is a copy of it).
package org.koin.log

interface Logger {
    fun debug(msg: String)
    fun info(msg: String)
    fun err(msg: String)
}
