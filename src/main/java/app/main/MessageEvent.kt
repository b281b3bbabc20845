/*
 * Event carrying an action code, plus an optional string and view id.
 */
package app.main

data class MessageEvent(val action: Int, val string: String? = null, val viewId: Int? = null)
