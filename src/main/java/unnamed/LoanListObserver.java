/*
 * Keeps the loan list of the FundingOrdersFragment held as target in step with observed lists of
 * Response.Loan, keeping only BID-side loans. Id 0 replaces the whole list and rebinds the
 * adapter. Id 1 merges each update: it inserts newly active loans at the top and removes closed
 * ones, with a single-row adapter notification for each change. Both paths mutate the list from
 * loansOf before telling the adapter, then set the MultiStateView to state 0 when the list has
 * loans and to state 2 when it is empty.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.funding.loan.FundingOrdersFragment;
import app.funding.loan.LoanAdapter;

import com.beldarex.exchange.R;
import com.beldarex.model.LoanState;
import com.beldarex.model.Response;
import com.beldarex.model.Side;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoanListObserver<T> implements Observer {
    public final int id;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // i holds the view state that the id 0 path uses for an empty list.
        int i = 2;
        int i3 = this.id;
        if (i3 == 0) {
            Iterable<Response.Loan> iterable = (List) obj;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((FundingOrdersFragment) this.target).findCachedView(R.id.swipe_refresh_layout);
            Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefreshLayout, "swipe_refresh_layout");
            // The spinner stops on every id 0 update, even for a null list, because this runs
            // before the null check.
            swipeRefreshLayout.setRefreshing(false);
            if (iterable != null) {
                // The list is cleared and refilled in place, so the object returned by loansOf
                // stays the same.
                FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target).clear();
                List loansOf = FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target);
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    // Only BID-side loans are kept. A list holding only other sides leaves the
                    // fragment empty and in state 2.
                    if (((Response.Loan) obj2).side == Side.BID) {
                        arrayList.add(obj2);
                    }
                }
                loansOf.addAll(arrayList);
                ((FundingOrdersFragment) this.target).getAdapter().updateItems(FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target));
                MultiStateView multiStateView = (MultiStateView) ((FundingOrdersFragment) this.target).findCachedView(R.id.multi_state_view);
                Intrinsics.checkExpressionValueIsNotNull((Object) multiStateView, "multi_state_view");
                // A non-empty list gives state 0, and an empty one gives i, which is 2.
                multiStateView.setViewState(!FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target).isEmpty() ? 0 : i);
            }
        } else if (i3 == 1) {
            Iterable<Response.Loan> iterable2 = (List) obj;
            if (iterable2 == null) {
                return;
            }
            // BID loans are collected first and then merged one at a time against the current
            // list.
            ArrayList<Response.Loan> arrayList2 = new ArrayList<>();
            for (Response.Loan loan : iterable2) {
                if (loan.side == Side.BID) {
                    arrayList2.add(loan);
                }
            }
            for (Response.Loan loan2 : arrayList2) {
                // The search is repeated for each loan, so the indexes stay valid after earlier
                // inserts and removals in the same batch.
                Iterator it = FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target).iterator();
                // Linear search by loan id, where i5 ends as the match's index or -1. With the
                // list [A, B] and an update for B, i5 is 1.
                int i5 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i5 = -1;
                        break;
                    } else if (Intrinsics.areEqual((Object) ((Response.Loan) it.next()).id, (Object) loan2.id)) {
                        break;
                    } else {
                        i5++;
                    }
                }
                // A new ACTIVE loan goes to position 0 and the adapter is told of one row inserted
                // at 0. An ACTIVE loan already listed is left as it is, so its other fields are
                // not refreshed here.
                if (i5 == -1 && loan2.state == LoanState.ACTIVE) {
                    FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target).add(0, loan2);
                    LoanAdapter loanAdapter = ((FundingOrdersFragment) this.target).getAdapter();
                    loanAdapter.setItems(FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target));
                    loanAdapter.notifyItemRangeInserted(0, 1);
                    // A size of 1 right after an insert means the list was empty, so the view
                    // leaves state 2 for state 0.
                    if (FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target).size() == 1) {
                        MultiStateView multiStateView2 = (MultiStateView) ((FundingOrdersFragment) this.target).findCachedView(R.id.multi_state_view);
                        Intrinsics.checkExpressionValueIsNotNull((Object) multiStateView2, "multi_state_view");
                        multiStateView2.setViewState(0);
                    }
                } else if (loan2.state == LoanState.CLOSED && i5 != -1) {
                    FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target).remove(i5);
                    LoanAdapter loanAdapter2 = ((FundingOrdersFragment) this.target).getAdapter();
                    loanAdapter2.setItems(FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target));
                    loanAdapter2.notifyItemRangeRemoved(i5, 1);
                    // Removing the last loan switches the view to state 2.
                    if (FundingOrdersFragment.loansOf((FundingOrdersFragment) this.target).isEmpty()) {
                        MultiStateView multiStateView3 = (MultiStateView) ((FundingOrdersFragment) this.target).findCachedView(R.id.multi_state_view);
                        Intrinsics.checkExpressionValueIsNotNull((Object) multiStateView3, "multi_state_view");
                        multiStateView3.setViewState(2);
                    }
                }
            }
        } else {
            throw null;
        }
    }

    public LoanListObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
