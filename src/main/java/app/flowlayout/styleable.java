/*
 * Holds the attribute id array for FlowLayout and each attribute's position within it. The array
 * is passed when reading styled attributes, and each FlowLayout_* constant indexes the resulting
 * TypedArray.
 */
package app.flowlayout;

public abstract class styleable {
  /**
   * The 16 ids are in ascending order. Each constant below is its attribute's position in this
   * order, so inserting or reordering an id shifts every later index.
   */
  public static final int[] FlowLayout = {
      2130968808,
      2130968809,
      2130968810,
      2130968811,
      2130968871,
      2130968872,
      2130968873,
      2130968874,
      2130968906,
      2130968907,
      2130968908,
      2130968916,
      2130969055,
      2130969066,
      2130969146,
      2130969329,
  };
  /**
   * For example, index 0 reads the attribute whose id is the first array element.
   */
  public static final int FlowLayout_connectedBackground = 0;
  public static final int FlowLayout_connectedLayout = 1;
  public static final int FlowLayout_connectedText = 2;
  public static final int FlowLayout_connectedTextColor = 3;
  public static final int FlowLayout_disconnectedBackground = 4;
  public static final int FlowLayout_disconnectedLayout = 5;
  public static final int FlowLayout_disconnectedText = 6;
  public static final int FlowLayout_disconnectedTextColor = 7;
  public static final int FlowLayout_emptyLayout = 8;
  public static final int FlowLayout_emptyText = 9;
  public static final int FlowLayout_emptyTextColor = 10;
  public static final int FlowLayout_errorLayout = 11;
  public static final int FlowLayout_isConnectivityAware = 12;
  public static final int FlowLayout_itemSpacing = 13;
  public static final int FlowLayout_lineSpacing = 14;
  /**
   * The last index, 15, matches the array's 16th and final entry.
   */
  public static final int FlowLayout_progressLayout = 15;
}
