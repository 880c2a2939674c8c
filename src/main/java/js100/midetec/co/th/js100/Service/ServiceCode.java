/*
 * Integer result codes that service callers compare against; 500 marks no network access.
 */
package js100.midetec.co.th.js100.Service;

public class ServiceCode {
    public final static int NETWORK_ERROR = 500; // no internet can't access
    public final static int LOGIN_ERROR = 1;
    public final static int FIRST_LOGIN = 2;
    public final static int OTHER_USED = 3;
    public final static int INVALID_TOKEN = 4; // Invalid token
}
