/*
 * LiveData observers that keep a LoanRecordsFragment's loan list and its adapter in sync, showing
 * only loans on the ASK side. Kind 0 takes a full list and replaces the fragment's loans with it.
 * Kind 1 takes a batch of updates and applies them one loan at a time, inserting newly active
 * loans at the top and removing closed ones. Both switch the multi-state view between state 0,
 * when there are loans, and state 2, when there are none.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.funding.loan.LoanAdapter;
import app.funding.loan.LoanRecordsFragment;

import com.beldarex.exchange.R;
import com.beldarex.model.LoanState;
import com.beldarex.model.Response;
import com.beldarex.model.Side;
import com.kennyc.view.MultiStateView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LoanListObserver2<T> implements Observer {
    public final int kind;
    public final Object target;

    public LoanListObserver2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        List list;
        switch (this.kind) {
            case 0:
                list = (List) obj;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((LoanRecordsFragment) this.target)._$_findCachedViewById(R.id.swipe_refresh_layout);
                // The refresh spinner stops on every emission, even a null one, before anything
                // else.
                swipeRefreshLayout.setRefreshing(false);
                if (list != null) {
                    // Clears the list, then refills it with the ASK loans only; for example, 5
                    // loans of which 2 are ASK leave 2 rows.
                    LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target).clear();
                    List loans = LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target);
                    Collection arrayList = new ArrayList();
                    for (Object next : list) {
                        if (((Response.Loan) next).side == Side.ASK) {
                            arrayList.add(next);
                        }
                    }
                    loans.addAll(arrayList);
                    ((LoanRecordsFragment) this.target).getAdapter().updateItems(LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target));
                    MultiStateView multiStateView = (MultiStateView) ((LoanRecordsFragment) this.target)._$_findCachedViewById(R.id.multi_state_view);
                    // State 0 when any loan remains, state 2 when the filtered list is empty.
                    multiStateView.setViewState(true ^ LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target).isEmpty() ? 0 : 2);
                    return;
                }
                return;
            case 1:
                list = (List) obj;
                if (list != null) {
                    ArrayList<Response.Loan> askLoans = new ArrayList<>();
                    for (Object next : list) {
                        Response.Loan loan = (Response.Loan) next;
                        if (loan.side == Side.ASK) {
                            askLoans.add(loan);
                        }
                    }
                    for (Response.Loan update : askLoans) {
                        Iterator it = LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target).iterator();
                        // Linear search for the update's id in the current list; index ends as the
                        // match position or -1. Ids are compared with areEqual, so two null ids
                        // count as a match.
                        int index = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                index = -1;
                                break;
                            } else if (Intrinsics.areEqual(((Response.Loan) it.next()).id, update.id)) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        // Only an unknown loan that is ACTIVE is added, at position 0, with a
                        // one-row insert notice. A known ACTIVE loan or an unknown CLOSED one is
                        // ignored.
                        if (index == -1 && update.state == LoanState.ACTIVE) {
                            LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target).add(0, update);
                            LoanAdapter adapter = ((LoanRecordsFragment) this.target).getAdapter();
                            adapter.setItems(LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target));
                            adapter.notifyItemRangeInserted(0, 1);
                            // Size 1 means the list was empty before this insert, so the view
                            // leaves the empty state.
                            if (LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target).size() == 1) {
                                MultiStateView multiStateView = (MultiStateView) ((LoanRecordsFragment) this.target)._$_findCachedViewById(R.id.multi_state_view);
                                multiStateView.setViewState(0);
                            }
                        } else if (index != -1 && update.state == LoanState.CLOSED) {
                            // A known CLOSED loan is removed at its found position. For example,
                            // the id of B in [A, B, C] gives index 1 and a one-row removal at
                            // position 1.
                            LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target).remove(index);
                            LoanAdapter closedAdapter = ((LoanRecordsFragment) this.target).getAdapter();
                            closedAdapter.setItems(LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target));
                            closedAdapter.notifyItemRangeRemoved(index, 1);
                            // Removing the last loan switches the view to the empty state 2.
                            if (LoanRecordsFragment.getLoans((LoanRecordsFragment) this.target).isEmpty()) {
                                MultiStateView emptyStateView = (MultiStateView) ((LoanRecordsFragment) this.target)._$_findCachedViewById(R.id.multi_state_view);
                                emptyStateView.setViewState(2);
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
