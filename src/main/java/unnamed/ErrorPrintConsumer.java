/*
 * RxJava error consumer that prints the stack trace of each emitted Throwable. The five shared
 * instances, zero through four, are built once in the static block and differ only in variant, and
 * all five take the same action.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorPrintConsumer<T> implements Consumer {
    public static final ErrorPrintConsumer four;
    public static final ErrorPrintConsumer one;
    public static final ErrorPrintConsumer three;
    public static final ErrorPrintConsumer two;
    public static final ErrorPrintConsumer zero;
    public final int variant;

    static {
        zero = new ErrorPrintConsumer<>(0);
        one = new ErrorPrintConsumer<>(1);
        two = new ErrorPrintConsumer<>(2);
        three = new ErrorPrintConsumer<>(3);
        four = new ErrorPrintConsumer<>(4);
    }

    public ErrorPrintConsumer(int n) {
        this.variant = n;
    }

    @Override
    public final void accept(Object t) {
        // Each case from 0 to 4 prints the trace. A value that is not a Throwable fails the cast
        // with ClassCastException, and an instance built through the public constructor with any
        // other variant throws NullPointerException.
        switch (this.variant) {
            default: {
                throw null;
            }
            case 4: {
                ((Throwable)t).printStackTrace();
                break;
            }
            case 3: {
                ((Throwable)t).printStackTrace();
                break;
            }
            case 2: {
                ((Throwable)t).printStackTrace();
                break;
            }
            case 1: {
                ((Throwable)t).printStackTrace();
                break;
            }
            case 0: {
                ((Throwable)t).printStackTrace();
            }
        }
    }
}
