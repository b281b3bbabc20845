/*
 * Opens the funding feed on a websocket and routes incoming funding responses to shared emitters.
 * handleSocket stores the socket, starts a 30-second heartbeat and sends the subscribe requests.
 * It then wires one observer per feed on the io scheduler, replays stored loan ticker requests and
 * listens for key lists that add new ones. The heartbeat, every observer and the key subscription
 * all go into SocketFeeds.currencySubscriptions, so disposing that composite stops the whole feed
 * together. dispatch is the inbound side and hands each response to the emitter for its type.
 */
package app.api

import com.beldarex.BeldarexApp
import com.beldarex.model.FundingBookResponse
import com.beldarex.model.FundingFeedRequest
import com.beldarex.model.FundingLoanResponse
import com.beldarex.model.FundingOrderResponse
import com.beldarex.model.PrivaLinResponse
import com.beldarex.model.UserLoanResponse
import app.common.sendFeedRequest
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import okhttp3.WebSocket
import java.util.concurrent.TimeUnit

public class FundingFeedSubscription(symbol: String):WebSocketHandler(){
    val symbol:String

    init {
        this.symbol = symbol
    }


    /**
     * Matches on the runtime type. A response of any other type is dropped, and a branch whose
     * emitter is still null does nothing.
     */
    override fun dispatch(response: Any) {
        when (response) {
            is FundingBookResponse -> SocketFeeds.fundingBookEmitter?.onNext(response)
            is FundingLoanResponse -> SocketFeeds.fundingLoanEmitter?.onNext(response)
            is FundingOrderResponse -> SocketFeeds.fundingOrderEmitter?.onNext(response)
            is PrivaLinResponse -> SocketFeeds.privaLinEmitter?.onNext(response)
            is UserLoanResponse -> SocketFeeds.userLoanEmitter?.onNext(response)
        }
    }

   override fun handleSocket(webSocket: WebSocket) {
        // Stored globally; each call replaces the previously stored funding socket.
        SocketFeeds.fundingSocket = webSocket

        // Fires every 30 seconds while the socket is open
        var pingObservable: Observable<Long> = Observable.interval(30, TimeUnit.SECONDS)
        var pingDisposable: Disposable? = null
        // Heartbeat errors go to FundingStackTracePrinter instead of RxJava's default error
        // handler.
        pingDisposable = pingObservable
                .subscribe(HeartbeatSender(webSocket), FundingStackTracePrinter)
        // Without this registration the interval would keep pinging after the feed's subscriptions
        // are disposed.
        pingDisposable!!.addTo(SocketFeeds.currencySubscriptions)

        var fundingBookObserver: FundingBookObserver? = null
        fundingBookObserver = FundingBookObserver(SocketFeeds.fundingBookEmitters)
        var fundingBookBroadcaster:FundingBookObserver? = fundingBookObserver
        var request : FundingFeedRequest? = null
        // The book and loan requests name the currency in currencyId; the FUNDING and LOAN_UPDATE
        // requests below carry none.
        request = FundingFeedRequest(action = "subscribe", type = com.beldarex.model.FeedType.FUNDINGBOOK, currencyId = symbol)
        webSocket.sendFeedRequest( request)
        BeldarexApp.log("Send: " + request)
        // subscribeOn(Schedulers.io()) moves the subscription work onto an io thread, so this call
        // returns without waiting for it.
        SocketFeeds.fundingBookObservable.subscribeOn(Schedulers.io()).subscribe(fundingBookObserver)
        // The observer is itself added as a Disposable, so disposing currencySubscriptions
        // unsubscribes it.
        SocketFeeds.currencySubscriptions.add(fundingBookBroadcaster!!)

        var fundingLoanObserver: FundingLoanObserver? = null
        fundingLoanObserver = FundingLoanObserver(SocketFeeds.fundingLoanEmitters)
        var request1 : FundingFeedRequest? = null
        request1 = FundingFeedRequest(action = "subscribe", type =  com.beldarex.model.FeedType.LOAN, currencyId = symbol)
        webSocket.sendFeedRequest( request1)
        BeldarexApp.log("Send: " + request1)
        SocketFeeds.fundingLoanObservable
                .subscribeOn(Schedulers.io())
                .subscribe(fundingLoanObserver)
        SocketFeeds.currencySubscriptions.add(fundingLoanObserver)

        var fundingOrderObserver: FundingEmitterBroadcaster? = null
        fundingOrderObserver = FundingEmitterBroadcaster(SocketFeeds.fundingOrderEmitters)
        var request2 : FundingFeedRequest? = null
        request2 =  FundingFeedRequest(action = "subscribe", type = com.beldarex.model.FeedType.FUNDING)
        webSocket.sendFeedRequest( request2)
        BeldarexApp.log("Send: " + request2)
        SocketFeeds.fundingOrderObservable
                .subscribeOn(Schedulers.io())
                .subscribe(fundingOrderObserver)
        SocketFeeds.currencySubscriptions.add(fundingOrderObserver)

        var fundingLoanUpdateObserver: UserLoanObserver?  = null
        fundingLoanUpdateObserver = UserLoanObserver(SocketFeeds.userLoanEmitters)
        var request3 : FundingFeedRequest? = null
        request3 = FundingFeedRequest(action = "subscribe", type = com.beldarex.model.FeedType.LOAN_UPDATE)
        webSocket.sendFeedRequest( request3)
        BeldarexApp.log("Send: " + request3)
        SocketFeeds.userLoanObservable
                .subscribeOn(Schedulers.io())
                .subscribe(fundingLoanUpdateObserver)
        SocketFeeds.currencySubscriptions.add(fundingLoanUpdateObserver)

        var fundingLoanBroadcaster: PrivaLinBroadcaster? = null
        fundingLoanBroadcaster = PrivaLinBroadcaster(SocketFeeds.loanTickersEmitters)
        // No subscribe request goes out with this observer. The only LOAN_TICKER requests sent on
        // this socket are the stored ones replayed below and those that FundingTickerSubscriber
        // adds.
        SocketFeeds.privaLinObservable
            .subscribeOn(Schedulers.io())
            .subscribe(fundingLoanBroadcaster)
        SocketFeeds.currencySubscriptions.add(fundingLoanBroadcaster)

        // Send the stored loan ticker requests on this socket
        SocketFeeds.fundingBookRequests.forEach {
            // On a later call with a new socket, this resends every request
            // FundingTickerSubscriber stored during earlier calls; an empty collection sends
            // nothing.
            webSocket.sendFeedRequest(it)
            BeldarexApp.log("Send: $it")
        }

        // Subscribing stores this emitter as SocketFeeds.keysEmitter. Each key list pushed there
        // reaches FundingTickerSubscriber on an io thread. This runs after the replay, so keys
        // that already have a stored request are skipped rather than sent twice.
        var keysDisposable = Observable.create(SymbolEmitterCapture)
        .observeOn(Schedulers.io())
        .subscribe(FundingTickerSubscriber<List<String>>(webSocket))
        // Registered like the others, so the key listener ends with the rest of the feed.
        keysDisposable.addTo(SocketFeeds.currencySubscriptions)
       }
}
