/*
 * Error consumer for RxJava that prints each received Throwable's stack trace to standard error.
 * Ids 0 and 1 behave identically.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StackTracePrinter<T> implements Consumer {
    public static final StackTracePrinter<Throwable> ZERO_INSTANCE = new StackTracePrinter<>(0);
    public static final StackTracePrinter<Throwable> ONE_INSTANCE = new StackTracePrinter<>(1);

    public final int id;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object it) {
        int i = this.id;
        if (i == 0) {
            ((Throwable) it).printStackTrace();
        } else if (i == 1) {
            ((Throwable) it).printStackTrace();
        } else {
            throw null;
        }
    }

    public StackTracePrinter(int i) {
        this.id = i;
    }
}
