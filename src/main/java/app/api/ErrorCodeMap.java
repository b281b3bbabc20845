/*
 * Three tables, each indexed by ErrorCode ordinal and built once in the static block; any constant
 * not listed in a table reads 0 there.
 */
package app.api;

import com.beldarex.model.ErrorCode;

public abstract class ErrorCodeMap {
    public static final int[] authenticationErrors = new int[ErrorCode.values().length];
    public static final int[] cooldownErrors;
    public static final int[] unexpectedErrors;

    static {
        authenticationErrors[ErrorCode.AUTHENTICATION_ERROR.ordinal()] = 1;
        cooldownErrors = new int[ErrorCode.values().length];
        // cooldownErrors tells the two cooldown codes apart: WAIT_FOR_COOLDOWN_TIME_1M0S reads 1
        // and TRY_AGAIN_LATER reads 2.
        cooldownErrors[ErrorCode.WAIT_FOR_COOLDOWN_TIME_1M0S.ordinal()] = 1;
        cooldownErrors[ErrorCode.TRY_AGAIN_LATER.ordinal()] = 2;
        unexpectedErrors = new int[ErrorCode.values().length];
        unexpectedErrors[ErrorCode.UNEXPECTED_ERROR.ordinal()] = 1;
    }
}
