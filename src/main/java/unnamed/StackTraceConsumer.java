/*
 * RxJava consumer that prints the stack trace of each Throwable it receives. Three shared
 * instances, zero, one and two, are created in the static block, and each prints the trace in the
 * same way.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StackTraceConsumer<T> implements Consumer {
    public static final StackTraceConsumer one;
    public static final StackTraceConsumer two;
    public static final StackTraceConsumer zero;
    public final int variant;

    static {
        zero = new StackTraceConsumer<>(0);
        one = new StackTraceConsumer<>(1);
        two = new StackTraceConsumer<>(2);
    }

    public StackTraceConsumer(int n) {
        this.variant = n;
    }

    @Override
    public final void accept(Object t) {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    ((Throwable)t).printStackTrace();
                    return;
                }
                // Only variants 0 to 2 are handled. Any other value passed to the public
                // constructor throws NullPointerException here, and a non-Throwable value fails
                // the cast.
                throw null;
            } else {
                ((Throwable)t).printStackTrace();
            }
        } else {
            ((Throwable)t).printStackTrace();
        }
    }
}
