/*
 * Handles clicks on the main screen's toolbar controls, choosing behaviour from the navigation
 * item the owner activity currently shows. Kind 0 opens search: a separate search screen on Home,
 * or the inline search view on Wallet. Kind 1 starts a selector screen for a result and passes the
 * selector title's text as the current choice. Other kinds throw NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.beldarex.exchange.R;
import com.beldarex.features.funding.selector.FundingCurrencySelectorActivity;
import com.beldarex.features.main.NavigationItem;
import com.beldarex.features.main.NewMainActivity;
import com.beldarex.features.search.SearchActivity;
import com.beldarex.features.trade.selector.TradingPairSelectorActivity;
import com.beldarex.widget.TextImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Request code 666 lets the activity recognise the search result in
                // onActivityResult. Any item other than Home or Wallet makes the click do nothing.
                if (((NewMainActivity) this.owner).queryCurrentNavigationItem() == NavigationItem.Home) {
                    AnkoInternals.internalStartActivityForResult((NewMainActivity) this.owner, SearchActivity.class, 666, new Pair[0]);
                    return;
                }
                if (((NewMainActivity) this.owner).queryCurrentNavigationItem() == NavigationItem.Wallet) {
                    SearchView searchView = (SearchView) ((NewMainActivity) this.owner).findViewById(R.id.search_view);
                    Intrinsics.checkNotNullExpressionValue(searchView, "search_view");
                    // Only an iconified (collapsed) search view is expanded. A click while it is
                    // already open changes nothing.
                    if (searchView.isIconified()) {
                        // The fragment menu is hidden and fetching is set before the view
                        // expands, so observers already see the search state as on.
                        ((NewMainActivity) this.owner).findCurrentFragment().setMenuVisibility(false);
                        ((NewMainActivity) this.owner).getMainViewModel().getFetching().setValue(Boolean.valueOf(true));
                        ((SearchView) ((NewMainActivity) this.owner).findViewById(R.id.search_view)).onActionViewExpanded();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // On Funding, the title text is passed under the key currency, and the result
                // returns with request code 999.
                if (((NewMainActivity) this.owner).queryCurrentNavigationItem() == NavigationItem.Funding) {
                    NewMainActivity newMainActivity = (NewMainActivity) this.owner;
                    Pair[] pairArr = new Pair[1];
                    TextImageView textImageView = (TextImageView) ((NewMainActivity) this.owner).findViewById(R.id.selector_title);
                    Intrinsics.checkNotNullExpressionValue(textImageView, "selector_title");
                    // The pair becomes an intent extra of the started activity.
                    pairArr[0] = new Pair<>("currency", textImageView.getText().toString());
                    AnkoInternals.internalStartActivityForResult(newMainActivity, FundingCurrencySelectorActivity.class, 999, pairArr);
                    return;
                }
                // Every item other than Funding falls through to the trading pair selector, with
                // the title text under trading_pair and request code 777.
                NewMainActivity newMainActivity2 = (NewMainActivity) this.owner;
                Pair[] pairArr2 = new Pair[1];
                TextImageView textImageView2 = (TextImageView) ((NewMainActivity) this.owner).findViewById(R.id.selector_title);
                Intrinsics.checkNotNullExpressionValue(textImageView2, "selector_title");
                pairArr2[0] = new Pair<>("trading_pair", textImageView2.getText().toString());
                AnkoInternals.internalStartActivityForResult(newMainActivity2, TradingPairSelectorActivity.class, 777, pairArr2);
                return;
            default:
                throw null;
        }
    }

    public NavigationClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
