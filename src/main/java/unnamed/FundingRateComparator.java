/*
 * Orders FundingBookObject entries by rate, turning each rate into a BigDecimal so the comparison
 * uses exact decimal values. Kind 0 sorts ascending and kind 1 descending by swapping the
 * operands.
 */
package unnamed;

import com.beldarex.model.FundingBookObject;

import java.math.BigDecimal;
import java.util.Comparator;

public final class FundingRateComparator<T> implements Comparator<T> {
    public final int kind;

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        switch (this.kind) {
            case 0:
                // compareValues falls back on BigDecimal.compareTo, so rates that differ only in
                // scale, such as 1.0 and 1.00, compare as equal (0).
                return kotlin.comparisons.ComparisonsKt.compareValues(new BigDecimal(((FundingBookObject) t).getRate()), new BigDecimal(((FundingBookObject) t2).getRate()));
            case 1:
                // Operands reversed: for rates 2 and 3, case 0 returns a negative value and case 1
                // a positive one, which puts 3 first.
                return kotlin.comparisons.ComparisonsKt.compareValues(new BigDecimal(((FundingBookObject) t2).getRate()), new BigDecimal(((FundingBookObject) t).getRate()));
            default:
                throw null;
        }
    }

    public FundingRateComparator(int i) {
        this.kind = i;
    }
}
