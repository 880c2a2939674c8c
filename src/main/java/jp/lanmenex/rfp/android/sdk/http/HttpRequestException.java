/*
 * Checked exception that carries only a message, with no cause or status code.
 */
package jp.lanmenex.rfp.android.sdk.http;

/**
 * Thrown by HttpRequest when a request gets no response or a status other than 200.
 */
public class HttpRequestException extends Exception {

    public HttpRequestException(String message) {
        super(message);
    }
}
