package app.api

import io.reactivex.functions.Consumer
import o.O

/**
 * Each tick pings this socket; the tick value itself is ignored.
 */
class PingConsumer(val socket: O) : Consumer<Long> {
    override fun accept(value: Long?) {
        OrdersHolder.factory.ping(socket)
    }
}
