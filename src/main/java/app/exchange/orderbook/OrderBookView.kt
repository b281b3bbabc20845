package app.exchange.orderbook

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.SocketFeeds
import app.common.formatBigDecimal
import app.common.formatDoubleWithDigits
import app.common.getMarketRepository
import app.common.roundWithDigits
import app.common.simpleHandleApiError
import app.exchange.TradingPairView
import app.features.market.BookCache
import app.main.ItemClickSupport
import app.main.NumberUtils
import app.main.PreferenceStore
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.features.exchange.book.BookItem
import com.beldarex.model.BookResponse
import com.beldarex.model.BooksObject
import com.beldarex.model.OrderHistory
import com.beldarex.model.Side
import com.beldarex.model.TradingPair
import com.beldarex.widget.CobxEditText
import com.jakewharton.rxbinding2.view.clicks
import mehdi.sakout.fancybuttons.FancyButton
import org.jetbrains.anko.runOnUiThread
import app.common.applySchedulers
import unnamed.ScrollToTopRunnable
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

/**
 * An order book panel for one trading pair. Bid and ask levels are kept in sorted maps keyed by
 * rounded price, filled from a snapshot and then changed by incremental updates. Open orders mark
 * the levels where they sit. reset() turns the maps into cumulative-depth lists and binds them to
 * the buy and sell lists.
 */
@SuppressLint("ViewConstructor")
class OrderBookView(private val contextRef: WeakReference<Context>) : TradingPairView(contextRef.get()) {

    // ========================================
    // Properties
    // ========================================

    internal var mTradingPair: TradingPair? = null
    /**
     * Despite its name, reset() stores here the larger of the two sides' final running totals, and
     * bindBookList passes it to the adapters as maxValue.
     */
    private var lastPrice: Double = 0.0

    /**
     * Grouping steps come from the trading pair as decimal strings; a higher index is coarser,
     * since the minus button increases it.
     */
    private var precisions: MutableList<String> = mutableListOf()
    private var precisionIndex: Int = 0

    /**
     * Keys are prices rounded to the quote scale, so levels that round to the same price share one
     * entry. The skip list iterates in ascending key order, so the highest bid is the last entry.
     */
    private val bidMap: ConcurrentSkipListMap<Double, BookItem> = ConcurrentSkipListMap()
    private val askMap: ConcurrentSkipListMap<Double, BookItem> = ConcurrentSkipListMap()

    /**
     * Only open orders are kept here, keyed by orderId. They set hasMyOrder on levels in snapshots
     * and updates.
     */
    private var orderHistoryMap: HashMap<String, OrderHistory> = HashMap()

    /**
     * Holds the first non-empty precision list seen for each trading pair id; it is filled in
     * updatePrecisions.
     */
    private val precisionsByPair = HashMap<String, List<String>>()

    private var bidAdapter: OrderbookAdapter? = null
    private var askAdapter: OrderbookAdapter? = null

    // ========================================
    // Diff Callback
    // ========================================

    private class OrderBookDiffCallback(
        private val oldList: List<BookItem>,
        private val newList: List<BookItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are treated as the same item when their price matches, so an amount change at one
         * price becomes a change rather than a remove plus an insert.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            oldList[oldPosition].price == newList[newPosition].price

        /**
         * This relies on BookItem equality; any field difference, including hasMyOrder, counts as
         * changed content.
         */
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            oldList[oldPosition] == newList[newPosition]
    }

    init {
        // The page layout is inflated with no parent and then added as this view's only child.
        val view = View.inflate(contextRef.get(), R.layout.book_page, null)
        addView(view)

        // Clicks are throttled to one per 500 ms. The filter drops minus clicks once the coarsest
        // step is selected, so stepPrecision never reaches past the end of the list.
        applySchedulers(
            true,
            findViewById<ImageButton>(R.id.minus).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter { precisionIndex < precisions.size - 1 }
        ).subscribe({ stepPrecision(false) }, { it.printStackTrace() })

        // Plus clicks are dropped at index 0, so the index never goes below zero from this button.
        applySchedulers(
            true,
            findViewById<ImageButton>(R.id.plus).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter { precisionIndex > 0 }
        ).subscribe({ stepPrecision(true) }, { it.printStackTrace() })

        // Both buttons start greyed out until updatePrecisions knows how many steps the pair has.
        setButtonEnabled(findViewById(R.id.minus), false)
        setButtonEnabled(findViewById(R.id.plus), false)
    }

