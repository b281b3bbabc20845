/*
 * For each key in an emitted list, builds a TICKER subscribe request and records it in
 * bookRequests before sending. A list holding the same key twice therefore sends one request,
 * because the second check finds the first request already stored. Detection of duplicates depends
 * on FeedRequest's equals.
 */
package app.api

import com.beldarex.BeldarexApp
import com.beldarex.model.FeedRequest
import com.beldarex.model.FeedType
import app.common.sendFeedRequest
import io.reactivex.functions.Consumer
import okhttp3.WebSocket

public class TickerSubscriber <T> (val webSocket: WebSocket) : Consumer<T> {

    override fun accept(t: T) {
        (t as List<String>).forEach {
            val req = FeedRequest("subscribe", FeedType.TICKER, it)
            // Only symbols that have no stored request yet are subscribed
            if (SocketFeeds.bookRequests.contains(
                    req
                ).not()
            ) {
                SocketFeeds.bookRequests.add(req)
                webSocket.sendFeedRequest( req)
                BeldarexApp.log("Send: $req")
            }
        }
    }
}
