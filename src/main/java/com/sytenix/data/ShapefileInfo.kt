package com.sytenix.data

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreShapefileInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The metadata for a locally stored shapefile, or a registered Service File on an ArcGIS Server using [ServiceFile].
 */
public class ShapefileInfo internal constructor(internal val coreShapefileInfo: CoreShapefileInfo) {

	/**
	 * Information about copywrite.
	 */
	public val copyrightText: String
		get() = coreShapefileInfo.copyrightText

	/**
	 * Information credits.
	 */
	public val credits: String
		get() = coreShapefileInfo.credits

	/**
	 * Description of the Service File.
	 */
	public val description: String
		get() = coreShapefileInfo.description

	/**
	 * Summary describing Service File.
	 */
	public val summary: String
		get() = coreShapefileInfo.summary

	/**
	 * Tags describing the Service File.
	 */
	public val tags: List<String>
		get() = coreShapefileInfo.tags.convertToPublic()

	// Create a cached instance to prevent copies occuring
	private var _thumbnail : BitmapDrawable? = null

	/**
	 * Thumbnail image associated with the Service File, returned as a BitmapDrawable
	 */
	public val thumbnail: BitmapDrawable?
		get() = _thumbnail ?: coreShapefileInfo.thumbnail?.bitmapDrawable.also {
			// if thumbnail is null, create a new cached instance
			_thumbnail = it
		}

	/**
	 * Each wrapper keeps its own thumbnail cache. A null thumbnail is never reused, so the core is
	 * asked again on every read until one exists. Tags are converted anew on every read.
	 */
	internal object Factory : WrappingFactory<CoreShapefileInfo, ShapefileInfo>(::ShapefileInfo)
}
