package app.mobile.ui.funding.form;

import com.beldarex.model.ErrorCode;

// Ordinal lookup table used by switch statements over ErrorCode.
public abstract class ErrorCodeSwitchMap {
    public static final int[] errorCodeOrdinals;
    static {
        // Every ErrorCode except UNAUTHORIZED_SCOPE keeps 0, a value no entry here uses.
        errorCodeOrdinals = new int[ErrorCode.values().length];
        errorCodeOrdinals[ErrorCode.UNAUTHORIZED_SCOPE.ordinal()] = 1;
    }
}
