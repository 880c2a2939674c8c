package com.sytenix.hydrography

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreENCExchangeSet
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A collection of ENC datasets that are managed as a single unit.
 */
public class EncExchangeSet(coreEncExchangeSet: CoreENCExchangeSet) :
    Loadable by LoadableImplWithCore(coreEncExchangeSet) {

    /**
     * Creates an [EncExchangeSet] object for the given [paths]. All datasets described by these
     * paths are managed as a single exchange set.
     *
     * @param paths the paths to ENC data
     */
    public constructor(paths: Iterable<String>) : this(
        CoreENCExchangeSet(
            paths.createCoreArray(CoreElementType.STRING)
        )
    )

    /**
     * The Loadable delegate gets this same core object, so loading and the properties below act on
     * one native exchange set.
     */
    internal val coreEncExchangeSet = coreEncExchangeSet

    /**
     * The ENC datasets in this exchange set.
     */
    public val datasets: List<EncDataset>
        get() {
            // Nothing is cached here. Each read calls into the core object and converts its
            // collection again.
            return coreEncExchangeSet.datasets.convertToPublic()
        }

    /**
     * The paths of data files and directories in this exchange set.
     */
    public val paths: List<String>
        get() {
            return coreEncExchangeSet.paths.convertToPublic()
        }

    /**
     * The contents of the "readme" file (if any) for this exchange set.
     */
    public val readme: String?
        get() {
            // This is null when the exchange set has no readme file.
            return coreEncExchangeSet.readme
        }

    /**
     * Wraps an existing core exchange set without going through the paths constructor.
     */
    internal object Factory :
        WrappingFactory<CoreENCExchangeSet, EncExchangeSet>(::EncExchangeSet)
}
