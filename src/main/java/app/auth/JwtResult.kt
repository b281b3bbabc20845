/*
 * Sealed base type for JWT outcomes, so a `when` over its subclasses such as JwtErrorCode can be
 * exhaustive.
 */
package app.auth

sealed class JwtResult
