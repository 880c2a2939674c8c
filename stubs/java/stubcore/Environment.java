/*
 * Stand-in for the map SDK's native core library (runtimecore), environment part: the runtime
 * environment's settings and licence, the authentication manager, the credential store, token
 * credentials (pregenerated token credentials) and token infos. Shadows of
 * CoreArcGISRuntimeEnvironment, CoreLicense, CoreLicenseResult, CoreAuthenticationManager,
 * CoreArcGISCredentialStore, CoreArcGISCredential, CorePregeneratedTokenCredential and
 * CoreTokenInfo.
 * The licence check stays in force: the licence is a developer licence whose status is invalid,
 * and setting a licence key or licence info answers invalid and changes nothing.
 * A credential stored for a URL is found for that URL and every URL under it; service layers send
 * its token when they load (see Maps).
 * Also a stand-in for Android's "AndroidCAStore" key store (the platform's CA certificates), which
 * the SDK's HTTP client opens while the environment initializes and the JVM lacks: a security
 * provider, registered before that, serves the JVM's trust store (javax.net.ssl.trustStore, else
 * the JDK's cacerts) under that name.
 */
package stubcore;

import static stubcore.Native.free;
import static stubcore.Native.get;
import static stubcore.Native.ref;
import static stubcore.Native.utf8;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubcore.Native.Elem;
import stubcore.Native.Obj;

public final class Environment {
    private Environment() {}

    /** License status INVALID, level and type DEVELOPER (CoreLicenseStatus, CoreLicenseLevel, CoreLicenseType). */
    static final int INVALID = 0, DEVELOPER = 0;

    static final class Settings extends Obj {
        volatile AuthManager authManager;
        volatile String apiKey = "";
        volatile int screenCoordinateType;
    }

    static final Settings ENV = new Settings();

    static final class LicenseResult extends Obj {}

    @Implements(className = "com.sytenix.internal.jni.CoreArcGISRuntimeEnvironment", isInAndroidSdk = false)
    public static class RuntimeEnvironmentShadow {
        static {
            // The environment's first native calls come before its HTTP client opens the CA store.
            if (Security.getProvider("stubcore") == null) {
                Security.addProvider(new Provider("stubcore", "1.0", "AndroidCAStore from the JVM's trust store") {
                    {
                        put("KeyStore.AndroidCAStore", CaStore.class.getName());
                    }
                });
            }
        }

        @Implementation protected static void nativeSetTempDirectory(String directory) { ENV.set("tempDirectory", directory); }
        @Implementation protected static long nativeGetLicense() { return ref(new Obj()); }
        @Implementation protected static long nativeSetLicense(String licenseKey) { return ref(new LicenseResult()); }
        @Implementation protected static long nativeSetLicenseInfo(long licenseInfo) { return ref(new LicenseResult()); }
        @Implementation protected static long nativeSetLicenseWithExtensions(String licenseKey, long extensions) { return ref(new LicenseResult()); }
        @Implementation protected static byte[] nativeGetAPIKey() { return utf8(ENV.apiKey); }
        @Implementation protected static void nativeSetAPIKey(String key) { ENV.apiKey = key == null ? "" : key; }
        @Implementation protected static long nativeGetAuthenticationManager() { return ref(ENV.authManager); }
        @Implementation protected static void nativeSetAuthenticationManager(long m) { ENV.authManager = get(m); }
        @Implementation protected static int nativeGetScreenCoordinateType() { return ENV.screenCoordinateType; }
        @Implementation protected static void nativeSetScreenCoordinateType(int type) { ENV.screenCoordinateType = type; }
        @Implementation protected static int nativeGetServiceCurveGeometryMode() { return 0; }
        @Implementation protected static boolean nativeIsFeatureEnabled(String name) { return false; }
        @Implementation protected static byte[] nativeGetInstallDirectory() { return utf8(""); }
        @Implementation protected static byte[] nativeGetFeatureToggleDirectory() { return utf8(""); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLicense", isInAndroidSdk = false)
    public static class LicenseShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetExpiry(long h) { return ref(new Native.Time(0)); }
        @Implementation protected static long nativeGetExtensions(long h) { return ref(new Native.Arr(Elem.VARIANT, new ArrayList<>())); }
        @Implementation protected static boolean nativeGetIsPermanent(long h) { return false; }
        @Implementation protected static int nativeGetLicenseLevel(long h) { return DEVELOPER; }
        @Implementation protected static int nativeGetLicenseStatus(long h) { return INVALID; }
        @Implementation protected static int nativeGetLicenseType(long h) { return DEVELOPER; }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLicenseResult", isInAndroidSdk = false)
    public static class LicenseResultShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetExtensionsStatus(long h) { return ref(new Native.Dict(Elem.STRING, Elem.INT32)); }
        @Implementation protected static int nativeGetLicenseStatus(long h) { return INVALID; }
    }

