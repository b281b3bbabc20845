/*
 * Sends one ping on the held socket through OrdersHolder.factory for each value received.
 */
package app.api

import io.reactivex.functions.Consumer
import okhttp3.WebSocket

class PingConsumer(val socket: WebSocket) : Consumer<Long> {
    override fun accept(value: Long?) {
        OrdersHolder.factory.sendPing(socket)
    }
}
