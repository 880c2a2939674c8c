package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreSourceObjectPosition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a point in given distance along the source object.
 *
 * @property sourceIndex Index of source in network.
 * @property sourceObjectId Identifier of a source object.
 * @property position Position as fraction of the source object.
 */
public class SourceObjectPosition(
    coreSourceObjectPosition: CoreSourceObjectPosition
) {

    /**
     * Builds a fresh core object from the three values. The Factory path instead wraps an existing
     * core object as given.
     */
    public constructor(
        sourceIndex: Int,
        sourceOid: Long,
        position: Double
    ) : this(CoreSourceObjectPosition(sourceIndex, sourceOid, position))

    /**
     * Holds no state of its own. Every property reads and writes this core object directly, so
     * other holders of the same core object see the changes.
     */
    internal val coreSourceObjectPosition: CoreSourceObjectPosition

    public var position: Double
        get() = coreSourceObjectPosition.position
        set(value) {
            coreSourceObjectPosition.position = value
        }

    public var sourceIndex: Int
        get() = coreSourceObjectPosition.sourceIndex
        set(value) {
            coreSourceObjectPosition.sourceIndex = value
        }

    public var sourceObjectId: Long
        get() = coreSourceObjectPosition.sourceObjectId
        set(value) {
            coreSourceObjectPosition.sourceObjectId = value
        }

    init {
        this.coreSourceObjectPosition = coreSourceObjectPosition
    }

    internal object Factory : WrappingFactory<CoreSourceObjectPosition, SourceObjectPosition>({
        SourceObjectPosition(
            it
        )
    })
}
