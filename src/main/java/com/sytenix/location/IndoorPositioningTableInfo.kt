package com.sytenix.location

import com.sytenix.Guid
import com.sytenix.data.FeatureTable
import com.sytenix.internal.jni.CoreIndoorPositioningTableInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about a table used in the indoor positioning definition.
 */
public class IndoorPositioningTableInfo internal constructor(internal val coreIndoorPositioningTableInfo: CoreIndoorPositioningTableInfo) {

    /**
     * The first converted table is cached, so later reads return the same FeatureTable instance.
     */
    private var _table: FeatureTable? = null

    /**
     * Global ID of the table.
     */
    public val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreIndoorPositioningTableInfo.globalId)!!

    /**
     * The feature table represented by the indoor positioning definition.
     */
    public val table: FeatureTable
        get() = _table ?: (FeatureTable.Factory.convertToPublic(coreIndoorPositioningTableInfo.table)!!).also { _table = it }

    /**
     * The constructor is internal, so wrappers are built from core table infos here.
     */
    internal object Factory : WrappingFactory<CoreIndoorPositioningTableInfo, IndoorPositioningTableInfo>(
        ::IndoorPositioningTableInfo
    )
}
