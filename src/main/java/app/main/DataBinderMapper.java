/*
 * Maps layout resources to their generated binding classes for the data-binding framework. The
 * static block fills layoutIds, keyed by each R.layout id, with a small local constant.
 * getDataBinder looks that constant up, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding, throwing on a wrong or missing
 * tag. getLayoutId runs the other way, from a tag string to the R.layout id, and
 * collectDependencies names one further mapper. A layout is only bound when its constant, its put,
 * its switch case and its tag string all agree.
 */
package app.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CobPointsBindingImpl;
import app.databinding.CobPointsBindingImpl2;
import app.databinding.FundingOrdersFragmentBindingImpl;
import app.databinding.KycFatcaFormBinding;
import app.databinding.KycFormBinding4;
import app.databinding.KycFormBindingImpl;
import app.databinding.ListItemLoanBindingImpl;
import app.databinding.ListItemTradeBindingImpl;
import app.databinding.ListStateBinding;
import app.databinding.MarketListBinding;
import app.databinding.LoanOrderItemBindingImpl;
import app.databinding.OpenOrdersBindingImpl;
import app.databinding.OrderHistoryBindingImpl;
import app.databinding.OrderBookBindingImpl2;
import app.databinding.OrderBookItemBindingImpl;
import app.databinding.TickerBinding;
import app.databinding.TradeChartBindingImpl;
import app.databinding.RefreshListBindingImpl;
import app.databinding.ExchangeBinding;
import app.databinding.ListScreenBindingImpl;
import app.databinding.SearchToolbarBindingImpl;
import app.databinding.TickerItemBindingImpl;
import app.databinding.TabsBindingImpl;
import app.databinding.LoanFormBindingImpl;
import app.databinding.OrderBookBindingImpl;
import app.databinding.ListItemFundingBookBindingImpl;
import app.databinding.FundingLoanItemBindingImpl;
import app.databinding.FundingOrderModifyBinding;
import app.databinding.SortingListBinding;
import app.databinding.CurrencyItemBindingImpl;
import app.databinding.PrivaLinBinding;
import app.databinding.IndicatorBindingImpl;
import app.databinding.WalletBalanceItemBinding;
import app.databinding.TransferFormBindingImpl;
import app.databinding.CurrencyDetailBindingImpl;
import app.databinding.CurrencyPageViewBindingImpl;
import app.databinding.DepositMemoBinding;
import app.databinding.PositionBinding;
import app.databinding.PositionBindingImpl;
import app.databinding.PositionSummaryBinding;
import app.databinding.TradingPairInfoBinding;
import app.databinding.WithdrawalBinding;
import app.databinding.TradingFormBinding;

import com.beldarex.exchange.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx mapper base so the framework can call the four overrides below; the class
 * keeps no per-instance state, only the static layoutIds table.
 */
public class DataBinderMapper extends androidx.databinding.DataBinderMapper {
  /**
   * Local layout constants run densely from 1, one for each layout whose binding class is
   * built. Zero must stay unused, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats that as an unknown layout.
   */
  final static int LAYOUT_FRAGMENTFUNDINGORDERS = 1;

  /**
   * Maps fragment_positions, which getDataBinder binds with ListStateBinding; binding class names
   * here often differ from the layout names, so check the case rather than guessing from a name.
   */
  final static int LAYOUT_FRAGMENTPOSITIONS = 2;

  /**
   * Maps list_item_loan to ListItemLoanBindingImpl, whereas list_item_loan_order below uses
   * LoanOrderItemBindingImpl.
   */
  final static int LAYOUT_LISTITEMLOAN = 3;

  /**
   * Adding a layout takes three matching edits: a new constant, a put in the static block and a
   * case in getDataBinder. If the case is left out, getDataBinder returns null for that layout.
   */
  final static int LAYOUT_LISTITEMLOANORDER = 4;

  /**
   * Maps fragment_kyc_fatca to KycFatcaFormBinding; the other two KYC layouts use KycFormBinding4
   * and KycFormBindingImpl, so the three are distinct classes.
   */
  final static int LAYOUT_FRAGMENTKYCFATCA = 5;

  /**
   * Maps fragment_kyc_proof_of_identity to KycFormBinding4.
   */
  final static int LAYOUT_FRAGMENTKYCPROOFOFIDENTITY = 6;
  /**
   * Maps fragment_trade to TickerBinding, not to a class named after trade.
   */
  final static int LAYOUT_FRAGMENTTRADE = 7;

