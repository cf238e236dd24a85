package com.nornetor.alcon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nornetor.alcon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "alcon";
  public static final int VERSION_CODE = 133;
  public static final String VERSION_NAME = "2.2";
  public static final String AUTHORITY = "com.nornetor.alcon.contentprovider";
  public static final boolean ENABLE_CRASHLYTICS = true;
  public static final String ALCON_API = "api";
  public static final String ALCON_BASE_URL = "https://www.learning-portal.example";
  public static final String ALCON_REGISTRATION_URL = "https://www.learning-portal.example/register.aspx";
  public static final String ALCON_VERSION = "v1";
  public static final String NX_BASE_URL = "https://api.platform.example";
  // Format arguments: marketing id, redirect url
  public static final String PRIVACY_POLICY_URL = "/legal.aspx?mkid=%1$s&redirect_url=%2$s";
  public static final String SSO_LOGIN_URL = "https://content.platform.example/sso/launch/sso/YOUR_SSO_APP_ID";
  public static final String SSO_REDIRECT_URL = "https://www.learning-portal.example/sso/login.aspx";
}