    // ---- authentication ----

    static final class AuthManager extends Obj {
        volatile Store store = new Store();
        volatile String refererAppId = "";
    }

    @Implements(className = "com.sytenix.internal.jni.CoreAuthenticationManager", isInAndroidSdk = false)
    public static class AuthenticationManagerShadow {
        @Implementation protected static long nativeCreate() { return ref(new AuthManager()); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetArcGISCredentialStore(long h) { AuthManager m = get(h); return ref(m.store); }
        @Implementation protected static void nativeSetArcGISCredentialStore(long h, long s) { AuthManager m = get(h); m.store = get(s); }
        @Implementation protected static byte[] nativeGetRefererAppId(long h) { AuthManager m = get(h); return utf8(m.refererAppId); }
        @Implementation protected static void nativeSetRefererAppId(long h, String v) { AuthManager m = get(h); m.refererAppId = v; }
        @Implementation protected static short nativeGetRequestRetryCount() { return 0; }
        /**
         * The helper is dropped and 1 is returned as if the callback were set, so this stub never
         * raises an authentication challenge or an OAuth login or logout callback. The SDK's core
         * calls the challenge callback when a request needs credentials.
         */
        @Implementation protected static long nativeSetArcGISAuthenticationChallengeIssuedCallback(long h, long helper) { return 1; }
        @Implementation protected static long nativeSetOAuthUserLoginCallback(long h, long helper) { return 1; }
        @Implementation protected static long nativeSetOAuthUserLogoutCallback(long h, long helper) { return 1; }
    }

    static final List<WeakReference<Store>> STORES = new CopyOnWriteArrayList<>();

    /** Credentials under the URLs they were stored for. */
    static final class Store extends Obj {
        final List<Object[]> entries = new CopyOnWriteArrayList<>();

        Store() {
            STORES.add(new WeakReference<>(this));
        }

        void add(Cred c, String url) {
            Object[] old = null;
            for (Object[] e : entries) if (((String) e[0]).equalsIgnoreCase(url)) old = e;
            if (old != null) entries.remove(old);
            entries.add(new Object[] {url, c});
            fire(old == null ? "CredentialAdded" : "CredentialUpdated", () -> new Object[] {ref(c), utf8(url)});
        }

        Cred find(String url) {
            String u = norm(url);
            Cred best = null;
            int len = -1;
            for (Object[] e : entries) {
                String k = norm((String) e[0]);
                if ((u.equals(k) || u.startsWith(k + "/") || u.startsWith(k + "?")) && k.length() > len) {
                    best = (Cred) e[1];
                    len = k.length();
                }
            }
            return best;
        }
    }

    /** Without the scheme, in lower case, without a trailing slash. */
    static String norm(String url) {
        String u = url.toLowerCase(Locale.ROOT).replaceFirst("^[a-z]+://", "");
        return u.endsWith("/") ? u.substring(0, u.length() - 1) : u;
    }

    /** The token and referer of the credential stored for url, or null. */
    static String[] tokenFor(String url) {
        for (WeakReference<Store> w : STORES) {
            Store s = w.get();
            Cred c = s == null ? null : s.find(url);
            if (c != null && c.token != null) return new String[] {c.token.accessToken, c.referer};
        }
        return null;
    }

