package hammer.xformgames.com.myapplication;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hnyq.hcrcjmnq.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app_release_";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
