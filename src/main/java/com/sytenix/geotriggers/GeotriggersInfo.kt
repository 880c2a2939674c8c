/*
 * Wraps a native collection of geotriggers, hands loading to a helper built on the same native
 * object, and converts the native geotrigger list into a public list on first access.
 */
package com.sytenix.geotriggers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggersInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A collection of geotriggers.
 */
public class GeotriggersInfo internal constructor(
    internal val coreGeotriggersInfo: CoreGeotriggersInfo
) : Loadable by LoadableImplWithCore(coreGeotriggersInfo) {

    /** Cached public wrapper, created on first access. */
    private var _geotriggers: MutableListImpl<Geotrigger>? = null

    /**
     * The collection of geotriggers in the info.
     */
    public val geotriggers: List<Geotrigger> get() {
        // Conversion runs once per instance; later reads return the same cached list object.
        if (_geotriggers == null) {
            _geotriggers = coreGeotriggersInfo.geotriggers.convertToPublic()
        }
        return _geotriggers!!
    }

    /**
     * Builds wrappers from native objects through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeotriggersInfo, GeotriggersInfo>(::GeotriggersInfo)
}
