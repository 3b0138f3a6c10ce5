/*
 * Compile-time constants describing this build: package id, build type, flavor, version code and
 * name, plus switches for file logging, debug, crash reporting, strict mode and mock data, all
 * five false here; Java inlines them into their users.
 */
package com.talvefen.shendeng.morelight;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.talvefen.shendeng.morelight";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Api_talvefen_com";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "1.3.0";
  public static final boolean ENABLE_LOG_FILE = false;
  public static final boolean DEBUG = false;
  public static final boolean ENABLE_CRASH_REPORT = false;
  public static final boolean ENABLE_STRICT_MODE = false;
  public static final boolean ENABLE_MOCK_DATA = false;
  public static final String GIT_COMMIT = "a0cbe9179adbf3cf3ea67cf8f40bf1e22856e201";
}
