package unnamed;

import androidx.lifecycle.Observer;

import app.enummap.error.PositionsFragment;
import com.beldarex.model.TradingPair;

public final class TradingPairObserver<T> implements Observer {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        TradingPair tradingPair = (TradingPair) obj;
        switch (this.kind) {
            case 0:
                // postValue may be called off the main thread, and observers get the value later.
                // A null pair is passed on unchanged.
                PositionsFragment.getPositionViewModel((PositionsFragment) this.owner).selectedTradingPair.postValue(tradingPair);
                return;
            case 1:
                // The tab is set to 3 before the pair is selected. tradingPair must be non-null
                // here because its id is read.
                PositionsFragment.getPositionViewModel((PositionsFragment) this.owner).currentTab.setValue(3);
                PositionsFragment.getPositionViewModel((PositionsFragment) this.owner).selectTradingPair(tradingPair.getTradingPairId());
                return;
            default:
                throw null;
        }
    }

    public TradingPairObserver(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
