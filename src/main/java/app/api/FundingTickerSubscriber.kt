/*
 * For each key in an emitted list, builds a LOAN_TICKER subscribe request, then stores and sends
 * it only if no equal request is stored yet. For example, a list of two keys where the first was
 * already requested sends one request. Detection of duplicates rests on FundingFeedRequest's
 * equals.
 */
package app.api

import com.beldarex.BeldarexApp
import com.beldarex.model.FeedType
import com.beldarex.model.FundingFeedRequest
import app.common.sendFeedRequest
import io.reactivex.functions.Consumer
import okhttp3.WebSocket

public class FundingTickerSubscriber<T>(val webSocket: WebSocket) : Consumer<T> {

    override fun accept( it:T) {
        (it as List<String>).forEach {
            val req = FundingFeedRequest("subscribe",
            FeedType.LOAN_TICKER, it)
            if (SocketFeeds.fundingBookRequests.contains(req).not()) {
                SocketFeeds.fundingBookRequests.add(req)
                webSocket.sendFeedRequest( req)
                BeldarexApp.log("Send: $req")
            }
        }
    }
}
