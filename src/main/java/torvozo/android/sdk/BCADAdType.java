/*
 * Two constants with no fields or behaviour attached.
 */
package torvozo.android.sdk;

/**
 * What an ad shows: an image banner or a text link.
 */
public enum BCADAdType {
	BCAD_TYPE_IMAGE,
	BCAD_TYPE_TEXT
}
