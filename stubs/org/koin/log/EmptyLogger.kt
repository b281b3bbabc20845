// Stand-in for Koin 1.0 org.koin.log.EmptyLogger: drops every message (the app's q/b/e/a_2.kt).
package org.koin.log

class EmptyLogger : Logger {
    override fun debug(msg: String) {}
    override fun info(msg: String) {}
    override fun err(msg: String) {}
}
