/*
 * Keeps only the order-book responses whose channel precision matches the precision now shown by
 * the target OrderBookFragment2. Kind 0 accepts any matching response. Kind 1 also requires a
 * non-null update. The precision is the third dot-separated part of the channel id, and it is
 * compared with areEqual against the page's current precision.
 */
package unnamed;

import app.exchange.orderbook.OrderBookFragment2;

import com.beldarex.model.BookResponse;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BookPrecisionPredicate<T> implements Predicate
{
    public final int kind;
    public final Object target;
    
    public BookPrecisionPredicate(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final boolean test(final Object o) {
        final int kind = this.kind;
        if (kind == 0) {
            final BookResponse bookResponse = (BookResponse)o;
            if (bookResponse == null) {
                Intrinsics.throwParameterIsNullException("it");
                throw null;
            }
            // Third dot-separated part of the channel id is the precision
            final String precision = (String)StringsKt.split$default(bookResponse.getChannelId(), new String[]{"."}, false, 0, 6, null).get(2);
            final Object currentPrecision = ((OrderBookFragment2)this.target).getBookPageView().getCurrentPrecision$cobx_base_productionRelease();
            // With no precision selected, the comparison is against Boolean true, which a String
            // never equals, so every response is rejected. For example, channel "a.b.c" yields "c"
            // and passes only if the current precision equals "c".
            return Intrinsics.areEqual((Object)precision, currentPrecision == null ? Boolean.valueOf(true) : currentPrecision);
        }
        if (kind == 1) {
            final BookResponse bookResponse = (BookResponse)o;
            if (bookResponse == null) {
                Intrinsics.throwParameterIsNullException("it");
                throw null;
            }
            if (bookResponse.getUpdate() != null) {
                // A channel id with fewer than three dot-separated parts makes get(2) throw
                // IndexOutOfBoundsException.
                final String precision2 = (String)StringsKt.split$default(bookResponse.getChannelId(), new String[]{"."}, false, 0, 6, null).get(2);
                final Object currentPrecision2 = ((OrderBookFragment2)this.target).getBookPageView().getCurrentPrecision$cobx_base_productionRelease();
                if (Intrinsics.areEqual((Object)precision2, currentPrecision2 == null ? Boolean.valueOf(true) : currentPrecision2)) {
                    return true;
                }
            }
            return false;
        }
        // Any kind other than 0 or 1 throws a NullPointerException.
        throw null;
    }
}