    // ========================================
    // Rounding / Parsing helpers
    // ========================================

    private fun roundToQuoteScale(value: Double): Double {
        // A trading pair with a quote scale must be set before this is called; otherwise the !!
        // throws.
        val scale = mTradingPair!!.minQuoteIncrementScale()!!
        return roundWithDigits(value, scale)
    }

    /**
     * Rounds up to the next multiple of step. For example, 0.123 with step 0.01 divides to 12.300,
     * which ceils to 13, giving 13 × 0.01. A zero step returns the value unchanged.
     */
    private fun ceilToStep(value: Double, step: Double): Double {
        if (step == 0.0) {
            return value
        }

        val bigValue = BigDecimal(value.toString())
        val bigStep = BigDecimal(step.toString())
        // A divide with only a rounding mode keeps the scale of the dividend, which here is the
        // number of decimals in value's string form.
        val divided = bigValue.divide(bigStep, RoundingMode.HALF_EVEN)

        return ceil(divided.toDouble()) * step
    }

    /**
     * Parsing always expects '.' as the decimal mark, which is why order prices are normalized
     * with Locale.US first.
     */
    private fun parsePrice(value: String): Double = value.toDouble()

    private fun accumulateDepth(
        source: List<BookItem>,
        side: Side,
        maxRows: Int
    ): List<BookItem> {
        // Bids are reversed so the highest price comes first, while asks keep ascending order with
        // the lowest first. Only the first maxRows levels nearest the spread are kept.
        val bids = source
            .let { list -> if (side == Side.BID) list.reversed() else list }
            .take(maxRows)
        val result = mutableListOf<BookItem>()
        var running = 0.0

        // Each row carries the running sum up to and including itself. Amounts 2, 3 and 1 give
        // totals of 2, 5 and 6.
        for (item in bids) {
            running += item.amount
            result.add(
                BookItem(
                    item.price,
                    item.amount,
                    running,
                    item.hasMyOrder
                )
            )
        }

        return result
    }

    /**
     * Copies the map's values in ascending price order into a list that is not changed by later
     * map updates.
     */
    private fun toBookList(source: ConcurrentSkipListMap<Double, BookItem>): List<BookItem> {
        val list = ArrayList<BookItem>(source.size)
        for ((_, item) in source) {
            list.add(item)
        }
        return list.toList()
    }

    /**
     * Returns the bids first and the asks second, each limited to maxRows levels.
     */
    fun getBooks(maxRows: Int = 20): Pair<List<BookItem>, List<BookItem>> =
        accumulateDepth(toBookList(bidMap), Side.BID, maxRows) to
            accumulateDepth(toBookList(askMap), Side.ASK, maxRows)

    // ========================================
    // Precision / View helpers
    // ========================================

    // The minus button moves to the next (coarser) precision, the plus button to the previous one
    private fun stepPrecision(plus: Boolean) {
        // Minus moves one index up and plus moves one index down; the click filters in init keep
        // the result inside the list.
        val newIndex = if (!plus) precisionIndex + 1 else precisionIndex - 1
        selectPrecision(precisionIndex, newIndex)
    }

    private fun selectPrecision(old: Int, new: Int) {
        // An index past the end is ignored, leaving the current precision unchanged.
        if (new >= this.precisions.size) {
            return
        }

        this.precisionIndex = new
        findViewById<ImageButton>(R.id.minus).isEnabled =
            this.precisionIndex < this.precisions.size - 1
        findViewById<ImageButton>(R.id.plus).isEnabled =
            this.precisionIndex > 0

        // The chosen step is stored before the books are cleared and reloaded.
        PreferenceStore.getInstance().setLastBookPrecision(this.precisions[this.precisionIndex])
        // Levels grouped at the old step are dropped first, so they never mix with the snapshot
        // fetched at the new step.
        clearBooks()

        // A fresh snapshot at the new step is requested, and OrderBookHandler receives the result.
        context.getMarketRepository()
            .getOrderBook(
                mTradingPair!!.tradingPairId,
                this.precisions[this.precisionIndex]
            )
            .subscribe(OrderBookHandler(this), StackTraceLogger.instance)

        // The socket subscription is moved from the old step to the new one, which is why the old
        // index is passed in.
        SocketFeeds.changeBookPrecision(
            this.precisions[old],
            this.precisions[this.precisionIndex],
            this.mTradingPair!!.tradingPairId
        )
    }

