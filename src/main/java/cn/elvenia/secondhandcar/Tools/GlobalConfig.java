/*
 * Holds one shared constant, the tag string for log output.
 */
package cn.elvenia.secondhandcar.Tools;

public class GlobalConfig {

    public static final String LOG_TAGS = "-- Second Hand Car --";
}
