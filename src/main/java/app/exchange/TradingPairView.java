/*
 * Abstract FrameLayout base whose subclasses must implement setTradingPair, taking a TradingPair,
 * and reset; construction needs only a Context.
 */
package app.exchange;

import android.content.Context;
import android.widget.FrameLayout;

import com.beldarex.model.TradingPair;

public abstract class TradingPairView extends FrameLayout {

    public TradingPairView(Context context) {
        super(context);
    }

    public abstract void setTradingPair(TradingPair tradingPair);

    public abstract void reset();
}
