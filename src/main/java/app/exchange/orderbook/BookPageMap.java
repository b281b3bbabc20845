package app.exchange.orderbook;

import com.beldarex.features.exchange.book.BookPage;

/**
 * Lookup table that maps enum ordinals to switch case indices.
 */
public abstract class BookPageMap {
    /**
     * Book and History map to 1 and 2, and any other page reads 0.
     */
    public static final int[] BOOK_PAGE = new int[BookPage.values().length];

    static {
        BOOK_PAGE[BookPage.Book.ordinal()] = 1;
        BOOK_PAGE[BookPage.History.ordinal()] = 2;
    }
}
