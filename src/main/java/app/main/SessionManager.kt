package app.main

/**
 * The session (its JWT and user) is kept by PreferenceStore; SessionManager is the name the
 * session code uses for it.
 */
typealias SessionManager = PreferenceStore
