/*
 * Declares a sink with three methods, each taking one message string.
 */
package q.b.e

interface b_2 {
    fun a(msg: String)

    fun b(msg: String)

    fun c(msg: String)
}
