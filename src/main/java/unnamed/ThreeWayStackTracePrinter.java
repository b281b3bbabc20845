/*
 * Rx error consumer that prints the stack trace of each Throwable it receives. All three kinds, 0
 * to 2, do the same thing, and a shared instance exists for each. Kind values outside 0 to 2 make
 * accept throw a NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThreeWayStackTracePrinter<T> implements Consumer {
    /**
     * Created once at class load; the constructor is public, so further instances can still be
     * built.
     */
    public static final ThreeWayStackTracePrinter handlerZero = new ThreeWayStackTracePrinter<>(0);
    public static final ThreeWayStackTracePrinter handlerOne = new ThreeWayStackTracePrinter<>(1);
    public static final ThreeWayStackTracePrinter handlerTwo = new ThreeWayStackTracePrinter<>(2);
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
            case 2:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                throw null;
        }
    }

    public ThreeWayStackTracePrinter(int i) {
        this.kind = i;
    }
}
