package js100.midetec.co.th.js100.PNCNews;

import android.content.Context;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NewsWebView extends WebView {
	public NewsWebView(Context context) {
		super(context);
	}

	/**
	 * Reaches private WebView internals by reflection to register http and https as local schemes.
	 * Any exception, such as the field being absent on the running platform, is only printed and
	 * leaves the WebView as it was.
	 */
	public void enablecrossdomain() {

		try {
			final Field Fieldproviderpeer
					= WebView.class.getDeclaredField("mWebViewCore");
			Fieldproviderpeer.setAccessible(true);
			final Object mAwcore = Fieldproviderpeer.get(this);

			final Method Methodsaddsslcert
					= mAwcore.getClass().getDeclaredMethod("nativeRegisterURLSchemeAsLocal", String.class);
			Methodsaddsslcert.setAccessible(true);

			Methodsaddsslcert.invoke(mAwcore, "http");
			Methodsaddsslcert.invoke(mAwcore, "https");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same idea by a longer path: it reads mWebViewCore through mProvider and passes that object's
	 * mNativeClass value as the int argument.
	 */
	public void enablecrossdomain41() {
		try {

			final Field fieldproviderpeer
					= WebView.class.getDeclaredField("mProvider");
			fieldproviderpeer.setAccessible(true);
			final Object mAsrc = fieldproviderpeer.get(this);

			final Field fieldviewcore
					= mAsrc.getClass().getDeclaredField("mWebViewCore");
			fieldviewcore.setAccessible(true);
			final Object mAwcore = fieldviewcore.get(mAsrc);

			final Field fieldclassnative
					= mAsrc.getClass().getDeclaredField("mNativeClass");
			fieldclassnative.setAccessible(true);
			final Object mAnative = fieldclassnative.get(mAsrc);

			final Method Methodsaddsslcert
					= mAwcore.getClass().getDeclaredMethod("nativeRegisterURLSchemeAsLocal", int.class, String.class);
			Methodsaddsslcert.setAccessible(true);

			Methodsaddsslcert.invoke(mAwcore, mAnative, "http");
			Methodsaddsslcert.invoke(mAwcore, mAnative, "https");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
