/*
 * Adds two ways to register the http and https schemes as local for this WebView. Both reach
 * private WebView internals by reflection: one through mWebViewCore, the other through mProvider
 * and its native class handle. Each catches any exception and only prints the stack trace, so if a
 * field or method is missing, the call has no effect.
 */
package js100.midetec.co.th.js100.PNCNews;

import android.content.Context;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NewsWebView extends WebView {
	public NewsWebView(Context context) {
		super(context);
	}

	public void enablecrossdomain() {

		try {
			final Field webViewCoreField
					= WebView.class.getDeclaredField("mWebViewCore");
			webViewCoreField.setAccessible(true);
			final Object webViewCore = webViewCoreField.get(this);

			final Method registerSchemeAsLocal
					= webViewCore.getClass().getDeclaredMethod("nativeRegisterURLSchemeAsLocal", String.class);
			registerSchemeAsLocal.setAccessible(true);

			registerSchemeAsLocal.invoke(webViewCore, "http");
			registerSchemeAsLocal.invoke(webViewCore, "https");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This variant reaches the core through the provider object and passes the provider's
	 * mNativeClass value as the extra int argument on each registration.
	 */
	public void enablecrossdomain41() {
		try {

			final Field providerField
					= WebView.class.getDeclaredField("mProvider");
			providerField.setAccessible(true);
			final Object provider = providerField.get(this);

			final Field webViewCoreField
					= provider.getClass().getDeclaredField("mWebViewCore");
			webViewCoreField.setAccessible(true);
			final Object webViewCore = webViewCoreField.get(provider);

			final Field nativeClassField
					= provider.getClass().getDeclaredField("mNativeClass");
			nativeClassField.setAccessible(true);
			final Object nativeClass = nativeClassField.get(provider);

			final Method registerSchemeAsLocal
					= webViewCore.getClass().getDeclaredMethod("nativeRegisterURLSchemeAsLocal", int.class, String.class);
			registerSchemeAsLocal.setAccessible(true);

			registerSchemeAsLocal.invoke(webViewCore, nativeClass, "http");
			registerSchemeAsLocal.invoke(webViewCore, nativeClass, "https");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
