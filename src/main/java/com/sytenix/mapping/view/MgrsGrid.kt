/*
 * Wraps a core MGRS grid object and exposes its label unit as the public sealed type, converting
 * between the two on every read and write rather than storing a copy.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreMGRSGrid
import com.sytenix.internal.wrapping.WrappingFactory

public class MgrsGrid : Grid {

    /**
     * Reading throws IllegalArgumentException if the core value has no public counterpart.
     */
    public var labelUnit: MgrsGridLabelUnit
        get() = MgrsGridLabelUnit.Factory.convertToPublic(coreMgrsGrid.labelUnit)
        set(value) {
            coreMgrsGrid.labelUnit = value.coreMgrsGridLabelUnit
        }

    internal val coreMgrsGrid: CoreMGRSGrid

    /**
     * Builds wrappers from existing core objects through the core-taking constructor.
     */
    internal object Factory :
        WrappingFactory<CoreMGRSGrid, MgrsGrid>(::MgrsGrid)

    public constructor() : this(CoreMGRSGrid())

    /**
     * Creates an instance of [MgrsGrid] with [coreMgrsGrid] as the underlying core grid object.
     */
    public constructor(coreMgrsGrid: CoreMGRSGrid) : super(coreMgrsGrid) {
        this.coreMgrsGrid = coreMgrsGrid
    }
}
