/*
 * Uses a Boolean value as the filter result, so true values are kept and false ones are dropped.
 * The three shared instances differ only in kind and behave the same. A null value throws through
 * the Kotlin null-check helper, and any other kind throws a NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class NonNullBooleanPredicate<T> implements Predicate
{
    /**
     * Shared instances for kinds 0, 1 and 2, created once in the static block.
     */
    public static final NonNullBooleanPredicate FIRST;
    public static final NonNullBooleanPredicate SECOND;
    public static final NonNullBooleanPredicate THIRD;
    public final int kind;
    
    static {
        FIRST = new NonNullBooleanPredicate(0);
        SECOND = new NonNullBooleanPredicate(1);
        THIRD = new NonNullBooleanPredicate(2);
    }
    
    public NonNullBooleanPredicate(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final boolean test(final Object o) {
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    final Boolean value = (Boolean)o;
                    if (value != null) {
                        // Unboxes the non-null Boolean into the primitive result.
                        return value;
                    }
                    Intrinsics.checkNotNullParameter(value, "it");
                    throw null;
                }
                else {
                    throw null;
                }
            }
            else {
                final Boolean value = (Boolean)o;
                if (value != null) {
                    return value;
                }
                Intrinsics.checkNotNullParameter(value, "it");
                throw null;
            }
        }
        else {
            final Boolean value = (Boolean)o;
            if (value != null) {
                return value;
            }
            Intrinsics.checkNotNullParameter(value, "it");
            throw null;
        }
    }
}
