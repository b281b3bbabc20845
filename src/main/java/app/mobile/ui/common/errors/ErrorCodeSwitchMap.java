package app.mobile.ui.common.errors;

import com.beldarex.model.ErrorCode;

// Ordinal lookup table used by switch statements over ErrorCode.
public abstract class ErrorCodeSwitchMap {
    public static final int[] errorCodeOrdinals;
    static {
        // Sized from values() so any ErrorCode ordinal indexes in range.
        errorCodeOrdinals = new int[ErrorCode.values().length];
        errorCodeOrdinals[ErrorCode.UNAUTHORIZED_SCOPE.ordinal()] = 1;
    }
}