  /**
   * Maps fragment_chart to TradeChartBindingImpl.
   */
  final static int LAYOUT_FRAGMENTCHART = 8;
  /**
   * Maps activity_main_new to SearchToolbarBindingImpl, while activity_main uses ExchangeBinding;
   * the two layouts never share a binding.
   */
  final static int LAYOUT_ACTIVITYMAINNEW = 9;
  /**
   * Only uniqueness and being positive matter for these values: 41 and 42 sit here beside the main
   * and search activities while numbering resumes at 10 below. The switch matches by value, so
   * declaration order is irrelevant, but a new constant must avoid every value already in use,
   * which now runs to 44.
   */
  final static int LAYOUT_ACTIVITYMAIN = 41;
  /**
   * Maps activity_search to ListScreenBindingImpl.
   */
  final static int LAYOUT_ACTIVITYSEARCH = 42;

  /**
   * Maps fragment_home to RefreshListBindingImpl.
   */
  final static int LAYOUT_FRAGMENTHOME = 10;

  /**
   * Maps activity_trading_pair_selector to MarketListBinding.
   */
  final static int LAYOUT_ACTIVITYTRADINGPAIRSELECTOR = 11;

  /**
   * Maps list_item_ticker to TickerItemBindingImpl, a different class from the TickerBinding used
   * for fragment_trade.
   */
  final static int LAYOUT_LISTITEMTICKER = 12;
  /**
   * activity_cob_as_fee binds with CobPointsBindingImpl and activity_cob_point with
   * CobPointsBindingImpl2; swapping them in the switch would construct the wrong class for the
   * view.
   */
  final static int LAYOUT_ACTIVITYCOBASFEE = 13;

  /**
   * Maps activity_cob_point to CobPointsBindingImpl2.
   */
  final static int LAYOUT_ACTIVITYCOBPOINT = 14;

  /**
   * Maps fragment_kyc_level_3 to KycFormBindingImpl.
   */
  final static int LAYOUT_FRAGMENTKYCLEVEL3 = 15;
  /**
   * Maps fragment_funding to TabsBindingImpl.
   */
  final static int LAYOUT_FRAGMENTFUNDING = 16;

  /**
   * Maps fragment_funding_form to LoanFormBindingImpl.
   */
  final static int LAYOUT_FRAGMENTFUNDINGFORM = 17;

  /**
   * Maps fragment_funding_book to OrderBookBindingImpl; fragment_order_book uses the separate
   * class OrderBookBindingImpl2.
   */
  final static int LAYOUT_FRAGMENTFUNDINGBOOK = 18;

  /**
   * Maps list_item_fundingbook to ListItemFundingBookBindingImpl; its resource name and tag have
   * no underscore between funding and book.
   */
  final static int LAYOUT_LISTITEMFUNDINGBOOK = 19;

  /**
   * Maps list_item_funding_history to FundingLoanItemBindingImpl.
   */
  final static int LAYOUT_LISTITEMFUNDINGHISTORY = 20;

  /**
   * Maps activity_edit_funding_order to FundingOrderModifyBinding.
   */
  final static int LAYOUT_ACTIVITYEDITFUNDINGORDER = 21;

  /**
   * Maps activity_funding_currency_selector to SortingListBinding.
   */
  final static int LAYOUT_ACTIVITYFUNDINGCURRENCYSELECTOR = 22;

  /**
   * Maps list_item_funding_currency to CurrencyItemBindingImpl.
   */
  final static int LAYOUT_LISTITEMFUNDINGCURRENCY = 23;

  /**
   * Maps activity_funding_auto_renew to PrivaLinBinding.
   */
  final static int LAYOUT_ACTIVITYFUNDINGAUTORENEW = 24;

  /**
   * Maps fragment_order_book to OrderBookBindingImpl2.
   */
  final static int LAYOUT_FRAGMENTORDERBOOK = 25;

  /**
   * Maps list_item_order_book to OrderBookItemBindingImpl.
   */
  final static int LAYOUT_LISTITEMORDERBOOK = 26;

  /**
   * Maps list_item_trade to ListItemTradeBindingImpl.
   */
  final static int LAYOUT_LISTITEMTRADE = 27;

  /**
   * Maps fragment_orders_new to OpenOrdersBindingImpl.
   */
  final static int LAYOUT_FRAGMENTORDERSNEW = 28;

