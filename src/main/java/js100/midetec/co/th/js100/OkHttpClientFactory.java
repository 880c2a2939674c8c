/*
 * Builds OkHttp clients that all use only HTTP/1.1 with 30 s connect, 60 s read and 300 s write
 * timeouts. getOkHttpClient loads a PKCS12 archive from bytes and uses it both for the client's
 * own key material and as the set of trusted server certificates. Its password comes from
 * GSRC4.Decode of the two constants. Any failure falls back to a client with OkHttp's default TLS.
 * getUnsafeSSLOkHttpClient instead trusts the platform's default store and sets the platform
 * default hostname verifier. The SSL_CERT holder is not read by either factory method.
 */
package js100.midetec.co.th.js100;

import midetec.project.gssecurity.GSRC4;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class OkHttpClientFactory {
    /**
     * These two values are passed to GSRC4.Decode to produce the password that unlocks both the
     * archive and its private keys.
     */
    private static final String PASS_TEXT = "jDBf7c85blizOhxAYibcWyht_6qrQu4gfdgH854u";
    private static final String PASS_KEY = "SRTflJ74VqLkSiLG1P5MwM0xMXe==";
    /**
     * Captured once at class load and used only by getUnsafeSSLOkHttpClient.
     */
    private static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Process-wide mutable slot with a plain getter and setter; the factory methods take their
     * certificate bytes as an argument instead.
     */
    public static byte[] SSL_CERT = null;

    public static byte[] getCertificate() {
        return SSL_CERT;
    }

    public static void setCertificate(byte[] cert) {
        SSL_CERT = cert;
    }

    public static OkHttpClient getOkHttpClient(byte[] content) {
        OkHttpClient okHttpClient = null;
        try {
            char[] password = GSRC4.Decode(PASS_TEXT, PASS_KEY).toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // Null content makes the ByteArrayInputStream constructor throw, and a wrong password
            // or corrupt bytes make load throw; either way the catch below builds the fallback
            // client.
            keyStore.load(new ByteArrayInputStream(content), password);

            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            // Key entries are unlocked with the same password as the store.
            kmf.init(keyStore, password);
            KeyManager[] keyManagers = kmf.getKeyManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust is seeded from the same archive, so server certificates are checked against
            // its entries rather than the system CA set.
            trustManagerFactory.init(keyStore);

            // The first trust manager is cast to X509 and passed again to the builder, because
            // OkHttp needs the trust manager that matches the socket factory.
            sslContext.init(
                    keyManagers,
                    new TrustManager[] {(X509TrustManager) trustManagerFactory.getTrustManagers()[0]},
                    new SecureRandom());
            okHttpClient = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .sslSocketFactory(sslContext.getSocketFactory(),(X509TrustManager) trustManagerFactory.getTrustManagers()[0])
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(300L, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e) {
            // Fallback keeps the same protocol and timeouts but presents no client certificate;
            // callers cannot tell which kind of client they received.
            okHttpClient = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(300L, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }


    public static OkHttpClient getUnsafeSSLOkHttpClient() {
        OkHttpClient okHttpClient = null;

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore keyStore = null;
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered during the handshake.
            sslContext.init(null, new TrustManager[] {(X509TrustManager) trustManagerFactory.getTrustManagers()[0]},new SecureRandom());

            okHttpClient = new OkHttpClient.Builder()
                    .hostnameVerifier(hostnameVerifier)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .sslSocketFactory(sslContext.getSocketFactory(),(X509TrustManager) trustManagerFactory.getTrustManagers()[0])
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(300L, TimeUnit.SECONDS)
                    .build();
        } catch (GeneralSecurityException e) {
        }

        return okHttpClient;

    }

}
