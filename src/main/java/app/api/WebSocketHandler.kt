/*
 * Turns each socket event into one typed response object at most. An open event hands its socket
 * to handleSocket. A text frame is logged, its header is parsed, and then it is routed by header
 * type and channel id to one typed parse whose result goes to dispatch. All parsing uses the
 * single gson built at construction with custom adapters for the model types. Channel ids are
 * matched by substring in a fixed order, so the first name found wins. SNAPSHOT payloads fill the
 * first data slot of a response and UPDATE payloads fill the second, while some channels dispatch
 * UPDATE only.
 */
package app.api

import android.app.ActivityManager
import android.content.Context
import android.text.format.Formatter
import com.beldarex.BeldarexApp
import com.beldarex.api.BooksObjectSerializer
import com.beldarex.api.FundingBookObjectSerializer
import com.beldarex.api.FundingLoanObjectSerializer
import com.beldarex.api.FundingOrderSerializer
import com.beldarex.api.HeaderObjectSerializer
import com.beldarex.api.PrivaLinSerializer
import com.beldarex.api.OrdersObjectSerializer
import com.beldarex.api.TickerSerializer
import com.beldarex.api.TradeObjectSerializer
import com.beldarex.api.UserLoanDeserializer
import com.beldarex.api.WebSocketOrderSerializer
import com.beldarex.model.BookResponse
import com.beldarex.model.BooksObject
import com.beldarex.model.DataType
import com.beldarex.model.FundingBookObject
import com.beldarex.model.FundingBookResponse
import com.beldarex.model.FundingLoanObject
import com.beldarex.model.FundingLoanResponse
import com.beldarex.model.FundingOrderResponse
import com.beldarex.model.PrivaLinResponse
import com.beldarex.model.OrdersObject
import com.beldarex.model.OrdersResponse
import com.beldarex.model.Response
import com.beldarex.model.TickerResponse
import com.beldarex.model.TradeResponse
import com.beldarex.model.TradesObject
import com.beldarex.model.UserLoanResponse
import com.beldarex.model.WebSocketOrderResponse
import com.beldarex.model.WebSocketResponse
import com.beldarex.model.WebSocketResponseHeader
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.GsonBuilder
import com.dhh.websocket.WebSocketInfo
import io.reactivex.functions.Consumer
import okhttp3.WebSocket

/**
 * Receives WebSocketInfo socket events. Subclasses supply handleSocket for the isOnOpen case and dispatch for
 * every parsed response object.
 */
abstract class WebSocketHandler : Consumer<WebSocketInfo> {

    /**
     * Built once per handler instance. Types without an adapter here, such as
     * BookResponse.OrderBookData, are read by Gson's default reflection, which still applies these
     * adapters to any registered types nested inside them.
     */
    val gson = GsonBuilder().apply {
        registerTypeAdapter(BooksObject::class.java, BooksObjectSerializer())
        registerTypeAdapter(FundingBookObject::class.java, FundingBookObjectSerializer())
        registerTypeAdapter(FundingLoanObject::class.java, FundingLoanObjectSerializer())
        registerTypeAdapter(Response.FundingOrder::class.java, FundingOrderSerializer())
        registerTypeAdapter(Response.PrivaLin::class.java, PrivaLinSerializer())
        registerTypeAdapter(Response.Loan::class.java, UserLoanDeserializer())
        registerTypeAdapter(TradesObject::class.java, TradeObjectSerializer())
        registerTypeAdapter(OrdersObject::class.java, OrdersObjectSerializer())
        registerTypeAdapter(Response.Ticker::class.java, TickerSerializer())
        registerTypeAdapter(WebSocketResponseHeader::class.java, HeaderObjectSerializer())
        registerTypeAdapter(WebSocketOrderResponse::class.java, WebSocketOrderSerializer())
    }.create()

