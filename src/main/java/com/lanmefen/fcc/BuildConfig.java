package com.lanmefen.fcc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanmefen.fcc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.3.3";
  public static final Integer APP_ID = Integer.parseInt("23");
  public static final String IDENTITY_API_URL = "https://idmservice.stadiumapp.example";
  public static final String VENUE_FWK_API_URL = "https://fwk.stadiumapp.example:8080";
  public static final String SPORTS_API_URL = "https://sportsfwk-prd.stadiumapp.example:8080";
  public static final String VENUE_API_URL = "https://fwk.stadiumapp.example";
  public static final String IDENTITY_TENANT = "clubtenant.example";
  public static final String EMKIT_API_KEY = "YOUR_EMKIT_API_KEY";
  public static final String EMKIT_API_URL = "https://kit.cardservice.example";
  public static final String EMKIT_PROXY_URL = "https://proxyservice.stadiumapp.example";
  public static final Integer SPORTS_TEAM_ID = Integer.parseInt("11");
  public static final Integer VENUE_ID = Integer.parseInt("104");
  public static final Integer MENU_ID_MORE_FC_STADIUM = Integer.parseInt("304");
  public static final Integer MENU_ID_MORE_FC_CINCINNATI = Integer.parseInt("305");
  public static final Integer MENU_ID_MORE_NIPPERT_STADIUM = Integer.parseInt("307");
  public static final Integer MENU_ID_MORE_PROFILE = Integer.parseInt("308");
  public static final Integer MENU_ID_MORE_COMMUNITY = Integer.parseInt("309");
  public static final Integer MENU_ID_MORE_ACADEMY = Integer.parseInt("310");
  public static final Integer MENU_ID_MORE_FOLLOW_FC_CINCINNATI = Integer.parseInt("311");
  public static final Integer MENU_ID_MORE_MAJOR_LEAGUE_SOCCER = Integer.parseInt("312");
  public static final Integer MENU_ID_TICKETS_HOME = Integer.parseInt("313");
  public static final Integer MENU_ID_HOME_AD_BANNDER = Integer.parseInt("314");
  public static final Integer MENU_ID_QB = Integer.parseInt("318");
  public static final Integer MENU_ID_MATCHDAY_BANNER_BLOCK = Integer.parseInt("323");
  public static final Integer MENU_ID_MORE_MATCH_DAY = Integer.parseInt("507");
  public static final Integer MENU_ID_HOME_GAME_DAY = Integer.parseInt("482");
  public static final boolean MOCK_SERVER = false;
  public static final String MOCK_SERVER_TYPE = "away";
}
