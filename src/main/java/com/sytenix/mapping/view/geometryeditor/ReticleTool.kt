package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreReticleTool

/** An abstract base class implementing functionality shared between different reticle based
 * geometry editor tools.
 */
public sealed class ReticleTool(internal val coreReticleTool: CoreReticleTool) : GeometryEditorTool(coreReticleTool) {

    /** The reticle to use when editing.
     */
    public var reticle: GeometryEditorReticle
        get() {
            // The wrapper is built on first read and then cached, so repeated reads return the
            // same instance.
            if (!this::_reticle.isInitialized) {
                _reticle = GeometryEditorReticle.Factory.convertToPublic(coreReticleTool.reticle)!!
            }
            return _reticle
        }
        set(value) {
            // Setting the cache and the core together makes the next read return value itself.
            _reticle = value
            coreReticleTool.reticle = value.coreGeometryEditorReticle
        }
    private lateinit var _reticle: GeometryEditorReticle

    internal object Factory: ReticleToolFactory()
}
