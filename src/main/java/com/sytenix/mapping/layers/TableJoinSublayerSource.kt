package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableJoinSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A source for a join sublayer.
 */
@Suppress("LeakingThis")
public class TableJoinSublayerSource : SublayerSource {

    // The reference to its corresponding CoreTableJoinSublayerSource object.
    internal val coreTableJoinSublayerSource: CoreTableJoinSublayerSource

    /**
     * Wrapping an existing core source leaves both side caches null, so the left and right sources
     * are converted from the core object on first read.
     */
    internal constructor(coreTableJoinSublayerSource: CoreTableJoinSublayerSource) : super(coreTableJoinSublayerSource) {
        this.coreTableJoinSublayerSource = coreTableJoinSublayerSource
    }

    /**
     * Creates a TableJoinSublayerSource for the specified parameters.
     *
     * @param leftFieldName the name of the field supplying values to be matched on its table
     * @param leftSublayerSource the left table used in the join
     * @param rightFieldName the name of the field supplying values on its table
     * @param rightSublayerSource the right table used in the join
     * @param joinType the type of join operation
     */
    public constructor(
        leftFieldName: String,
        leftSublayerSource: SublayerSource,
        rightFieldName: String,
        rightSublayerSource: SublayerSource,
        joinType: JoinType) : this(
        CoreTableJoinSublayerSource(
            leftFieldName,
            leftSublayerSource.coreSublayerSource,
            rightFieldName,
            rightSublayerSource.coreSublayerSource,
            joinType.coreJoinType
        )
    ) {
        // set the local variables
        _leftSublayerSource = leftSublayerSource
        // This body runs after the delegated constructor and the property initializers, so these
        // values are not reset to null. The getters then return the caller's own source objects
        // rather than new wrappers.
        _rightSublayerSource = rightSublayerSource
    }

    /**
     * The fields used in the join.
     */
    internal val fields: List<Field>
        get() = _fields ?: coreTableJoinSublayerSource.fields.convertToPublic<Field>().also {
            // The converted field list is cached, so later reads return the same list.
            _fields = it
        }
    private var _fields: MutableListImpl<Field>? = null

    /**
     * The type of join operation.
     */
    public val joinType: JoinType
        get() = JoinType.Factory.convertToPublic(coreTableJoinSublayerSource.joinType)

    /**
     * The name of the field supplying values to be matched on its table.
     */
    public val leftFieldName: String
        get() = coreTableJoinSublayerSource.leftFieldName

    /**
     * The left table used in the join.
     */
    public val leftSublayerSource: SublayerSource
        get() = _leftSublayerSource ?: SublayerSource.Factory.convertToPublic(coreTableJoinSublayerSource.leftSublayerSource)!!.also {
            // The !! throws a NullPointerException if the core source reports no left source.
            _leftSublayerSource = it
        }
    private var _leftSublayerSource: SublayerSource? = null

    /**
     * The name of the field supplying values to the join.
     */
    public val rightFieldName: String
        get() = coreTableJoinSublayerSource.rightFieldName

    /**
     * The right table used in the join.
     */
    public val rightSublayerSource: SublayerSource
        get() = _rightSublayerSource ?: SublayerSource.Factory.convertToPublic(coreTableJoinSublayerSource.rightSublayerSource)!!.also {
            // The !! throws a NullPointerException if the core source reports no right source.
            _rightSublayerSource = it
        }
    private var _rightSublayerSource: SublayerSource? = null

    /**
     * This factory takes only the core object, so the wrapper has no addToCache step.
     */
    internal object Factory : WrappingFactory<CoreTableJoinSublayerSource, TableJoinSublayerSource>(::TableJoinSublayerSource)

}
