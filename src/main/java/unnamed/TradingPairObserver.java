package unnamed;

import androidx.lifecycle.Observer;

import app.enummap.error.PositionsFragment;
import com.beldarex.model.TradingPair;

public final class TradingPairObserver implements Observer<Object> {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        TradingPair tradingPair = (TradingPair) obj;
        switch (this.kind) {
            case 0:
                // postValue may be called off the main thread, and observers get the value later.
                // A null pair is passed on unchanged.
                ((PositionsFragment) this.owner).getPositionViewModel().getTradingPairLiveData().postValue(tradingPair);
                return;
            case 1:
                // The view state is set to 3 (loading) before the pair is loaded. tradingPair must
                // be non-null here because its id is read.
                ((PositionsFragment) this.owner).getPositionViewModel().getViewStateLiveData().setValue(3);
                ((PositionsFragment) this.owner).getPositionViewModel().loadTradingPair(tradingPair.getTradingPairId());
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
