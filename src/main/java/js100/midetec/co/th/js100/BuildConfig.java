package js100.midetec.co.th.js100;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "js100.midetec.co.th.js100";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gg";
  public static final long TIMESTAMP = 1774339033261L;
  public static final long VERSION_CODE = 137L;
  public static final String VERSION_NAME = "3.0.0";
  public static final Marketplace MARKET_PLACE = Marketplace.GOOGLE;
}
