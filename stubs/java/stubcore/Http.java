/*
 * Stand-in for one trait of the device's HttpURLConnection that the JVM's lacks under Robolectric:
 * a streaming mode (chunked or fixed length) set on a request with no body is left unused, as on a
 * device, where the JVM's connection turns such a GET into a body it refuses to write. Facebook's
 * Graph requests set chunked mode on every request, so without it every Graph GET fails. install()
 * makes https URLs of this JVM open the JVM's own connection behind this one, which passes every
 * call on and sets the streaming mode only once a body is written.
 */
package stubcore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.Permission;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Every call is passed straight to c, the JVM's own connection that install's handler opens for
 * each https URL. The three streaming-mode setters are the exception: each stores a Runnable, and
 * getOutputStream runs that Runnable on c just before asking c for its stream. A request that
 * never writes a body therefore reaches c with no streaming mode.
 */
public final class Http extends HttpsURLConnection {
    private static boolean installed;
    private final HttpsURLConnection c;
    private Runnable streaming = () -> { };

    private Http(HttpsURLConnection c) {
        super(c.getURL());
        this.c = c;
    }

    /** Once a JVM: https URLs open their connections through this class (the JVM's own handler behind it). */
    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        try {
            URL jvm = new URL("https://localhost/"); // keeps the JVM's https handler for the URLs made from it
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return new Http((HttpsURLConnection) new URL(jvm, u.toString()).openConnection());
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (Error alreadySet) {
            // an earlier sandbox of this JVM installed it
        }
    }

    /**
     * Unlike HttpURLConnection, these setters only record the mode. HttpURLConnection applies it
     * at once and throws IllegalStateException when already connected or when a different mode is
     * set. Here the last call wins, and any such check happens only later, inside getOutputStream.
     */
    @Override public void setChunkedStreamingMode(int chunkLength) { streaming = () -> c.setChunkedStreamingMode(chunkLength); }
    @Override public void setFixedLengthStreamingMode(int length) { streaming = () -> c.setFixedLengthStreamingMode(length); }
    @Override public void setFixedLengthStreamingMode(long length) { streaming = () -> c.setFixedLengthStreamingMode(length); }

    /**
     * The recorded mode must reach c before c's stream is requested, since c only accepts a mode
     * before it connects.
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        streaming.run();
        return c.getOutputStream();
    }

    @Override public void connect() throws IOException { c.connect(); }
    @Override public void disconnect() { c.disconnect(); }
    @Override public boolean usingProxy() { return c.usingProxy(); }
    @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
    @Override public InputStream getErrorStream() { return c.getErrorStream(); }
    @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
    @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
    @Override public void setRequestMethod(String method) throws java.net.ProtocolException { c.setRequestMethod(method); }
    @Override public String getRequestMethod() { return c.getRequestMethod(); }
    @Override public void setRequestProperty(String key, String value) { c.setRequestProperty(key, value); }
    @Override public void addRequestProperty(String key, String value) { c.addRequestProperty(key, value); }
    @Override public String getRequestProperty(String key) { return c.getRequestProperty(key); }
    @Override public Map<String, List<String>> getRequestProperties() { return c.getRequestProperties(); }
    @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
    @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
    @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
    @Override public Map<String, List<String>> getHeaderFields() { return c.getHeaderFields(); }
    @Override public long getHeaderFieldDate(String name, long fallback) { return c.getHeaderFieldDate(name, fallback); }
    @Override public String getContentType() { return c.getContentType(); }
    @Override public String getContentEncoding() { return c.getContentEncoding(); }
    @Override public int getContentLength() { return c.getContentLength(); }
    @Override public long getContentLengthLong() { return c.getContentLengthLong(); }
    @Override public long getDate() { return c.getDate(); }
    @Override public long getExpiration() { return c.getExpiration(); }
    @Override public long getLastModified() { return c.getLastModified(); }
    @Override public URL getURL() { return c.getURL(); }
    @Override public Permission getPermission() throws IOException { return c.getPermission(); }
    @Override public void setDoInput(boolean on) { c.setDoInput(on); }
    @Override public boolean getDoInput() { return c.getDoInput(); }
    @Override public void setDoOutput(boolean on) { c.setDoOutput(on); }
    @Override public boolean getDoOutput() { return c.getDoOutput(); }
    @Override public void setUseCaches(boolean on) { c.setUseCaches(on); }
    @Override public boolean getUseCaches() { return c.getUseCaches(); }
    @Override public void setIfModifiedSince(long since) { c.setIfModifiedSince(since); }
    @Override public long getIfModifiedSince() { return c.getIfModifiedSince(); }
    @Override public void setAllowUserInteraction(boolean on) { c.setAllowUserInteraction(on); }
    @Override public boolean getAllowUserInteraction() { return c.getAllowUserInteraction(); }
    @Override public void setInstanceFollowRedirects(boolean on) { c.setInstanceFollowRedirects(on); }
    @Override public boolean getInstanceFollowRedirects() { return c.getInstanceFollowRedirects(); }
    @Override public void setConnectTimeout(int ms) { c.setConnectTimeout(ms); }
    @Override public int getConnectTimeout() { return c.getConnectTimeout(); }
    @Override public void setReadTimeout(int ms) { c.setReadTimeout(ms); }
    @Override public int getReadTimeout() { return c.getReadTimeout(); }
    @Override public String getCipherSuite() { return c.getCipherSuite(); }
    @Override public Certificate[] getLocalCertificates() { return c.getLocalCertificates(); }
    @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException { return c.getServerCertificates(); }
    @Override public void setHostnameVerifier(HostnameVerifier v) { c.setHostnameVerifier(v); }
    @Override public HostnameVerifier getHostnameVerifier() { return c.getHostnameVerifier(); }
    @Override public void setSSLSocketFactory(SSLSocketFactory f) { c.setSSLSocketFactory(f); }
    @Override public SSLSocketFactory getSSLSocketFactory() { return c.getSSLSocketFactory(); }
    @Override public String toString() { return c.toString(); }
}
