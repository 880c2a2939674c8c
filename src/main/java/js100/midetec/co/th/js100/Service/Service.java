/*
 * Holds the endpoint URLs the app calls. Most are built once, when the class loads, by appending a
 * service path to HOST. The others are complete addresses of their own. No instance is needed;
 * callers read the static fields directly.
 */
package js100.midetec.co.th.js100.Service;

/**
 * Service Url
 */
public class Service {

    /**
     * Prefix for most constants below. Those constants are concatenated when the class
     * initializes, so assigning HOST later does not change URLs already built from it.
     */
    public static String HOST = "https://mobile-api.example/JS100Mobile/v22/Services/";
    /**
     * Format template for String.format: three %s slots (keyword, nostraid, poiname), then
     * latitude and longitude each printed with five decimals. For example, 13.7 and 100.5 give
     * latlon=13.70000,100.50000. Arguments must come in that order, with floating-point values for
     * the last two.
     */
    public static String REPORT_SEARCH = "http://search-api.example/SearchIden_TH_Log/WebService.asmx/Log?keyword=%s&nostraid=%s&poiname=%s&countrycode=TH&latlon=%.5f,%.5f&catcode=&app=S";
    /**
     * Full address on its own host; it does not derive from HOST.
     */
    public static String REPORT_TRAFFIC = "http://traffic-api.example/TrafficService/MobileDeviceProbe.asmx/Update";

    /**
     * Certificate endpoint on its own host, independent of HOST.
     */
    public static final String REQUEST_CERT = "https://secure-api.example/SecureService/services/SecureService.svc/rest/request";
    /**
     * The constants through ZONE_ALERT are final. The groups that follow are plain statics that
     * still take their value from HOST at class load.
     */
    public static final String SYSTEM_CONFIG = HOST + "MobileService.svc/rest/config";
    public static final String AUTHENTICATION = HOST + "MobileService.svc/rest/secret";
    public static final String TOKEN = HOST + "MobileService.svc/rest/token";
    public static final String IDENTIFY = HOST + "MobileService.svc/rest/identify";
    public static final String SEARCH = HOST + "MobileService.svc/rest/search";
    public static final String AUTO_SEARCH = HOST + "MobileService.svc/rest/autosearch";
    public static final String LOGIN = HOST + "RegisterService.svc/rest/login";
    public static final String UPDATE_PROFILE = HOST + "RegisterService.svc/rest/update";
    public static final String DELETE_PROFILE = HOST + "RegisterService.svc/rest/delete";
    public static final String REGISTER_LOG = HOST + "RegisterService.svc/rest/reglog";
    public static final String REGISTER_PUSH = HOST + "RegisterService.svc/rest/regpush";
    public static final String EDIT_EMAIL = HOST + "RegisterService.svc/rest/email";
    public static final String TERMS = HOST + "RegisterService.svc/rest/terms";

    /**
     * IncidentService endpoints; the feed and detail paths carry a v2 suffix.
     */
    public static final String INCIDENT_COUNT = HOST + "IncidentService.svc/rest/count";
    public static final String FEED_INCIDENT = HOST + "IncidentService.svc/rest/feedv2";
    public static final String INCIDENT_DETAIL = HOST + "IncidentService.svc/rest/detailv2";
    public static final String FEED_OFFLINE = HOST + "IncidentService.svc/rest/offline";
    public static final String POI_BY_EXTENT = HOST + "LayerService.svc/rest/poiextent";
    public static final String ALL_LAYERS = HOST + "LayerService.svc/rest/all";
    public static final String DEFAULT_LAYERS = HOST + "LayerService.svc/rest/defaultLayers";
    public static final String DEFAULT_TAGS = HOST + "LayerService.svc/rest/tags";
    public static final String ZONE_ALERT = HOST + "LayerService.svc/rest/zoneAlert";

    public static String ADS_CONFIG = HOST + "AdsService.svc/rest/all";

    public static String WRITE_LOG = HOST + "LogService.svc/rest/write";

    public static String ALL_NEWS = HOST + "NewsService.svc/rest/all";

    public static String SHARE_MAP = HOST + "ShareService.svc/rest/sharemap";
    public static String SHARE_PIN = HOST + "ShareService.svc/rest/sharepoi";
    public static String SHARE_INCIDENT = HOST + "ShareService.svc/rest/sharesos";

    /**
     * SosService endpoint.
     */
    public static String REQUEST_OTC = HOST + "SosService.svc/rest/requestotc";
    //Promotion
    public static String DEFAULT_PROMOTION = HOST + "PromotionService.svc/rest/all";
    public static String PARTICIPLE_BRANCHES = HOST + "PromotionService.svc/rest/branches";
    public static String PROMOTION_DETAIL = HOST + "PromotionService.svc/rest/detail";
    public static String GET_PRIVILEGE = HOST + "PromotionService.svc/rest/privilege";
    public static String GET_MYPOINT = HOST + "PromotionService.svc/rest/mypoint";
    public static String GET_HISTORY = HOST + "PromotionService.svc/rest/history";
    public static String GET_GUIDE = HOST + "PromotionService.svc/rest/guide";
    public static String USE_PRIVILEGE = HOST + "PromotionService.svc/rest/useprivilege";
    public static String GET_NEW_PROMOTION = HOST + "PromotionService.svc/rest/new";
    public static String GET_NEARBY_PROMOTION = HOST + "PromotionService.svc/rest/nearby";
    public static String GET_POINTS = HOST + "PromotionService.svc/rest/getpoints";
    public static String GET_RADIO_POINTS = HOST + "PromotionService.svc/rest/getradiopoints";

    public static String GET_FIRST_LOGIN_DATE = HOST + "PromotionService.svc/rest/getfirstlogin";
}
