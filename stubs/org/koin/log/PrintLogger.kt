// Stand-in for Koin 1.0 org.koin.log.PrintLogger: writes to standard out / err.
package org.koin.log

class PrintLogger(private val showDebug: Boolean = false) : Logger {
    override fun debug(msg: String) { if (showDebug) println("(KOIN)::[d] $msg") }
    override fun info(msg: String) = println("(KOIN)::[i] $msg")
    override fun err(msg: String) = System.err.println("(KOIN)::[e] $msg")
}
