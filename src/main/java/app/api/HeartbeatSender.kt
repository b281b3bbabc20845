/*
 * On each interval tick, sends a ping on its socket; the tick count itself is ignored.
 */
package app.api

import io.reactivex.functions.Consumer
import okhttp3.WebSocket

public class  HeartbeatSender(val webSocket: WebSocket) :Consumer<Long>{
    override fun accept(p0: Long) {
        SocketFeeds.Factory.sendPing(socket = webSocket)
    }
}