  /**
   * Maps list_item_order to OrderHistoryBindingImpl.
   */
  final static int LAYOUT_LISTITEMORDER = 29;

  /**
   * Maps fragment_wallet to IndicatorBindingImpl.
   */
  final static int LAYOUT_FRAGMENTWALLET = 30;

  /**
   * Maps list_item_wallet_balance to WalletBalanceItemBinding.
   */
  final static int LAYOUT_LISTITEMWALLETBALANCE = 31;

  /**
   * Maps activity_transfer to TransferFormBindingImpl.
   */
  final static int LAYOUT_ACTIVITYTRANSFER = 32;

  /**
   * Maps activity_currency to CurrencyDetailBindingImpl.
   */
  final static int LAYOUT_ACTIVITYCURRENCY = 33;

  /**
   * Maps currency_page_view to CurrencyPageViewBindingImpl.
   */
  final static int LAYOUT_CURRENCYPAGEVIEW = 34;

  /**
   * Maps activity_deposit to DepositMemoBinding.
   */
  final static int LAYOUT_ACTIVITYDEPOSIT = 35;

  /**
   * Maps fragment_positions_new to PositionBinding, while positions_page uses PositionBindingImpl;
   * the two class names differ only by the suffix.
   */
  final static int LAYOUT_FRAGMENTPOSITIONSNEW = 36;

  /**
   * Maps content_user_balance to TradingPairInfoBinding.
   */
  final static int LAYOUT_CONTENTUSERBALANCE = 37;

  /**
   * fragment_trade_form and activity_edit_order both bind with TradingFormBinding, so a change to
   * that class affects both layouts.
   */
  final static int LAYOUT_FRAGMENTTRADEFORM = 38;

  /**
   * Shares TradingFormBinding with fragment_trade_form; only the layout id and the tag string
   * checked differ.
   */
  final static int LAYOUT_ACTIVITYEDITORDER = 39;

  /**
   * Maps fragment_withdrawal to WithdrawalBinding.
   */
  final static int LAYOUT_FRAGMENTWITHDRAWAL = 40;

  /**
   * Maps list_item_positions to PositionSummaryBinding.
   */
  final static int LAYOUT_LISTITEMPOSITIONS = 43;

  /**
   * 44 is both the highest value and the count of constants, since each value from 1 to 44 is used
   * exactly once.
   */
  final static int LAYOUT_POSITIONSPAGE = 44;

