/*
 * Maps each incoming value to a new fetch from the market repository of the target
 * TickerPresenter. Kind 0 fetches markets and kind 1 fetches favorites. The value itself only has
 * to be non-null; a null value throws through the Kotlin null-check helper.
 */
package unnamed;

import app.market.ticker.TickerPresenter;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanSourceFunction<T, R> implements Function
{
    public final int kind;
    public final Object target;
    
    public BooleanSourceFunction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            if (o != null) {
                return ((TickerPresenter)this.target).marketRepository.fetchFavorites();
            }
            Intrinsics.throwParameterIsNullException("it");
            throw null;
        }
        else {
            if (o != null) {
                return ((TickerPresenter)this.target).marketRepository.fetchMarkets();
            }
            Intrinsics.throwParameterIsNullException("it");
            throw null;
        }
    }
}
