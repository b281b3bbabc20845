/*
 * JwtResult subclass that carries a single integer error code.
 */
package app.auth

class JwtErrorCode(
    val code: Int
) : JwtResult()
