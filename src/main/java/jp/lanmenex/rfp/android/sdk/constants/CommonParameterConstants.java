/*
 * Names the request parameter keys for OS, device, locale, media, SDK version and audience values.
 */
package jp.lanmenex.rfp.android.sdk.constants;

public class CommonParameterConstants {
    public static final String OS = "os";
    public static final String DEVICE = "device";
    public static final String OS_VERSION = "os_version";
    public static final String LANGUAGE = "language";
    public static final String COUNTRY = "country";
    public static final String MEDIA_ID = "media_id";    
    public static final String SDK_VERSION = "sdk_version";
    /**
     * `audience_id` carries an ID and `audience_id_type` names what kind of ID it is.
     */
    public static final String AUDIENCE_ID = "audience_id";
    public static final String AUDIENCE_TYPE = "audience_id_type";
    
    // common parameter values
    public static final String SDK_VERSION_CODE = "3.3.0";
 }
