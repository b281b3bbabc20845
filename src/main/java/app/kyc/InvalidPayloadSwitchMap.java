package app.kyc;

import com.beldarex.model.ErrorCode;

// Ordinal lookup table used by switch statements over ErrorCode.
public abstract class InvalidPayloadSwitchMap {
    public static final int[] errorCodeOrdinals;
    static {
        // Array length follows ErrorCode, so ordinal() never indexes past the end.
        errorCodeOrdinals = new int[ErrorCode.values().length];
        errorCodeOrdinals[ErrorCode.INVALID_PAYLOAD.ordinal()] = 1;
    }
}
