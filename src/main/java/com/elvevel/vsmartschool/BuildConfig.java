package com.elvevel.vsmartschool;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.elvevel.vsmartschool";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20220203;
  public static final String VERSION_NAME = "1.11.0";
  public static final String GRAPHQL_URL = "https://school-api.portal.example/";
  public static final String GRAPHQL_URL_SUM = "https://summerschool-api.portal.example/";
  public static final String LMS_URL = "https://lms.portal.example/";
  public static final String LOGIN_SCHOOL_URL = "https://authentication-service.portal.example";
  public static final String LOGIN_SUMMER_URL = "https://school-authentication-service.portal.example";
  public static final String MAIN_FOLDER = ".VSMARTSCHOOL";
  public static final String MAIN_FOLDER_SUM = ".SUMMERSCHOOL";
  public static final String READER_FOLDER = "READER";
  public static final String SITE_URL = "https://school.portal.example/";
  public static final String SITE_URL_SUM = "https://summerschool.portal.example/";
}
