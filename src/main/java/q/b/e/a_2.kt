/*
 * Implements the three-method b_2 sink by discarding every message.
 */
package q.b.e

class a_2 : b_2 {
    override fun a(msg: String) {
        // ignore
    }

    override fun b(msg: String) {
        // ignore
    }

    override fun c(msg: String) {
        // ignore
    }
}
