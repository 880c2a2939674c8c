package com.sytenix.data

import com.sytenix.internal.jni.CoreShapefileFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A feature table that reads from shapefile.
 */
public class ShapefileFeatureTable internal constructor(
	internal val coreShapefileFeatureTable: CoreShapefileFeatureTable,
	addToCache: Boolean
) : FeatureTable(coreShapefileFeatureTable, addToCache = false) {

	/**
	 * Constructs a shapefile feature table from the shapefile path on the disk.
	 *
	 * @param shapefilePath the path on the disk to a shapefile.
	 */
	public constructor(shapefilePath: String) : this(
		CoreShapefileFeatureTable(shapefilePath),
		addToCache = true
	)

	/**
	 * The [ShapefileInfo] for the shapefile feature table. Returns null if info does not exist.
	 */
	// Create a cached instance to prevent copies occuring
	private var _info : ShapefileInfo? = null
	/**
	 * Only a non-null info is reused; while it is null, the core table is queried again on every
	 * read.
	 */
	public val info: ShapefileInfo?
		get() = _info ?: ShapefileInfo.Factory.convertToPublic(coreShapefileFeatureTable.info).also {
			// if info is null, create a new cached instance
			_info = it
		}

	/**
	 * The path on the disk to a shapefile.
	 */
	public val path: String
		get() = coreShapefileFeatureTable.path

	/**
	 * True if shapefile feature table is enabled for spatial indexing.
	 */
	public val spatialIndexEnabled: Boolean
		get() = coreShapefileFeatureTable.spatialIndexEnabled

	/**
	 * Closes the resources used by the shapefile feature table.
	 */
	public fun close() {
		// Releases core resources only; any cached info stays held by this wrapper.
		coreShapefileFeatureTable.close()
	}

	/**
	 * The superclass is always passed false, so registration happens here and the cache maps the
	 * core table to this subclass instance rather than a plain FeatureTable.
	 */
	init {
		// If add to cache is true, add object to Factory cache
		if (addToCache) {
			Factory.cache(coreShapefileFeatureTable, this)
		}
	}

	internal object Factory : WrapperCachingFactory<CoreShapefileFeatureTable, ShapefileFeatureTable>(::ShapefileFeatureTable)
}