    static Store store(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreArcGISCredentialStore", isInAndroidSdk = false)
    public static class CredentialStoreShadow {
        @Implementation protected static long nativeCreate() { return ref(new Store()); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static void nativeAdd(long h, long c) { Cred cred = get(c); store(h).add(cred, cred.serverContext()); }
        @Implementation protected static void nativeAddForURL(long h, long c, String url) { store(h).add(get(c), url); }
        @Implementation protected static long nativeGetCredential(long h, String url) { return ref(store(h).find(url)); }
        @Implementation protected static long nativeGetCredentials(long h) {
            List<Object> creds = new ArrayList<>();
            for (Object[] e : store(h).entries) if (!creds.contains(e[1])) creds.add(e[1]);
            return ref(Native.Arr.of(Elem.ARCGISCREDENTIAL, creds));
        }
        @Implementation protected static long nativeGetIAPCredentialForHostBehindProxy(long h, String host) { return 0; }
        @Implementation protected static boolean nativeRemove(long h, long c) {
            Store s = store(h);
            Cred cred = get(c);
            boolean removed = false;
            for (Object[] e : s.entries) {
                if (e[1] == cred) {
                    s.entries.remove(e);
                    removed = true;
                    s.fire("CredentialRemoved", () -> new Object[] {ref(cred), utf8((String) e[0])});
                }
            }
            return removed;
        }
        @Implementation protected static void nativeRemoveAll(long h) { Store s = store(h); s.entries.clear(); s.fire("AllCredentialsRemoved", () -> Native.NO_ARGS); }
        @Implementation protected static long nativeRemoveCredentials(long h, String url) {
            Store s = store(h);
            List<Object> removed = new ArrayList<>();
            for (Object[] e : s.entries) {
                if (norm((String) e[0]).equals(norm(url))) {
                    s.entries.remove(e);
                    removed.add(e[1]);
                    s.fire("CredentialRemoved", () -> new Object[] {ref(e[1]), utf8((String) e[0])});
                }
            }
            return ref(Native.Arr.of(Elem.ARCGISCREDENTIAL, removed));
        }
        @Implementation protected static long nativeSetAllCredentialsRemovedCallback(long h, long helper) { return store(h).listen("AllCredentialsRemoved", helper); }
        @Implementation protected static long nativeSetCredentialAddedCallback(long h, long helper) { return store(h).listen("CredentialAdded", helper); }
        @Implementation protected static long nativeSetCredentialRemovedCallback(long h, long helper) { return store(h).listen("CredentialRemoved", helper); }
        @Implementation protected static long nativeSetCredentialUpdatedCallback(long h, long helper) { return store(h).listen("CredentialUpdated", helper); }
    }

    // ---- credentials and tokens ----

    /** PREGENERATEDTOKENCREDENTIAL in CoreArcGISCredentialType. */
    static final int PREGENERATED_TOKEN = 2;

    static final class Token extends Obj {
        final String accessToken;
        final long expiration;
        final boolean ssl;

        Token(String accessToken, long expiration, boolean ssl) {
            this.accessToken = accessToken;
            this.expiration = expiration;
            this.ssl = ssl;
        }
    }

    static final class Cred extends Obj {
        final int type;
        final String url, referer;
        final Token token;

        Cred(int type, String url, Token token, String referer) {
            this.type = type;
            this.url = url;
            this.token = token;
            this.referer = referer;
        }

        /** The URL up to the server's web adaptor (the part before /rest/), or the whole URL. */
        String serverContext() {
            int i = url.toLowerCase(Locale.ROOT).indexOf("/rest/");
            return i > 0 ? url.substring(0, i) : url;
        }
    }

    static Cred cred(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreArcGISCredential", isInAndroidSdk = false)
    public static class CredentialShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetInstanceId(long h) { return cred(h).id; }
        @Implementation protected static int nativeGetObjectType(long h) { return cred(h).type; }
        @Implementation protected static byte[] nativeGetReferer(long h) { return utf8(cred(h).referer); }
        @Implementation protected static byte[] nativeGetServerContext(long h) { return utf8(cred(h).serverContext()); }
        @Implementation protected static byte[] nativeGetUsername(long h) { return utf8(""); }
        @Implementation protected static boolean nativeEquals(long h, long o) { return get(h) == get(o); }
        @Implementation protected static long nativeHash(long h) { return cred(h).id; }
        @Implementation protected static boolean nativeIsTokenInHeaderSupported(long h) { return false; }
        @Implementation protected static boolean nativeIsValid(long h) { Token t = cred(h).token; return t != null && t.expiration > System.currentTimeMillis(); }
        @Implementation protected static long nativeGetUnknownJSON(long h) { return ref(new Native.Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static long nativeGetUnsupportedJSON(long h) { return ref(new Native.Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static byte[] nativeToJSON(long h) {
            Cred c = cred(h);
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("type", c.type);
            o.addProperty("url", c.url);
            o.addProperty("referer", c.referer);
            if (c.token != null) {
                o.addProperty("token", c.token.accessToken);
                o.addProperty("expiration", c.token.expiration);
                o.addProperty("ssl", c.token.ssl);
            }
            return utf8(o.toString());
        }
        @Implementation protected static long nativeFromJSON(String json) {
            com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            Token t = o.has("token") ? new Token(o.get("token").getAsString(), o.get("expiration").getAsLong(), o.get("ssl").getAsBoolean()) : null;
            return ref(new Cred(o.get("type").getAsInt(), o.get("url").getAsString(), t, o.has("referer") ? o.get("referer").getAsString() : null));
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CorePregeneratedTokenCredential", isInAndroidSdk = false)
    public static class PregeneratedTokenCredentialShadow {
        @Implementation protected static long nativeCreate(String url, long token, String referer) { return ref(new Cred(PREGENERATED_TOKEN, url, get(token), referer)); }
        @Implementation protected static long nativeGetTokenInfo(long h) { return ref(cred(h).token); }
    }

    static Token token(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreTokenInfo", isInAndroidSdk = false)
    public static class TokenInfoShadow {
        @Implementation protected static long nativeCreate(String accessToken, long expirationDate, boolean ssl) { return ref(new Token(accessToken, Native.ms(expirationDate), ssl)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static byte[] nativeGetAccessToken(long h) { return utf8(token(h).accessToken); }
        @Implementation protected static long nativeGetExpirationDate(long h) { return ref(new Native.Time(token(h).expiration)); }
        @Implementation protected static boolean nativeGetIsSSLRequired(long h) { return token(h).ssl; }
        @Implementation protected static boolean nativeIsExpired(long h) { return token(h).expiration <= System.currentTimeMillis(); }
        @Implementation protected static boolean nativeEquals(long h, long o) {
            Token a = token(h), b = token(o);
            return a == b || b != null && a.accessToken.equals(b.accessToken) && a.expiration == b.expiration && a.ssl == b.ssl;
        }
        @Implementation protected static long nativeHash(long h) { Token t = token(h); return java.util.Objects.hash(t.accessToken, t.expiration, t.ssl); }
    }

    /** The JVM's trust store, read only, as the "AndroidCAStore" key store type. */
    public static final class CaStore extends KeyStoreSpi {
        private final KeyStore ks;

        public CaStore() throws GeneralSecurityException, IOException {
            String path = System.getProperty("javax.net.ssl.trustStore", System.getProperty("java.home") + "/lib/security/cacerts");
            String pw = System.getProperty("javax.net.ssl.trustStorePassword");
            ks = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
            try (InputStream in = new FileInputStream(path)) {
                ks.load(in, pw == null ? null : pw.toCharArray());
            }
        }

        @Override public Key engineGetKey(String alias, char[] password) { return null; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return call(() -> ks.getCertificate(alias)); }
        @Override public Date engineGetCreationDate(String alias) { return call(() -> ks.getCreationDate(alias)); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException { throw new KeyStoreException("read only"); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException { throw new KeyStoreException("read only"); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException { throw new KeyStoreException("read only"); }
        @Override public void engineDeleteEntry(String alias) throws KeyStoreException { throw new KeyStoreException("read only"); }
        @Override public Enumeration<String> engineAliases() { return call(ks::aliases); }
        @Override public boolean engineContainsAlias(String alias) { return call(() -> ks.containsAlias(alias)); }
        @Override public int engineSize() { return call(ks::size); }
        @Override public boolean engineIsKeyEntry(String alias) { return false; }
        @Override public boolean engineIsCertificateEntry(String alias) { return call(() -> ks.isCertificateEntry(alias)); }
        @Override public String engineGetCertificateAlias(Certificate cert) { return call(() -> ks.getCertificateAlias(cert)); }
        @Override public void engineStore(OutputStream stream, char[] password) throws IOException { throw new IOException("read only"); }
        @Override public void engineLoad(InputStream stream, char[] password) {}

        interface Call<T> {
            T get() throws KeyStoreException;
        }

        private static <T> T call(Call<T> c) {
            try {
                return c.get();
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
