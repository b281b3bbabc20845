/*
 * Builds the order dialog's argument Bundle inside an Anko async block, then hands off to
 * ShowOrderDialogCallback on the UI thread. The Bundle holds the pair, the last trade price read
 * from the header text, a target dialog height derived from the offset and view heights, and
 * copies of the order book's bids and asks.
 */
package com.beldarex.features.exchange

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.beldarex.exchange.R
import com.beldarex.widget.AppViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView

import app.main.NumberUtils

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.uiThread

import java.util.ArrayList
import java.util.Locale

import kotlin.math.abs

class ShowOrderDialogLambda(
                           val height: Float,
                           val fragment: ExchangeFragment,
                           useCommit: Boolean
) : (AnkoAsyncContext<ExchangeFragment>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<ExchangeFragment>) {
        val args = Bundle()
        args.putSerializable("pair", fragment.pair)

        val headerHeight = fragment.requireView().findViewById<View>(R.id.exchange_header)!!
        // Takes the first space-separated token of the header price text, for example "123.45 USD"
        // gives "123.45", and passes it to NumberUtils.normalizeNumber with the device locale.
        args.putString("last_trade_price",
            NumberUtils.normalizeNumber(
                headerHeight.findViewById<TextView>(R.id.price_header)
                    .text.toString()
                    .split(" ")[0],
                Locale.getDefault()
            )
        )

        val pageViewHeight = fragment.requireView().findViewById<AppViewPager>(R.id.exchange_pager).height
        val buttonLayoutHeight = fragment.requireView().findViewById<FrameLayout>(R.id.exchange_trade_btn_layout).height
        val tabBarHeight = fragment.requireActivity()
            .findViewById<BottomNavigationView>(R.id.navigation)
            .height
        // Offset plus the heights of the trade button layout, pager and bottom navigation
        val headerShrinkHeight = abs(height) + buttonLayoutHeight + pageViewHeight + tabBarHeight
        // 24 / 2 is integer division, so 12 dp converted to pixels is added. Example: offset -50,
        // button 100, pager 600, tab bar 150 gives 900 plus 12 dp, truncated to Int.
        args.putInt(
            "customized_height",
            (headerShrinkHeight + fragment.requireActivity().dip(24 / 2)).toInt()
        )
        fragment.bookPage.bookPageView.let {
            val (bids, asks) = it.getBooks()
            // Wrapped in ArrayList because putParcelableArrayList accepts only ArrayList.
            args.putParcelableArrayList("bids", ArrayList(bids))
            args.putParcelableArrayList("asks", ArrayList(asks))
        }

        fragment.orderDialog.arguments = args

        p1.uiThread(ShowOrderDialogCallback(this))
    }
}
