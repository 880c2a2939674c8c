package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A sublayer source based on a table from a workspace.
 */
public class TableSublayerSource internal constructor(
    internal val coreTableSublayerSource: CoreTableSublayerSource
) : SublayerSource(coreTableSublayerSource) {
    /**
     * Creates a TableSublayerSource from a workspace identifier and a data source name.
     *
     * @param workspaceId the workspace identifier
     * @param dataSourceName the data source name
     */
    public constructor(
        workspaceId: String,
        dataSourceName: String
    ) : this(CoreTableSublayerSource(workspaceId, dataSourceName))

    /**
     * Filled on the first read of fields; every later read returns this same list instance.
     */
    private lateinit var _fields: MutableListImpl<Field>

    /**
     * The dataSourceName from the workspace.
     */
    public val dataSourceName: String
        get() = coreTableSublayerSource.dataSourceName

    /**
     * The collection of Field objects in the source.
     */
    // lazy-cache the fields
    internal val fields: List<Field>
        get() {
            // Checking the backing field means core is converted only on the first access.
            if (!::_fields.isInitialized) {
                _fields = coreTableSublayerSource.fields.convertToPublic()
            }
            return _fields
        }

    /**
     * The geodatabase version name.
     */
    public var geodatabaseVersion: String
        get() = coreTableSublayerSource.geodatabaseVersion
        set(value) {
            // Written straight through to core; the getter always reads back from core.
            coreTableSublayerSource.geodatabaseVersion = value
        }

    /**
     * The ID of the workspace.
     */
    public val workspaceId: String
        get() = coreTableSublayerSource.workspaceId

    /**
     * Wraps an existing core object through the internal primary constructor.
     */
    internal object Factory :
        WrappingFactory<CoreTableSublayerSource, TableSublayerSource>(::TableSublayerSource)
}
