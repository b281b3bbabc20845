package app.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FundingOrdersFragmentBindingImpl;
import app.databinding.KycFatcaFormBinding;
import app.databinding.KycFormBinding4;
import app.databinding.ListItemLoanBindingImpl;
import app.databinding.ListStateBinding;
import app.databinding.LoanOrderItemBindingImpl;
import app.databinding.IndicatorBindingImpl;
import app.databinding.WalletBalanceItemBinding;
import app.databinding.TransferFormBindingImpl;
import app.databinding.CurrencyDetailBindingImpl;
import app.databinding.CurrencyPageViewBindingImpl;
import app.databinding.KycScreenBindingImpl;

import com.beldarex.exchange.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to binding classes. A root view is accepted only if its tag is
 * "layout/<layout name>_0" for the requested layout.
 */
public class DataBinderMapper extends androidx.databinding.DataBinderMapper {
  /**
   * Local layout constants run densely from 1 to 4, one for each layout whose binding class is
   * built (activity_edit_funding_order is left out while FundingOrderModifyBinding is not
   * built). Zero must stay unused, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats that as an unknown layout.
   */
  final static int LAYOUT_FRAGMENTFUNDINGORDERS = 1;

  final static int LAYOUT_FRAGMENTPOSITIONS = 2;

  final static int LAYOUT_LISTITEMLOAN = 3;

  /**
   * Adding a layout takes three matching edits: a new constant, a put in the static block and a
   * case in getDataBinder. If the case is left out, getDataBinder returns null for that layout.
   */
  final static int LAYOUT_LISTITEMLOANORDER = 4;

  final static int LAYOUT_FRAGMENTKYCFATCA = 5;

  final static int LAYOUT_FRAGMENTKYCPROOFOFIDENTITY = 6;

  final static int LAYOUT_FRAGMENTWALLET = 7;

  final static int LAYOUT_LISTITEMWALLETBALANCE = 8;

  final static int LAYOUT_ACTIVITYTRANSFER = 9;

  final static int LAYOUT_ACTIVITYCURRENCY = 10;

  final static int LAYOUT_CURRENCYPAGEVIEW = 11;

  final static int LAYOUT_ACTIVITYDEPOSIT = 12;

  /**
   * The initial capacity equals the 4 entries. SparseIntArray grows past it, so the number only
   * sizes the array.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    // Keys are R.layout ids and values are the local constants. Each constant should be put once.
    // A second put with the same R.layout key replaces the earlier value.
    layoutIds.put(R.layout.fragment_funding_orders, LAYOUT_FRAGMENTFUNDINGORDERS);
    layoutIds.put(R.layout.fragment_positions, LAYOUT_FRAGMENTPOSITIONS);
    layoutIds.put(R.layout.list_item_loan, LAYOUT_LISTITEMLOAN);
    layoutIds.put(R.layout.list_item_loan_order, LAYOUT_LISTITEMLOANORDER);
    layoutIds.put(R.layout.fragment_kyc_fatca, LAYOUT_FRAGMENTKYCFATCA);
    layoutIds.put(R.layout.fragment_kyc_proof_of_identity, LAYOUT_FRAGMENTKYCPROOFOFIDENTITY);
    layoutIds.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    layoutIds.put(R.layout.list_item_wallet_balance, LAYOUT_LISTITEMWALLETBALANCE);
    layoutIds.put(R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    layoutIds.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    layoutIds.put(R.layout.currency_page_view, LAYOUT_CURRENCYPAGEVIEW);
    layoutIds.put(R.layout.activity_deposit, LAYOUT_ACTIVITYDEPOSIT);
  }

  /**
   * Returns the binding for a known layout and null for an unknown one. A known layout throws
   * instead of returning null when its root view has no tag or a different tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in layoutIds yields 0, fails the test below and falls through to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so untagged views of unknown layouts still
      // get null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root throws RuntimeException; it never falls back to
        // null.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. A constant in layoutIds without a case here returns null
      // instead of throwing.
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
            return new KycScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layoutId missing from layoutIds, and for a known constant that has no case
    // above.
    return null;
  }

  /**
   * Builds a new single-element list on every call; callers get no shared instance.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Every path returns null. The only other outcome is a RuntimeException when a known layout's
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; any later views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The R.layout id for a root tag "layout/<layout name>_0", or 0 for a tag of no known layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/fragment_funding_orders_0": return R.layout.fragment_funding_orders;
      case "layout/fragment_positions_0": return R.layout.fragment_positions;
      case "layout/list_item_loan_0": return R.layout.list_item_loan;
      case "layout/list_item_loan_order_0": return R.layout.list_item_loan_order;
      case "layout/fragment_kyc_fatca_0": return R.layout.fragment_kyc_fatca;
      case "layout/fragment_kyc_proof_of_identity_0": return R.layout.fragment_kyc_proof_of_identity;
      case "layout/fragment_wallet_0": return R.layout.fragment_wallet;
      case "layout/list_item_wallet_balance_0": return R.layout.list_item_wallet_balance;
      case "layout/activity_transfer_0": return R.layout.activity_transfer;
      case "layout/activity_currency_0": return R.layout.activity_currency;
      case "layout/currency_page_view_0": return R.layout.currency_page_view;
      case "layout/activity_deposit_0": return R.layout.activity_deposit;
    }
    return 0;
  }

  /**
   * The name of a BR id; com.beldarex.exchange.BR declares only _all.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == com.beldarex.exchange.BR._all ? "_all" : null;
  }
}
