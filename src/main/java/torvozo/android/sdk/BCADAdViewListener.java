package torvozo.android.sdk;

/**
 * Callbacks of a BCADAdView around loading an ad and following its link.
 */
public interface BCADAdViewListener {
	
	// the user tapped the ad and is about to leave the application
	void BCADAdViewWillLeaveApplication();
	
	// the ad page has finished loading
	void BCADAdViewDidLoadAd();
	
	// a new ad is about to be requested
	void BCADAdViewWillLoadAd();
}