    private fun setButtonEnabled(view: ImageButton, enabled: Boolean) {
        view.isEnabled = enabled
        // mutate() gives this button its own drawable state, so the grey tint does not affect
        // other views that use the same drawable.
        val drawable = view.drawable?.mutate()

        if (enabled) {
            drawable?.colorFilter = null
        } else {
            // A disabled button is tinted dark grey with SRC_IN; enabling it removes the filter.
            drawable?.setColorFilter(
                ContextCompat.getColor(context, R.color.darkGray),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Fills a price-alert dialog for a long-pressed level. The pair name is shown with "/" instead
     * of "-" and the level price is shown at the quote scale.
     */
    internal fun showAddDialog(dialog: MaterialDialog, item: BookItem, rootView: View) {
        val view = dialog.customView ?: return
        val button = view.findViewById<FancyButton>(R.id.trading_pair_btn)
        val editText = view.findViewById<CobxEditText>(R.id.price_alert_form_price)

        button.setText(PreferenceStore.getInstance().lastTradingPair.replace("-", "/"))
        editText.text = formatPrice(item.price)

        val context = rootView.context
        val requiredButton = view.findViewById<FancyButton>(R.id.add_btn)

        requiredButton.isEnabled = true
        // Clicks are throttled to one per 200 ms. Each click runs PriceAlertSubmitter with no
        // limit on concurrent submissions, and errors go to simpleHandleApiError.
        requiredButton.clicks()
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .flatMap(
                PriceAlertSubmitter(button, editText, context, this, dialog, item, rootView),
                false,
                Int.MAX_VALUE
            )
            .subscribe({ }, context::simpleHandleApiError)
    }

    private fun updateBookList(items: List<BookItem>, side: Side) {
        when (side) {
            // Asks go to the sell list and bids to the buy list; any other side is ignored.
            Side.ASK -> bindBookList(items, Side.ASK, findViewById(R.id.sell_book))
            Side.BID -> bindBookList(items, Side.BID, findViewById(R.id.buy_book))
            else -> Unit
        }
    }

    private fun bindBookList(
        items: List<BookItem>?,
        side: Side,
        recyclerView: RecyclerView
    ) {
        if (items == null) {
            return
        }

        val layoutManager = recyclerView.layoutManager
        // The scroll state is saved before the data changes and restored at the end, so updates do
        // not move the list.
        val restored = layoutManager?.onSaveInstanceState()
        val existingAdapter = recyclerView.adapter as? OrderbookAdapter

        if (existingAdapter != null) {
            val pair = mTradingPair!!
            val lastPriceValue = lastPrice
            val previous = existingAdapter.items
            val diffResult = DiffUtil.calculateDiff(
                OrderBookDiffCallback(previous, items)
            )

            existingAdapter.tradingPair = pair
            // The adapter's items must be replaced before dispatchUpdatesTo, because the
            // dispatched notifications refer to positions in the new list.
            existingAdapter.items = items.toMutableList()
            diffResult.dispatchUpdatesTo(existingAdapter)
            existingAdapter.maxValue = lastPriceValue
        } else {
            // The first bind for a list creates its adapter, and later binds diff against it.
            recyclerView.adapter = OrderbookAdapter(
                mTradingPair!!,
                items.toMutableList(),
                side,
                lastPrice
            )
        }

        when (side) {
            Side.ASK -> askAdapter = recyclerView.adapter as? OrderbookAdapter
            Side.BID -> bidAdapter = recyclerView.adapter as? OrderbookAdapter
            else -> Unit
        }

        // The long-click listener is rebuilt on every bind so it sees the current list of items.
        ItemClickSupport.from(recyclerView).itemLongClickListener =
            OrderLongClickListener(this, recyclerView, items)

        val currentLayout = recyclerView.layoutManager
        currentLayout?.onRestoreInstanceState(restored)
    }

    // ========================================
    // Other rounding helpers
    // ========================================

    private fun roundToBaseScale(value: Double): Double {
        // A trading pair with a base unit scale must be set before this is called; otherwise the
        // !! throws.
        val scale = mTradingPair!!.minBaseUnitScale()!!
        return roundWithDigits(value, scale)
    }

    /**
     * Rounds down to a multiple of step, but never to zero or below. For example, 0.004 with step
     * 0.01 floors to 0, so it falls back to ceilToStep and gives 0.01.
     */
    private fun floorToStep(value: Double, step: Double): Double {
        if (step == 0.0) {
            return value
        }

        val floored = when (step) {
            0.0 -> value
            else -> {
                val bigValue = BigDecimal(value.toString())
                val bigStep = BigDecimal(step.toString())
                val divided = bigValue.divide(bigStep, RoundingMode.HALF_EVEN)
                floor(divided.toDouble()) * step
            }
        }

        return if (floored > 0) {
            floored
        } else {
            ceilToStep(value, step)
        }
    }

    private fun formatPrice(value: Double): String {
        val scale = mTradingPair!!.minQuoteIncrementScale()!!
        return formatDoubleWithDigits(value, scale)
    }

    // ========================================
    // Booking operation
    // ========================================

    private fun clearBooks() {
        // The maps are cleared at once on the calling thread, while the adapters are cleared later
        // on the UI thread.
        askMap.clear()
        bidMap.clear()

        contextRef.get()?.runOnUiThread {
            askAdapter?.let { adapter ->
                adapter.clearItems()
                adapter.notifyDataSetChanged()
            }
            bidAdapter?.let { adapter ->
                adapter.clearItems()
                adapter.notifyDataSetChanged()
            }
            // This drops only this view's handles. The RecyclerViews still hold the emptied
            // adapters, so the next bindBookList diffs against an empty list.
            askAdapter = null
            bidAdapter = null
        }
    }

    private fun publishBooks() {
        // Sends every level to BookCache in ascending price order, with the bids first and the
        // asks second.
        BookCache.updateBooks(
            bidMap.map { it.value }.toMutableList(),
            askMap.map { it.value }.toMutableList()
        )
    }

    private fun getSpread(): Pair<Double, Double> {
        // Returns the highest bid and the lowest ask; an empty side gives 0.0.
        val bid = bidMap.lastEntry()?.value?.price ?: 0.0
        val ask = askMap.firstEntry()?.value?.price ?: 0.0
        return bid to ask
    }

    /**
     * Rebuilds the visible book from the maps. It does nothing until a trading pair is set.
     */
    override fun reset() {
        if (mTradingPair == null) {
            return
        }

        findViewById<TextView>(R.id.spread).text = "---"

        val (buyBooks, sellBooks) = getBooks()

        publishBooks()

        lastPrice = when {
            buyBooks.isEmpty() -> sellBooks.lastOrNull()?.accumAmount ?: 0.0
            // The first branch already handles the case where both sides are empty, so this side
            // always has a last row here.
            sellBooks.isEmpty() -> buyBooks.lastOrNull()!!.accumAmount
            else -> max(buyBooks.last().accumAmount, sellBooks.last().accumAmount)
        }

        // Each list is bound in its own UI-thread task, bids first and then asks.
        contextRef.get()?.runOnUiThread {
            updateBookList(buyBooks, Side.BID)
        }

        contextRef.get()?.runOnUiThread {
            updateBookList(sellBooks, Side.ASK)
        }

        // The spread is shown only when both sides have levels; otherwise the "---" placeholder
        // stays. For example, a bid of 99.5 and an ask of 100.0 show 0.5.
        if (askMap.isNotEmpty() && bidMap.isNotEmpty()) {
            val (bid, ask) = getSpread()
            val spread = abs(bid - ask)
            findViewById<TextView>(R.id.spread).text = formatPrice(spread)
        }
    }

    /**
     * Replaces both sides with a full snapshot. Each level's price is rounded to the quote scale
     * and its size to the base scale.
     */
    fun updateSnapshot(data: BookResponse.OrderBookData) {
        askMap.clear()
        bidMap.clear()

        val process = { books: BooksObject, side: Side, map: ConcurrentSkipListMap<Double, BookItem> ->
            val price = roundToQuoteScale(parsePrice(books.price))
            val size = roundToBaseScale(parsePrice(books.size))

            val group = if (precisionIndex in 0..precisions.lastIndex) {
                precisions[precisionIndex]
            } else {
                // With no selected step and no pair steps, the group is "0". A zero step leaves
                // order prices ungrouped.
                mTradingPair!!.precisions.firstOrNull() ?: "0"
            }

            val groupValue = roundToQuoteScale(parsePrice(group))
            val collected = orderHistoryMap
                .map { (key, value) ->
                    val normalized = NumberUtils.normalizeNumber(value.price, java.util.Locale.US)
                    // Each open order's price is moved onto the grouping step, rounding asks up
                    // and bids down. An ask at 100.3 with a step of 0.5 matches the 100.5 level.
                    var orderPrice = roundToQuoteScale(parsePrice(normalized))
                    orderPrice = if (value.side == Side.ASK) {
                        ceilToStep(orderPrice, groupValue)
                    } else {
                        floorToStep(orderPrice, groupValue)
                    }

                    // Re-rounding removes floating-point noise left by the step multiplication, so
                    // the value can equal the rounded level price exactly.
                    if (normalized.contains(".")) {
                        orderPrice = roundToQuoteScale(orderPrice)
                    }

                    key to OrderHistory(
                        orderId = value.orderId,
                        tradingPair = value.tradingPair,
                        source = value.source,
                        side = value.side,
                        type = value.type,
                        price = orderPrice.toString(),
                        amount = value.amount,
                        filled = value.filled,
                        status = value.status,
                        timestamp = value.timestamp
                    )
                }
                .toMap()
            val hasMyOrder = collected.any { (_, history) ->
                side == history.side && price == parsePrice(history.price)
            }

            val bookItem = BookItem(price, size, hasMyOrder = hasMyOrder)
            map[price] = bookItem
        }

        // Asks are processed before bids; duplicate rounded prices overwrite each other, and the
        // last one wins.
        for (books in data.asks) {
            process(books, Side.ASK, askMap)
        }

        for (books in data.bids) {
            process(books, Side.BID, bidMap)
        }

        publishBooks()

        // Both lists are set to fixed size, and a scroll to the top is posted 200 ms later.
        findViewById<RecyclerView>(R.id.sell_book).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.buy_book).setHasFixedSize(true)

        postDelayed(
            ScrollToTopRunnable(0, findViewById<RecyclerView>(R.id.sell_book)),
            200
        )

        postDelayed(
            ScrollToTopRunnable(1, findViewById<RecyclerView>(R.id.buy_book)),
            200
        )
    }

    /**
     * Applies one incremental change. The size is added to an existing level, or it creates a new
     * level when the price is not yet in the map.
     */
    fun applyUpdate(books: BooksObject, side: Side) {
        val map = if (side == Side.BID) bidMap else askMap
        val price = roundToQuoteScale(parsePrice(books.price))
        val size = roundToBaseScale(parsePrice(books.size))

        val group = if (precisionIndex in 0..precisions.lastIndex) {
            precisions[precisionIndex]
        } else {
            // Unlike the snapshot, the fallback here is the pair's minimum base unit rather than
            // "0".
            mTradingPair!!.precisions.firstOrNull() ?: mTradingPair!!.minBaseUnit()!!
        }

        val groupValue = roundToQuoteScale(parsePrice(group))
        val collected = orderHistoryMap
            .map { (key, value) ->
                val price = NumberUtils.normalizeNumber(value.price, java.util.Locale.US)
                var orderPrice = roundToQuoteScale(parsePrice(price))
                // Open orders are grouped exactly as in updateSnapshot, rounding asks up and bids
                // down.
                orderPrice = if (value.side == Side.ASK) {
                    ceilToStep(orderPrice, groupValue)
                } else {
                    floorToStep(orderPrice, groupValue)
                }

                if (price.contains(".")) {
                    orderPrice = roundToQuoteScale(orderPrice)
                }

                key to OrderHistory(
                    orderId = value.orderId,
                    tradingPair = value.tradingPair,
                    source = value.source,
                    side = value.side,
                    type = value.type,
                    price = orderPrice.toString(),
                    amount = value.amount,
                    filled = value.filled,
                    status = value.status,
                    timestamp = value.timestamp
                )
            }
            .toMap()
        // A new level is marked when an open order on the same side groups to exactly this rounded
        // price.
        val hasMyOrder = collected.any { (_, history) ->
            side == history.side && price == parsePrice(history.price)
        }

        if (!map.contains(price)) {
            // A new level is created only for a positive size, so a removal for an unknown price
            // is ignored.
            if (size.toString() != "0.0" && size > 0) {
                val bookItem = BookItem(price, size, hasMyOrder = hasMyOrder)
                map[price] = bookItem
            }
        } else {
            val bookItem = map[price]

            if (bookItem != null) {
                bookItem.amount += size

                // A level whose total reaches zero or below is removed. For example, 1.5 plus an
                // update of -1.5 gives 0.0 and removes the level.
                if (bookItem.amount.toString() == "0.0" || bookItem.amount < 0.0) {
                    map.remove(price)
                }
            }
        }

        // The cache is refreshed, but the lists change only when reset() runs.
        BookCache.updateBooks(
            bidMap.map { it.value }.toMutableList(),
            askMap.map { it.value }.toMutableList()
        )
    }

    /**
     * Moves each order's marker to its current price and keeps only open orders in
     * orderHistoryMap.
     */
    fun updateOrders(orders: List<OrderHistory>) {
        for (order in orders) {
            val map = if (order.side == Side.BID) bidMap else askMap
            val price = roundToQuoteScale(parsePrice(NumberUtils.normalizeNumber(order.price, java.util.Locale.US)))
            val hasMyOrder = order.isOpen

            // A known order has its mark cleared at the previously stored price first, so a moved
            // order does not leave a stale marker behind.
            if (orderHistoryMap.containsKey(order.orderId)) {
                val oldOrder = orderHistoryMap[order.orderId] as OrderHistory
                val oldPrice = roundToQuoteScale(
                    parsePrice(NumberUtils.normalizeNumber(oldOrder.price, java.util.Locale.US))
                )
                val oldItems = map.filterValues { it.price == oldPrice }

                for (items in oldItems) {
                    items.value.hasMyOrder = false
                }
            }

            // Levels at the order's price take its open state, which is cleared when the order is
            // filled or cancelled.
            val items = map.filterValues { it.price == price }

            for (item in items) {
                item.value.hasMyOrder = hasMyOrder
            }

            if (hasMyOrder) {
                orderHistoryMap[order.orderId] = order
            } else {
                orderHistoryMap.remove(order.orderId)
            }
        }
    }

    /**
     * Reloads the steps from the current pair, updates the group label and enables the buttons. It
     * must run after setTradingPair, which empties the list.
     */
    fun updatePrecisions() {
        if (!precisionsByPair.containsKey(mTradingPair!!.tradingPairId)) {
            val items = mTradingPair!!.precisions.toList()

            if (items.isNotEmpty()) {
                precisionsByPair[mTradingPair!!.tradingPairId] = items
            }
        }

        // precisionIndex is not changed here, so it must already be a valid position in the new
        // list.
        precisions = mTradingPair!!.precisions.toMutableList()

        if (precisions.isNotEmpty()) {
            findViewById<TextView>(R.id.group).text =
                formatBigDecimal(precisions[precisionIndex].toBigDecimal())
        } else {
            findViewById<TextView>(R.id.group).text = "---"
        }

        setButtonEnabled(
            findViewById(R.id.minus),
            precisionIndex < precisions.size - 1
        )
        // Plus is enabled above index 0, and minus is enabled below the last index.
        setButtonEnabled(
            findViewById(R.id.plus),
            precisionIndex > 0
        )
    }

    // ========================================
    // Getter & Setter
    // ========================================

    internal fun getCurrentPrecision(): String? =
        if (precisions.size > precisionIndex) precisions[precisionIndex] else null

    /**
     * A step that is not in the list is ignored.
     */
    internal fun setPrecision(precision: String) {
        val target = precisions.indexOf(precision)

        if (target >= 0) {
            selectPrecision(this.precisionIndex, target)
        }
    }

    override fun setTradingPair(pair: TradingPair) {
        // Setting an equal pair again is a no-op, so the existing books and orders are kept.
        if (pair == mTradingPair) {
            return
        }

        contextRef.get()?.runOnUiThread {
            findViewById<TextView>(R.id.spread).text = "---"
            findViewById<TextView>(R.id.group).text = "---"
        }

        // The old pair's levels and order markers are dropped before the new pair is stored.
        clearBooks()
        orderHistoryMap.clear()

        this.mTradingPair = pair
        this.precisions.clear()
        // The stored precision and the index are reset so the new pair starts at its first step.
        PreferenceStore.getInstance().setLastBookPrecision("")
        this.precisionIndex = 0
    }
}
