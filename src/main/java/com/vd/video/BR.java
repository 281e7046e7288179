/*
 * Integer ids for data binding variables. _all is 0 and stands for every property at once. The
 * named variables run from 1 to 15 in alphabetical order, and binding code uses these ids to refer
 * to them.
 */
package com.vd.video;

public class BR {
  /**
   * Passing 0 in a change notification tells every binding expression to refresh.
   */
  public static final int _all = 0;

  public static final int aboutHandler = 1;

  public static final int changeWatermarkHandler = 2;

  public static final int communityHandler = 3;

  public static final int fabulousHandler = 4;

  public static final int feedbackHandler = 5;

  public static final int heartHandler = 6;

  public static final int homeHandler = 7;

  public static final int itemEventHandler = 8;

  public static final int matchHandler = 9;

  public static final int mineHandler = 10;

  public static final int model = 11;

  public static final int releaseHandler = 12;

  public static final int settingHandler = 13;

  public static final int videoSevenHandler = 14;

  public static final int viewHolder = 15;
}