    /**
     * Called once per socket event. An event that is not open and has a null string is ignored
     * without logging.
     */
    override fun accept(webSocketInfo: WebSocketInfo) {
        webSocketInfo.run {
            // When isOnOpen holds, webSocket is handed to handleSocket and no JSON is parsed.
            if (isOnOpen) {
                handleSocket(webSocket)
            } else if (string != null) {

                // Memory figures are logged ahead of every text frame. They do not affect parsing
                // or routing.
                val memInfo = ActivityManager.MemoryInfo()

                BeldarexApp.instance.run {
                    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memInfo)
                    BeldarexApp.log("memInfo.availMem: ${Formatter.formatFileSize(this, memInfo.availMem)}," +
                            " memInfo.lowMemory:" + memInfo.lowMemory)
                }

                // The raw frame is logged in full before any parsing, so even frames that are
                // later dropped appear in the log.
                BeldarexApp.log(string!!)

                // An empty frame stops here: it is logged but never parsed, so nothing is
                // dispatched.
                if (!string.isNullOrEmpty()) {
                    // kotson's reified fromJson keeps generic targets such as List<TradesObject>
                    // intact for the nested parses below.
                    val data = gson.fromJson<WebSocketResponse<WebSocketResponseHeader>>(string!!)
                    (data.header as WebSocketResponseHeader).type?.let {
                        // A header with a null type drops the frame, as does any type other than
                        // ERROR, SNAPSHOT or UPDATE.
                        when (it) {
                            DataType.ERROR -> {
                                // Only a fixed marker is printed and nothing is dispatched. The
                                // frame text is already in the log from above.
                                System.err.println("ERROR")
                            }
                            // Snapshot and update frames share the routing below, and each branch
                            // checks the type again to choose the slot. A null channelId skips
                            // routing entirely.
                            DataType.SNAPSHOT, DataType.UPDATE -> {
                                // more specific channel names are checked before the names they contain
                                (data.header as WebSocketResponseHeader).channelId?.also {
                                    // Example: a channel id containing order-book also contains
                                    // order, but it matches here first, so it is never treated as
                                    // an order update.
                                    if (it.contains("order-book")) {
                                        // Each branch turns data.data back into text with toString
                                        // and parses it again into its own target type, so that
                                        // text must be valid JSON.
                                        val dataMap = gson.fromJson<BookResponse.OrderBookData>(data.data.toString())
                                        // The unused slot stays null, so a consumer tells a
                                        // snapshot from an update by which of the two arguments is
                                        // set.
                                        if ((data.header as WebSocketResponseHeader).type == DataType.SNAPSHOT) dispatch(BookResponse(it, dataMap, null))
                                        else if ((data.header as WebSocketResponseHeader).type == DataType.UPDATE) dispatch(BookResponse(it, null, dataMap))

                                    } else if (it.contains("funding-book")) {

                                        // A funding-book id also contains funding, so this branch
                                        // has to stay ahead of the plain funding check further
                                        // down.
                                        val dataMap = gson.fromJson<FundingBookResponse.FundingBookData>(data.data.toString())

                                        (data.header as WebSocketResponseHeader).type?.let { type ->
                                            when (type) {
                                                DataType.SNAPSHOT -> dispatch(FundingBookResponse(it, dataMap, null))
                                                DataType.UPDATE -> dispatch(FundingBookResponse(it, null, dataMap))
                                                else -> {}
                                            }
                                        }

                                    } else if (it.contains("loan-ticker")) {
                                        // A loan-ticker id contains both loan and ticker, so this
                                        // branch has to stay ahead of the loan and ticker
                                        // branches.
                                        val dataMap = gson.fromJson<Response.PrivaLin>(data.data.toString())

                                        (data.header as WebSocketResponseHeader).type?.let { type ->
                                            when (type) {
                                                DataType.SNAPSHOT -> dispatch(PrivaLinResponse(it, dataMap, null))
                                                DataType.UPDATE -> dispatch(PrivaLinResponse(it, null, dataMap))
                                                else -> {}
                                            }
                                        }
                                    } else if (it.contains("loan-update")) {
                                        // The payload is an array. Each element is read through
                                        // the UserLoanDeserializer registered for Response.Loan.
                                        val dataMap = gson.fromJson<List<Response.Loan>>(data.data.toString())

                                        (data.header as WebSocketResponseHeader).type?.let { type ->
                                            when (type) {
                                                // Only UPDATE is dispatched. A SNAPSHOT on this
                                                // channel is parsed and then discarded.
                                                DataType.UPDATE -> dispatch(UserLoanResponse(it, dataMap))
                                                else -> {}
                                            }
                                        }

                                    } else if (it.contains("loan")) {
                                        // Reached only by ids containing loan but neither
                                        // loan-ticker nor loan-update. The payload is an array of
                                        // FundingLoanObject.
                                        val dataMap = gson.fromJson<List<FundingLoanObject>>(data.data.toString())

                                        (data.header as WebSocketResponseHeader).type?.let { type ->
                                            when (type) {
                                                DataType.SNAPSHOT -> dispatch(FundingLoanResponse(it, dataMap, null))
                                                DataType.UPDATE -> dispatch(FundingLoanResponse(it, null, dataMap))
                                                else -> {}
                                            }
                                        }
                                    } else if (it.contains("funding")) {
                                        // Reached by ids containing funding but not funding-book
                                        // or any loan name. The payload is a single object, not a
                                        // list.
                                        val dataMap = gson.fromJson<Response.FundingOrder>(data.data.toString())

                                        (data.header as WebSocketResponseHeader).type?.let { type ->
                                            when (type) {
                                                DataType.UPDATE -> dispatch(FundingOrderResponse(it, dataMap))
                                                else -> {}
                                            }
                                        }
                                    } else if (it.contains("trade")) {

                                        // Trade payloads are arrays, so both the snapshot and
                                        // update slots hold a List<TradesObject>.
                                        val dataMap = gson.fromJson<List<TradesObject>>(data.data.toString())
                                        if ((data.header as WebSocketResponseHeader).type == DataType.SNAPSHOT) dispatch(TradeResponse(it, dataMap, null))
                                        else if ((data.header as WebSocketResponseHeader).type == DataType.UPDATE) dispatch(TradeResponse(it, null, dataMap))

                                    } else if (it.contains("ticker")) {

                                        // A ticker id reaches this branch only if it contains none
                                        // of the earlier names. For example, loan-ticker ids were
                                        // already taken above.
                                        val dataMap = gson.fromJson<Response.Ticker>(data.data.toString())
                                        if ((data.header as WebSocketResponseHeader).type == DataType.SNAPSHOT) dispatch(TickerResponse(it, dataMap, null))
                                        else if ((data.header as WebSocketResponseHeader).type == DataType.UPDATE) dispatch(TickerResponse(it, null, dataMap))

                                    } else if (it.contains("order")) {

                                        // Parsed from the whole message string rather than data.data,
                                        // so WebSocketOrderSerializer receives the full message.
                                        // Only its data part is dispatched, and only for UPDATE.
                                        val dataMap = gson.fromJson<WebSocketOrderResponse>(string!!)
                                        if ((data.header as WebSocketResponseHeader).type == DataType.UPDATE) dispatch(OrdersResponse(it, dataMap.data))

                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Called with webSocket whenever isOnOpen holds.
     */
    abstract fun handleSocket(socket: WebSocket)

    /**
     * Called synchronously inside accept, at most once per frame. The runtime type of the
     * response, such as BookResponse, TradeResponse or OrdersResponse, identifies which channel
     * branch produced it.
     */
    abstract fun dispatch(response: Any)

}
