/*
 * RxJava error consumers that print the received Throwable's stack trace; the two shared
 * instances, kinds 0 and 1, behave the same.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorPrinter<T> implements Consumer {
    public static final ErrorPrinter defaultHandler = new ErrorPrinter(0);
    public static final ErrorPrinter secondaryHandler = new ErrorPrinter(1);
    public final int kind;

    public ErrorPrinter(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((Throwable) obj).printStackTrace();
                return;
            case 1:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException here.
                throw null;
        }
    }
}
