/*
 * Filters a stream of Boolean values by returning each value as the test result, so only true
 * emissions continue. Both kinds behave the same, and any other kind throws NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanPredicate<T> implements Predicate {
    /**
     * Shared instances for kinds 1 and 0. The predicate holds no state besides kind, so one
     * instance can serve any number of streams.
     */
    public static final BooleanPredicate oneFilter = new BooleanPredicate(1);
    public static final BooleanPredicate zeroFilter = new BooleanPredicate(0);
    public final int kind;

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null value never yields true or false: the null check throws.
                if (bool != null) {
                    return bool.booleanValue();
                }
                Intrinsics.checkNotNullParameter(bool, "it");
                throw null;
            case 1:
                Boolean bool2 = (Boolean) obj;
                if (bool2 != null) {
                    return bool2.booleanValue();
                }
                Intrinsics.checkNotNullParameter(bool2, "it");
                throw null;
            default:
                throw null;
        }
    }

    public BooleanPredicate(int i) {
        this.kind = i;
    }
}
