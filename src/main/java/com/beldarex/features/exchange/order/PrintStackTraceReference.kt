/*
 * Supplies a single function object that prints the stack trace of whatever throwable it is
 * invoked with.
 */
package com.beldarex.features.exchange.order

/**
 * Delegating to the unbound reference makes invoke(t) call t.printStackTrace().
 */
internal object PrintStackTraceReference : (Throwable) -> Unit by Throwable::printStackTrace
