/*
 * Write-only holder of app and device details for a log upload. It has no getters, so only
 * serialization reads its fields, with each field name used as the JSON key; renaming a field
 * changes the key that is sent.
 */
package js100.midetec.co.th.js100.LogFunction;

/**
 * The "info" part of a log upload: which app version, system and device sent the logs. Gson writes
 * the field names as the JSON keys.
 */
public class LogInfo {

    private String appver;
    private String os;
    private String model;
    private String lang;
    private String deviceid;
    private String userid;

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
