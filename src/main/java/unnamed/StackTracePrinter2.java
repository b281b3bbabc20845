/*
 * Rx consumer that prints the stack trace of each Throwable it receives. Both kinds behave alike,
 * and each has one shared instance that callers can reuse.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StackTracePrinter2 implements Consumer<Object> {
    public static final StackTracePrinter2 instanceZero = new StackTracePrinter2(0);
    public static final StackTracePrinter2 instanceOne = new StackTracePrinter2(1);
    public final int kind;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((Throwable) obj).printStackTrace();
                return;
            case 1:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }

    public StackTracePrinter2(int i) {
        this.kind = i;
    }
}
