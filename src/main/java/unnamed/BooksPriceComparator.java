/*
 * Orders BooksObject entries by price, turning each price into a BigDecimal and handing the pair
 * to j.b.b_2.a. Kind 0 passes them as first and second, and kind 1 swaps them to get the opposite
 * order.
 */
package unnamed;

import com.beldarex.model.BooksObject;

import java.math.BigDecimal;
import java.util.Comparator;

public final class BooksPriceComparator<T> implements Comparator<T> {
    public final int kind;

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        switch (this.kind) {
            case 0:
                return j.b.b_2.a(new BigDecimal(((BooksObject) t).getPrice()), new BigDecimal(((BooksObject) t2).getPrice()));
            case 1:
                // Same call with the operands swapped.
                return j.b.b_2.a(new BigDecimal(((BooksObject) t2).getPrice()), new BigDecimal(((BooksObject) t).getPrice()));
            default:
                throw null;
        }
    }

    public BooksPriceComparator(int i) {
        this.kind = i;
    }
}
