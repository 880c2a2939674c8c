package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapChangedInfo
import com.sytenix.internal.wrapping.WrappingFactory

/** Information about a geometry editor snap state.
 */
public class SnapChangedInfo internal constructor(internal val coreSnapChangedInfo: CoreSnapChangedInfo) {

    /** The snap state of the geometry editor.
     */
    public val state: SnapState get() = SnapState.Factory.convertToPublic(coreSnapChangedInfo.state)

    /**
     * Wraps a core snap info object. state is converted again on every read rather than cached.
     */
    internal object Factory : WrappingFactory<CoreSnapChangedInfo, SnapChangedInfo>(::SnapChangedInfo)
}
