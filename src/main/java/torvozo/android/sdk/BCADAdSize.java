/*
 * Plain constants with no fields; the custom one leaves the size to the view.
 */
package torvozo.android.sdk;

/**
 * The ad size: the standard 320x50 banner, or the view's customAdSize ("widthxheight").
 */
public enum BCADAdSize {
	BCAD_SIZE_320x50,
	BCAD_SIZE_CUSTOM
}
