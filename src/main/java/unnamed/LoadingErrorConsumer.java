/*
 * Rx error consumer for the transfer screen. Both kinds do the same thing: they set the view
 * model's selected tab to 1 and print the stack trace.
 */
package unnamed;

import wallet.transfer.ui.TransferViewModel;

import io.reactivex.functions.Consumer;

public final class LoadingErrorConsumer implements Consumer<Object> {
    public final int kind;
    /**
     * Must be a TransferViewModel; the cast happens in accept.
     */
    public final Object viewModelHolder;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The item is cast to Throwable, so this consumer only fits error streams; any
                // other object throws ClassCastException.
                Throwable th = (Throwable) obj;
                ((TransferViewModel) this.viewModelHolder).getSelectedTab().setValue(1);
                th.printStackTrace();
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                ((TransferViewModel) this.viewModelHolder).getSelectedTab().setValue(1);
                th2.printStackTrace();
                return;
            default:
                throw null;
        }
    }

    public LoadingErrorConsumer(int i, Object obj) {
        this.kind = i;
        this.viewModelHolder = obj;
    }
}
