package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreEstimateTileCacheSizeResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class represents the results object of an EstimateTileCacheSizeJob.
 */
public class EstimateTileCacheSizeResult internal constructor(
    internal val coreEstimateTileCacheSizeResult: CoreEstimateTileCacheSizeResult,
) {

    /**
     * The estimated file size of the exported tile cache.
     */
    public val fileSize: Long
        get() = coreEstimateTileCacheSizeResult.fileSize

    /**
     * The estimated number of tiles in the exported tile cache.
     */
    public val tileCount: Long
        get() = coreEstimateTileCacheSizeResult.tileCount

    /**
     * Wraps core results into public instances.
     */
    internal object Factory : WrappingFactory<CoreEstimateTileCacheSizeResult, EstimateTileCacheSizeResult>(
        ::EstimateTileCacheSizeResult
    )
}
