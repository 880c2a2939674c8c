/*
 * Wraps the ad web view in a RelativeLayout that takes its settings from XML attributes or
 * constructor arguments and copies them onto the web view just before each request. The public
 * settings fields only take effect at the next loadRequest. That call also runs by itself whenever
 * the window becomes visible while autoLoadRequest is set. The web view calls back into
 * addCreditLabelAnimation through its parentView reference once a text ad page has finished
 * loading, and this briefly shows a fading credit label over the ad.
 */
package torvozo.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BCADAdView extends RelativeLayout {
	
	private BCADAdViewWebView adWebView;
	
	private String applicationID = "";
	public String partnerID = "";
	
	// auto reload
	public boolean autoLoadRequest = true;
	// ad size
	public String customAdSize = "320x50";
	// enable density based sizing
	public boolean enableDensitySize = true;
	
	private String TAG = "BCADAdView";
	
	/**
	 * Text shown briefly over text ads by addCreditLabelAnimation.
	 */
	private String CREDIT = "Ads by AdNetwork";
	private Context _ctx;
	
	public BCADAdView(Context context) {
		this(context, null);
	}
	
	public BCADAdView(Context context, AttributeSet attrs) { 
		this(context, attrs, 0);
	}
	
	/**
	 * Programmatic constructor: it never passes an application ID to the web view, so
	 * setApplicationID has to be called for the ID to reach tracking and the ad script.
	 */
	public BCADAdView(Context context, BCADAdType type, BCADAdSize size) {
		super(context);
		_ctx = context;
		adWebView = new BCADAdViewWebView(context, type, size);
		
		initAdViewLayout();
	}
	
	/**
	 * Every attribute is read in its own try block, so a missing or malformed one keeps its
	 * default. When reached through the one-argument constructor, attrs is null, every read throws
	 * and is swallowed, and all defaults stay in place.
	 */
	public BCADAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		BCADAdType adType = BCADAdType.BCAD_TYPE_IMAGE;
		BCADAdSize adSize = BCADAdSize.BCAD_SIZE_320x50;
		
		try {
			if (attrs.getAttributeValue(null, "bc_partnerID") != null) {
				partnerID = attrs.getAttributeValue(null, "bc_partnerID");
			}
		} catch (Exception e) {
		}
		
		try {
			if (attrs.getAttributeValue(null, "bc_applicationID") != null) {
				applicationID = attrs.getAttributeValue(null, "bc_applicationID");
			}
		} catch (Exception e) {
		}
		
		try {
			// getAttributeValue gives null for an absent attribute, so equals throws and is
			// caught. Any value other than the text constant keeps the image type.
			if (attrs.getAttributeValue(null, "bc_adType").equals("BCAD_TYPE_TEXT")) {
				adType = BCADAdType.BCAD_TYPE_TEXT;
			}
		} catch (Exception e) {
		}
		
		try {
			// The custom size string is only read when bc_adSize selects the custom size. It is
			// expected in "widthxheight" form, for example "300x250".
			if (attrs.getAttributeValue(null, "bc_adSize").equals("BCAD_SIZE_CUSTOM")) {
				adSize = BCADAdSize.BCAD_SIZE_CUSTOM;
								
				if (attrs.getAttributeValue(null, "bc_customAdSize") != null) {
					customAdSize = attrs.getAttributeValue(null, "bc_customAdSize");
				}
			}
		} catch (Exception e) {
		}
		
		try {
			// The default of true means an absent attribute leaves auto loading on.
			if (!attrs.getAttributeBooleanValue(null, "bc_autoLoadRequest", true)) {
				autoLoadRequest = false;
			}
		} catch (Exception e) {
		}
		
		try {
			if (!attrs.getAttributeBooleanValue(null, "bc_enableDensitySize", true)) {
				enableDensitySize = false;
			}
		} catch (Exception e) {
		}
		
		
		_ctx = context;
		adWebView = new BCADAdViewWebView(context, adType, adSize);
		// setApplicationID starts a tracking task at once, even when the ID is still empty.
		adWebView.setApplicationID(applicationID);
		
		initAdViewLayout();
	}
	
	
	
	/**
	 * Settings are copied on every call, so changes made to the public fields after construction
	 * take effect. parentView is set only here, so a credit label can only appear after a request
	 * has been made through this container.
	 */
	public void loadRequest(BCADRequest adRequest) {
		adWebView.partnerID = partnerID;
		adWebView.customAdSize = customAdSize;
		adWebView.autoLoadRequest = autoLoadRequest;
		adWebView.enableDensitySize = enableDensitySize;
		adWebView.parentView = this;
		adWebView.loadRequest(adRequest);
	}
	
	public void setListener(BCADAdViewListener listener) {
		adWebView.setListener(listener);
	}
	
	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
		
		adWebView.setApplicationID(applicationID);
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// A request with null is sent each time the window becomes visible. The web view keeps the
		// previous request and skips fetches inside its expiry window, so quick visibility changes
		// do not fetch new ads.
		if ((visibility == VISIBLE) && (autoLoadRequest)) {
			loadRequest(null);
		}
	}
	
	/*
	 * Private
	 */
	private void initAdViewLayout() {
		this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// adWebView
		RelativeLayout.LayoutParams arParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		arParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		// Id 1 is the anchor that the credit label's ALIGN_BOTTOM and ALIGN_RIGHT rules refer to.
		// The id and those rules must change together.
		adWebView.setId(1);
		adWebView.setLayoutParams(arParams);
		
		addView(adWebView);
	}
	
	/**
	 * Posts to a Handler on the calling thread's Looper. After 1 s the label is added, stays for
	 * the 2 s start offset, then fades over 1 s and is removed, about 4 s in total. Each call
	 * creates a new label, so loads that come close together can show overlapping labels.
	 */
	public void addCreditLabelAnimation() {
		// align to the bottom right of the ad web view (id 1)
		RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
		tvParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
		
		final TextView creditLabel = new TextView(_ctx);
		creditLabel.setText(CREDIT);
		// The size is in raw pixels, so it is not scaled by screen density.
		creditLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
		creditLabel.setTextColor(Color.parseColor("#CCCCCC"));
		creditLabel.setLayoutParams(tvParams);
		
		Runnable run = new Runnable() {
			public void run() {
				final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
				animation.setStartOffset(2000);
				animation.setDuration(1000);
				animation.setAnimationListener(new Animation.AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
					}
					
					public void onAnimationRepeat(Animation animation) {
					}
					
					public void onAnimationEnd(Animation animation) {
						// hide
						creditLabel.setVisibility(View.GONE);
						removeCreditLabel(creditLabel);
					}
				});
				
				addCreditLabel(creditLabel);
				
				creditLabel.startAnimation(animation);
			}
		};
		
		Handler handler = new Handler();
		handler.postDelayed(run, 1000); 
	}
	
	private void addCreditLabel(TextView creditLabel) {
		addView(creditLabel);
	}
	
	private void removeCreditLabel(TextView creditLabel) {
		removeView(creditLabel);
	}
}