  /**
   * The initial capacity equals the 44 entries. SparseIntArray grows past it, so the number only
   * sizes the array.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(44);

  static {
    // Each put must pair a layout with the constant whose case checks that same layout's tag;
    // pairing fragment_trade with LAYOUT_FRAGMENTCHART, for example, would send fragment_trade
    // views to the fragment_chart case, whose tag check fails and throws.
    layoutIds.put(R.layout.fragment_funding_orders, LAYOUT_FRAGMENTFUNDINGORDERS);
    layoutIds.put(R.layout.fragment_positions, LAYOUT_FRAGMENTPOSITIONS);
    layoutIds.put(R.layout.list_item_loan, LAYOUT_LISTITEMLOAN);
    layoutIds.put(R.layout.list_item_loan_order, LAYOUT_LISTITEMLOANORDER);
    layoutIds.put(R.layout.fragment_kyc_fatca, LAYOUT_FRAGMENTKYCFATCA);
    layoutIds.put(R.layout.fragment_kyc_proof_of_identity, LAYOUT_FRAGMENTKYCPROOFOFIDENTITY);
    layoutIds.put(R.layout.fragment_trade, LAYOUT_FRAGMENTTRADE);
    layoutIds.put(R.layout.fragment_chart, LAYOUT_FRAGMENTCHART);
    layoutIds.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.activity_trading_pair_selector, LAYOUT_ACTIVITYTRADINGPAIRSELECTOR);
    layoutIds.put(R.layout.list_item_ticker, LAYOUT_LISTITEMTICKER);
    layoutIds.put(R.layout.activity_cob_as_fee, LAYOUT_ACTIVITYCOBASFEE);
    layoutIds.put(R.layout.activity_cob_point, LAYOUT_ACTIVITYCOBPOINT);
    layoutIds.put(R.layout.fragment_kyc_level_3, LAYOUT_FRAGMENTKYCLEVEL3);
    layoutIds.put(R.layout.fragment_funding, LAYOUT_FRAGMENTFUNDING);
    layoutIds.put(R.layout.fragment_funding_form, LAYOUT_FRAGMENTFUNDINGFORM);
    layoutIds.put(R.layout.fragment_funding_book, LAYOUT_FRAGMENTFUNDINGBOOK);
    layoutIds.put(R.layout.list_item_fundingbook, LAYOUT_LISTITEMFUNDINGBOOK);
    layoutIds.put(R.layout.list_item_funding_history, LAYOUT_LISTITEMFUNDINGHISTORY);
    layoutIds.put(R.layout.activity_edit_funding_order, LAYOUT_ACTIVITYEDITFUNDINGORDER);
    layoutIds.put(R.layout.activity_funding_currency_selector, LAYOUT_ACTIVITYFUNDINGCURRENCYSELECTOR);
    layoutIds.put(R.layout.list_item_funding_currency, LAYOUT_LISTITEMFUNDINGCURRENCY);
    layoutIds.put(R.layout.activity_funding_auto_renew, LAYOUT_ACTIVITYFUNDINGAUTORENEW);
    layoutIds.put(R.layout.fragment_order_book, LAYOUT_FRAGMENTORDERBOOK);
    layoutIds.put(R.layout.list_item_order_book, LAYOUT_LISTITEMORDERBOOK);
    layoutIds.put(R.layout.list_item_trade, LAYOUT_LISTITEMTRADE);
    layoutIds.put(R.layout.fragment_orders_new, LAYOUT_FRAGMENTORDERSNEW);
    layoutIds.put(R.layout.list_item_order, LAYOUT_LISTITEMORDER);
    layoutIds.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    layoutIds.put(R.layout.list_item_wallet_balance, LAYOUT_LISTITEMWALLETBALANCE);
    layoutIds.put(R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    layoutIds.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    layoutIds.put(R.layout.currency_page_view, LAYOUT_CURRENCYPAGEVIEW);
    layoutIds.put(R.layout.activity_deposit, LAYOUT_ACTIVITYDEPOSIT);
    layoutIds.put(R.layout.fragment_positions_new, LAYOUT_FRAGMENTPOSITIONSNEW);
    layoutIds.put(R.layout.content_user_balance, LAYOUT_CONTENTUSERBALANCE);
    // fragment_withdrawal is put before fragment_trade_form although its constant is larger; put
    // order does not matter because every key is a distinct resource id, and a repeated key would
    // overwrite the earlier value.
    layoutIds.put(R.layout.fragment_withdrawal, LAYOUT_FRAGMENTWITHDRAWAL);
    layoutIds.put(R.layout.fragment_trade_form, LAYOUT_FRAGMENTTRADEFORM);
    layoutIds.put(R.layout.activity_edit_order, LAYOUT_ACTIVITYEDITORDER);
    layoutIds.put(R.layout.list_item_positions, LAYOUT_LISTITEMPOSITIONS);
    layoutIds.put(R.layout.positions_page, LAYOUT_POSITIONSPAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the framework's R.layout id to a local constant; for example
    // R.layout.list_item_trade gives 27, which selects the case that builds
    // ListItemTradeBindingImpl. An id that was never put gives 0 and skips straight to the final
    // return without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and it is the sole input the cases match on.
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException before the switch, not with the
      // IllegalArgumentException that the cases throw for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so none falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFUNDINGORDERS: {
          // The tag string selects the binding, not the class name.
          if ("layout/fragment_funding_orders_0".equals(tag)) {
            return new FundingOrdersFragmentBindingImpl(component, view);
          }
          // Every known layout whose tag does not match throws IllegalArgumentException, and the
          // message includes the tag that was received.
          throw new IllegalArgumentException("The tag for fragment_funding_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSITIONS: {
          if ("layout/fragment_positions_0".equals(tag)) {
            return new ListStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_positions is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLOAN: {
          if ("layout/list_item_loan_0".equals(tag)) {
            return new ListItemLoanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLOANORDER: {
          if ("layout/list_item_loan_order_0".equals(tag)) {
            return new LoanOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_loan_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCFATCA: {
          if ("layout/fragment_kyc_fatca_0".equals(tag)) {
            return new KycFatcaFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_fatca is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCPROOFOFIDENTITY: {
          if ("layout/fragment_kyc_proof_of_identity_0".equals(tag)) {
            return new KycFormBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_proof_of_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADE: {
          if ("layout/fragment_trade_0".equals(tag)) {
            return new TickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHART: {
          if ("layout/fragment_chart_0".equals(tag)) {
            return new TradeChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new SearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ExchangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADINGPAIRSELECTOR: {
          if ("layout/activity_trading_pair_selector_0".equals(tag)) {
            return new MarketListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trading_pair_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTICKER: {
          if ("layout/list_item_ticker_0".equals(tag)) {
            return new TickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ticker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOBASFEE: {
          if ("layout/activity_cob_as_fee_0".equals(tag)) {
            return new CobPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cob_as_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOBPOINT: {
          if ("layout/activity_cob_point_0".equals(tag)) {
            return new CobPointsBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cob_point is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCLEVEL3: {
          if ("layout/fragment_kyc_level_3_0".equals(tag)) {
            return new KycFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_level_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUNDING: {
          if ("layout/fragment_funding_0".equals(tag)) {
            return new TabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_funding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUNDINGFORM: {
          if ("layout/fragment_funding_form_0".equals(tag)) {
            return new LoanFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_funding_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUNDINGBOOK: {
          if ("layout/fragment_funding_book_0".equals(tag)) {
            return new OrderBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_funding_book is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFUNDINGBOOK: {
          if ("layout/list_item_fundingbook_0".equals(tag)) {
            return new ListItemFundingBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_fundingbook is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFUNDINGHISTORY: {
          if ("layout/list_item_funding_history_0".equals(tag)) {
            return new FundingLoanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_funding_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITFUNDINGORDER: {
          if ("layout/activity_edit_funding_order_0".equals(tag)) {
            return new FundingOrderModifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_funding_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNDINGCURRENCYSELECTOR: {
          if ("layout/activity_funding_currency_selector_0".equals(tag)) {
            return new SortingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_funding_currency_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFUNDINGCURRENCY: {
          if ("layout/list_item_funding_currency_0".equals(tag)) {
            return new CurrencyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_funding_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNDINGAUTORENEW: {
          if ("layout/activity_funding_auto_renew_0".equals(tag)) {
            return new PrivaLinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_funding_auto_renew is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERBOOK: {
          if ("layout/fragment_order_book_0".equals(tag)) {
            return new OrderBookBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_book is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDERBOOK: {
          if ("layout/list_item_order_book_0".equals(tag)) {
            return new OrderBookItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order_book is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTRADE: {
          if ("layout/list_item_trade_0".equals(tag)) {
            return new ListItemTradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSNEW: {
          if ("layout/fragment_orders_new_0".equals(tag)) {
            return new OpenOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDER: {
          if ("layout/list_item_order_0".equals(tag)) {
            return new OrderHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new IndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWALLETBALANCE: {
          if ("layout/list_item_wallet_balance_0".equals(tag)) {
            return new WalletBalanceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_wallet_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFER: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new TransferFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENCY: {
          if ("layout/activity_currency_0".equals(tag)) {
            return new CurrencyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_CURRENCYPAGEVIEW: {
          if ("layout/currency_page_view_0".equals(tag)) {
            return new CurrencyPageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for currency_page_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPOSIT: {
          if ("layout/activity_deposit_0".equals(tag)) {
            return new DepositMemoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSITIONSNEW: {
          if ("layout/fragment_positions_new_0".equals(tag)) {
            return new PositionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_positions_new is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTUSERBALANCE: {
          if ("layout/content_user_balance_0".equals(tag)) {
            return new TradingPairInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_user_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWAL: {
          if ("layout/fragment_withdrawal_0".equals(tag)) {
            return new WithdrawalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdrawal is invalid. Received: " + tag);
        }
        // Builds TradingFormBinding; the activity_edit_order case below builds the same class from
        // a different tag.
        case  LAYOUT_FRAGMENTTRADEFORM: {
          if ("layout/fragment_trade_form_0".equals(tag)) {
            return new TradingFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORDER: {
          if ("layout/activity_edit_order_0".equals(tag)) {
            return new TradingFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPOSITIONS: {
          if ("layout/list_item_positions_0".equals(tag)) {
            return new PositionSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_positions is invalid. Received: " + tag);
        }
        case  LAYOUT_POSITIONSPAGE: {
          if ("layout/positions_page_0".equals(tag)) {
            return new PositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for positions_page is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layouts end here with null instead of an exception, so the caller is told this
    // mapper has no binding for the id.
    return null;
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added, and a new list and mapper instance are created
    // on every call.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    // Lists the base adapters library's mapper as the one dependency of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether or not the layout is known.
    return null;
  }

  /**
   * The R.layout id for a root tag "layout/<layout name>_0", or 0 for a tag of no known layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Switching on a null String throws NullPointerException, so a null tag is answered with 0
    // first.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive on the whole string: "layout/list_item_trade_0" gives
    // R.layout.list_item_trade, which layoutIds turns into 27, while "layout/list_item_trade"
    // without the suffix gives 0. Each tag here is the same string the matching getDataBinder case
    // checks.
    switch (tag) {
      case "layout/fragment_funding_orders_0": return R.layout.fragment_funding_orders;
      case "layout/fragment_positions_0": return R.layout.fragment_positions;
      case "layout/list_item_loan_0": return R.layout.list_item_loan;
      case "layout/list_item_loan_order_0": return R.layout.list_item_loan_order;
      case "layout/fragment_kyc_fatca_0": return R.layout.fragment_kyc_fatca;
      case "layout/fragment_kyc_proof_of_identity_0": return R.layout.fragment_kyc_proof_of_identity;
      case "layout/fragment_trade_0": return R.layout.fragment_trade;
      case "layout/fragment_chart_0": return R.layout.fragment_chart;
      case "layout/activity_main_new_0": return R.layout.activity_main_new;
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/activity_search_0": return R.layout.activity_search;
      case "layout/fragment_home_0": return R.layout.fragment_home;
      case "layout/activity_trading_pair_selector_0": return R.layout.activity_trading_pair_selector;
      case "layout/list_item_ticker_0": return R.layout.list_item_ticker;
      case "layout/activity_cob_as_fee_0": return R.layout.activity_cob_as_fee;
      case "layout/activity_cob_point_0": return R.layout.activity_cob_point;
      case "layout/fragment_kyc_level_3_0": return R.layout.fragment_kyc_level_3;
      case "layout/fragment_funding_0": return R.layout.fragment_funding;
      case "layout/fragment_funding_form_0": return R.layout.fragment_funding_form;
      case "layout/fragment_funding_book_0": return R.layout.fragment_funding_book;
      case "layout/list_item_fundingbook_0": return R.layout.list_item_fundingbook;
      case "layout/list_item_funding_history_0": return R.layout.list_item_funding_history;
      case "layout/activity_edit_funding_order_0": return R.layout.activity_edit_funding_order;
      case "layout/activity_funding_currency_selector_0": return R.layout.activity_funding_currency_selector;
      case "layout/list_item_funding_currency_0": return R.layout.list_item_funding_currency;
      case "layout/activity_funding_auto_renew_0": return R.layout.activity_funding_auto_renew;
      case "layout/fragment_order_book_0": return R.layout.fragment_order_book;
      case "layout/list_item_order_book_0": return R.layout.list_item_order_book;
      case "layout/list_item_trade_0": return R.layout.list_item_trade;
      case "layout/fragment_orders_new_0": return R.layout.fragment_orders_new;
      case "layout/list_item_order_0": return R.layout.list_item_order;
      case "layout/fragment_wallet_0": return R.layout.fragment_wallet;
      case "layout/list_item_wallet_balance_0": return R.layout.list_item_wallet_balance;
      case "layout/activity_transfer_0": return R.layout.activity_transfer;
      case "layout/activity_currency_0": return R.layout.activity_currency;
      case "layout/currency_page_view_0": return R.layout.currency_page_view;
      case "layout/activity_deposit_0": return R.layout.activity_deposit;
      case "layout/fragment_positions_new_0": return R.layout.fragment_positions_new;
      case "layout/content_user_balance_0": return R.layout.content_user_balance;
      case "layout/fragment_withdrawal_0": return R.layout.fragment_withdrawal;
      case "layout/fragment_trade_form_0": return R.layout.fragment_trade_form;
      case "layout/activity_edit_order_0": return R.layout.activity_edit_order;
      case "layout/list_item_positions_0": return R.layout.list_item_positions;
      case "layout/positions_page_0": return R.layout.positions_page;
    }
    return 0;
  }

  /**
   * The name of a BR id; com.beldarex.exchange.BR declares only _all.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Every other id yields null.
    return localId == com.beldarex.exchange.BR._all ? "_all" : null;
  }
}
