/*
 * Maps DataType constants, by ordinal, to small ints in six tables. Each table is sized to the
 * full constant count, and all are filled once in the static block when the class loads. A
 * constant given no entry keeps 0, the default of a new int array. Five tables cover only SNAPSHOT
 * and UPDATE; messageTypes numbers six constants.
 */
package app.api;

import com.beldarex.model.DataType;

public abstract class DataTypeMap {
    /**
     * The table is sized from values(), so a newly added DataType constant gets a slot that reads
     * 0 until it is assigned here.
     */
    public static final int[] snapshotOrUpdate = new int[DataType.values().length];
    public static final int[] snapshotOrUpdateSecond;
    public static final int[] updateOnly;
    public static final int[] snapshotOrUpdateThird;
    public static final int[] updateOnlySecond;
    public static final int[] messageTypes;

    static {
        snapshotOrUpdate[DataType.SNAPSHOT.ordinal()] = 1;
        snapshotOrUpdate[DataType.UPDATE.ordinal()] = 2;
        snapshotOrUpdateSecond = new int[DataType.values().length];
        snapshotOrUpdateSecond[DataType.SNAPSHOT.ordinal()] = 1;
        snapshotOrUpdateSecond[DataType.UPDATE.ordinal()] = 2;
        updateOnly = new int[DataType.values().length];
        updateOnly[DataType.UPDATE.ordinal()] = 1;
        snapshotOrUpdateThird = new int[DataType.values().length];
        snapshotOrUpdateThird[DataType.SNAPSHOT.ordinal()] = 1;
        snapshotOrUpdateThird[DataType.UPDATE.ordinal()] = 2;
        updateOnlySecond = new int[DataType.values().length];
        updateOnlySecond[DataType.UPDATE.ordinal()] = 1;
        messageTypes = new int[DataType.values().length];
        // messageTypes numbers six constants from 1 to 6; for example UPDATE reads 3 and PONG 4,
        // and any constant not listed reads 0.
        messageTypes[DataType.ERROR.ordinal()] = 1;
        messageTypes[DataType.SNAPSHOT.ordinal()] = 2;
        messageTypes[DataType.UPDATE.ordinal()] = 3;
        messageTypes[DataType.PONG.ordinal()] = 4;
        messageTypes[DataType.SUBSCRIBED.ordinal()] = 5;
        messageTypes[DataType.UNSUBSCRIBED.ordinal()] = 6;
    }
}
