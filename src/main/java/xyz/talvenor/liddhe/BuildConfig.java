package xyz.talvenor.liddhe;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "xyz.talvenor.liddhe";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.1.9";
}
