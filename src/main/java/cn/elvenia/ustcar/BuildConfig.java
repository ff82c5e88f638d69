package cn.elvenia.ustcar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.elvenia.ustcar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Xiaomi";
  public static final int VERSION_CODE = 171;
  public static final String VERSION_NAME = "2.12";
}
