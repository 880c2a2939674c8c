/*
 * WebView subclass that adds no behavior. Its three constructors pass straight through, for
 * creation from code and for XML inflation with or without a style.
 */
package js100.midetec.co.th.js100.LostAndFound;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The lost-and-found page's WebView (webLostFound in fragment_tmp_lost_found). It is inflated from
 * the layout and used as a plain WebView.
 */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
