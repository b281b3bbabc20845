/*
 * Compares Response.Balances items by a rule chosen by id, with target holding what that rule
 * needs: a List for id 0 and a Comparator for id 1. Any other id throws NullPointerException from
 * throw null.
 */
package unnamed;

import com.beldarex.model.Response;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceComparator<T> implements Comparator<T> {
    public final int id;
    /**
     * Cast on every call to whichever type the chosen rule expects, so a mismatched pair of id and
     * target throws ClassCastException.
     */
    public final Object target;

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                // The target comparator decides first, and usdValue is consulted only when it
                // returns 0. A usdValue that is not a number makes Float.parseFloat throw
                // NumberFormatException.
                int compare = ((Comparator) this.target).compare(t, t2);
                if (compare != 0) {
                    return compare;
                }
                // For the tie-break the second item's value is parsed and passed first, the
                // reverse of the argument order.
                String str = ((Response.Balances) t2).usdValue;
                Intrinsics.a((Object) str, "it.usdValue");
                Float valueOf = Float.parseFloat(str);
                String str2 = ((Response.Balances) t).usdValue;
                Intrinsics.a((Object) str2, "it.usdValue");
                return ComparisonsKt.a(valueOf, Float.valueOf(Float.parseFloat(str2)));
            }
            throw null;
        }
        // Id 0 gives ComparisonsKt.a the membership flag of t2 first and then that of t, again in
        // reversed order.
        return ComparisonsKt.a(Boolean.valueOf(((List) this.target).contains((Response.Balances) t2)), Boolean.valueOf(((List) this.target).contains((Response.Balances) t)));
    }

    public BalanceComparator(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
