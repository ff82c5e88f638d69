/*
 * Declares the string names of three custom permissions defined under the application's package,
 * for code that checks or requests them.
 */
package cn.elvenia.ustcar;

public final class Manifest {
  public static final class permission {
    public static final String INCOMING_CALL = "cn.elvenia.ustcar.permission.INCOMING_CALL";

    public static final String JPUSH_MESSAGE = "cn.elvenia.ustcar.permission.JPUSH_MESSAGE";

    public static final String RECEIVE_MSG = "cn.elvenia.ustcar.permission.RECEIVE_MSG";
  }
}
