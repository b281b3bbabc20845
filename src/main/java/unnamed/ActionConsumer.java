/*
 * Runs one of two actions each time the stream it subscribes to emits, and ignores the emitted
 * value. Kind 0 disables the button held as owner. Kind 1 opens the terms page in a custom tab
 * from the registration activity. Any other kind throws NullPointerException.
 */
package unnamed;

import com.beldarex.exchange.features.register.RegisterActivity;

import app.common.ExtensionsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import mehdi.sakout.fancybuttons.FancyButton;

public final class ActionConsumer<T> implements Consumer<Object> {
    public final int kind;
    public final Object owner;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                FancyButton fancyButton = (FancyButton) this.owner;
                Intrinsics.checkNotNullExpressionValue(fancyButton, "this");
                fancyButton.setEnabled(false);
                return;
            case 1:
                ExtensionsKt.openCustomTab((RegisterActivity) this.owner, "https://exchange.example/static/terms");
                return;
            default:
                throw null;
        }
    }

    public ActionConsumer(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
