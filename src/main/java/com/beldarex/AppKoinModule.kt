/*
 * Declares the app's Koin dependency graph: seven repositories, each obtained from the application
 * object, and the view models that consume them. The single blocks keep one repository instance
 * per type. Each viewModel block builds a view model whose constructor arguments are resolved by
 * type through get(). Declaration order does not matter, since Koin resolves definitions lazily on
 * request.
 */
package com.beldarex

import app.common.getAccountRepository
import app.common.getFundingRepository
import app.common.getMarketRepository
import app.common.getTradingRepository
import app.common.getUserRepository
import app.common.getWalletRepository
import app.common.getWebRepository
import funding.loan.ui.FundingViewModel
import app.funding.form.FundingFormViewModel
import app.funding.loan.FundingViewModel as LoanFundingViewModel
import app.funding.renew.FundingOfferViewModel
import app.funding.FundingBookViewModel as FundingOverviewViewModel
import app.privalin.PrivaLinViewModel
import app.exchange.MarketViewModel
import app.errors.codes.TradeFormViewModel as MarketTradingViewModel
import account.settings.CobAsFeeViewModel as FeeTokenViewModel
import account.settings.CobPointViewModel as PointsViewModel
import app.campaign.TickerViewModel
import app.trade.view.TradeViewModel
import app.trade.chart2.ChartViewModel
import app.trade.editorder.OpenOrdersViewModel
import app.trade.orderbook.OrderBookViewModel
import app.enummap.mixed.OpenOrdersViewModel as TradeOrdersViewModel
import app.enummap.error.PositionViewModel
import app.enummap.sort.SelectorViewModel
import app.model.summary.TradeSourceViewModel
import app.trading.TradingViewModel
import app.enummap.wallet.BalanceViewModel
import deposit.pager.CurrencyViewModel
import deposit.viewmodel.DepositViewModel
import wallet.transfer.ui.TransferViewModel
import app.enummap.withdraw.WithdrawViewModel
import org.koin.androidx.viewmodel.ext.koin.viewModel
import org.koin.dsl.context.ModuleDefinition

/**
 * Being a Function1 over ModuleDefinition lets an instance serve wherever Koin expects a
 * module-definition lambda, with app supplying the repositories.
 */
class AppKoinModule(private val app: BeldarexApp)
    : Function1<ModuleDefinition, Unit> {

    /**
     * with(module) makes single and viewModel resolve against the given definition, and the block
     * yields Unit to match the declared return type.
     */
    override fun invoke(module: ModuleDefinition): Unit = with(module) {
        // Repositories
        single { app.getWalletRepository() }
        // Every get() in the view models below must match one of these registered types; an
        // unregistered type fails only when that view model is first requested.
        single { app.getTradingRepository() }
        single { app.getMarketRepository() }
        single { app.getFundingRepository() }
        single { app.getAccountRepository() }
        single { app.getUserRepository() }
        single { app.getWebRepository() }

        // view models
        viewModel { TradingViewModel(get(), get(), get()) }
        viewModel { TickerViewModel(get()) }
        viewModel { BalanceViewModel(get()) }
        viewModel { DepositViewModel(get()) }
        viewModel { WithdrawViewModel(get(), get()) }
        viewModel { CurrencyViewModel(get()) }
        viewModel { TransferViewModel(get(), get()) }
        // Built with no arguments, so it draws nothing from the graph.
        viewModel { TradeSourceViewModel() }
        viewModel { MarketTradingViewModel(get(), get()) }
        viewModel { OpenOrdersViewModel(get()) }
        viewModel { MarketViewModel(get(), get(), get()) }
        viewModel { FundingViewModel(get()) }
        viewModel { FundingFormViewModel(get(), get(), get()) }
        viewModel { FundingOverviewViewModel(get(), get()) }
        viewModel { FundingOfferViewModel(get(), get(), get()) }
        // LoanFundingViewModel is an alias for a class distinct from the FundingViewModel above,
        // so the two definitions register separate types.
        viewModel { LoanFundingViewModel(get(), get(), get()) }
        viewModel { FeeTokenViewModel(get()) }
        viewModel { PointsViewModel(get()) }
        viewModel { PrivaLinViewModel(get()) }
        viewModel { SelectorViewModel() }
        viewModel { TradeViewModel(get(), get()) }
        viewModel { ChartViewModel() }
        // Likewise TradeOrdersViewModel and OpenOrdersViewModel are different classes, so neither
        // definition overrides the other.
        viewModel { TradeOrdersViewModel(get()) }
        viewModel { OrderBookViewModel(get()) }
        viewModel { PositionViewModel(get(), get()) }
    }
}
