/*
 * Shows a list of funding currencies that the user can sort by column. onCreate binds the layout,
 * titles the toolbar from the intent's "currency" extra, and hands this activity to the sort and
 * item-click listeners, which reach back into its internal fields and icon methods. The adapter is
 * built over the shared items list. Loan tickers are fetched from the view model's repository, and
 * the subscription is added to the model's composite disposable.
 */
package com.beldarex.features.funding.selector

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.main.ItemClickSupport
import app.main.LockAwareActivity
import app.databinding.ToolbarBinding
import funding.loan.ui.PrivaLinItem
import app.privalin.CurrencyItemClickListener
import app.privalin.CurrencyListConsumer
import app.privalin.CurrencyListObserver
import app.privalin.ErrorPrintConsumer
import app.privalin.FundingCurrencyAdapter
import app.privalin.PrivaLinViewModel
import app.privalin.SortColumnClickListener
import app.privalin.SortRadioCheckListener
import app.ui.SpacingItemDecoration
import app.common.dpToPxRaw
import com.beldarex.exchange.R
import com.beldarex.widget.ContentCenterRadioButton
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_funding_currency_selector.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class FundingCurrencySelectorActivity : LockAwareActivity() {
    internal val viewModel by viewModel<PrivaLinViewModel>()
    internal val items = mutableListOf<PrivaLinItem>()
    internal val adapter = FundingCurrencyAdapter(items)

    internal var sortDescending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ToolbarBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_funding_currency_selector)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        toolbar.title = intent.getStringExtra("currency")
        setSupportActionBar(toolbar)
        // The sort group is reached by a safe call, so a layout without it still loads the list
        // without sorting. The recycler view gets no such check.
        sorting_radio_group?.apply {
            // Every column starts with the neutral arrow before any listener can fire.
            resetSortIcons()
            setOnCheckedChangeListener(SortRadioCheckListener(this@FundingCurrencySelectorActivity))
            // Each column's child index goes to its click listener, so the order of the group's
            // children decides which column an index means.
            for (i in 0 until childCount) {
                getChildAt(i).setOnClickListener(SortColumnClickListener(i, this@FundingCurrencySelectorActivity))
            }
        }

        recycler_view.apply {
            adapter = this@FundingCurrencySelectorActivity.adapter
            setHasFixedSize(true)
            // 10 dp is turned into pixels and truncated to an Int for the gap between rows.
            addItemDecoration(SpacingItemDecoration(dpToPxRaw(context, 10).toInt()))
            ItemClickSupport.from(this).itemClickListener = CurrencyItemClickListener(this@FundingCurrencySelectorActivity)
        }

        viewModel.tickers.observe(this, CurrencyListObserver(this))
        // Load the loan tickers; the subscription is kept in the view model's disposables
        viewModel.let { model ->
            model.marketRepository.getLoanTickers()
                .subscribe(CurrencyListConsumer(model), ErrorPrintConsumer)
                .addTo(model.compositeDisposable)
        }
    }

    internal fun resetSortIcons() {
        var icon: Drawable?
        val iconSize = dpToPxRaw(this, 12).toInt()
        // One drawable instance is shared by all four columns. Bounds are set to a 12 dp square
        // because compound drawables are drawn using their own bounds. If getDrawable returns
        // null, each column's end icon is cleared.
        getDrawable(R.drawable.ic_sorting_arrow).apply {
            icon = this
            this?.setBounds(0, 0, iconSize, iconSize)
        }

        name_col.setCompoundDrawablesRelative(null, null, icon, null)
        volume_col.setCompoundDrawablesRelative(null, null, icon, null)
        rate_col.setCompoundDrawablesRelative(null, null, icon, null)
        change_col.setCompoundDrawablesRelative(null, null, icon, null)
    }

    /**
     * Only the given button's icon changes: down arrow when descending, up arrow otherwise. The
     * other columns keep whatever icon they had.
     */
    internal fun setSortIcon(button: ContentCenterRadioButton, descending: Boolean) {
        val iconSize = dpToPxRaw(this, 12).toInt()
        if (descending) {
            getDrawable(R.drawable.ic_sorting_down).apply {
                this?.setBounds(0, 0, iconSize, iconSize)
            }.also {
                button.setCompoundDrawablesRelative(null, null, it, null)
            }
        } else {
            getDrawable(R.drawable.ic_sorting_up).apply {
                this?.setBounds(0, 0, iconSize, iconSize)
            }.also {
                button.setCompoundDrawablesRelative(null, null, it, null)
            }
        }
    }
}
