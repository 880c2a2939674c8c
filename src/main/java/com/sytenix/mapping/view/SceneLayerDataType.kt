/*
 * Wraps each core scene layer data type in a public singleton that keeps its core value, so
 * internal code can pass the wrapped value back to the core. Factory.convertToPublic maps the
 * other way, from a core value to the matching singleton.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneLayerDataType

/**
 * Provides an enumeration of valid scene layer data types.
 */
public sealed class SceneLayerDataType(
    @get:JvmSynthetic
    internal val coreSceneLayerDataType: CoreSceneLayerDataType
) {
    /** Scene object data type. */
    public data object SceneObject : SceneLayerDataType(CoreSceneLayerDataType.SCENEOBJECT)

    /** Integrated mesh data type. */
    @Deprecated(
        message = "since 200.8.0. Support for integrated mesh as a layer type within  ArcGISSceneLayer is deprecated and will be removed  in a future release. Use IntegratedMeshLayer instead.",
    )
    /**
     * Still returned by convertToPublic for INTEGRATEDMESH, so code that reads layer types can
     * receive this deprecated value.
     */
    public data object IntegratedMesh : SceneLayerDataType(CoreSceneLayerDataType.INTEGRATEDMESH)

    /** Point cloud data type. */
    public data object Point : SceneLayerDataType(CoreSceneLayerDataType.POINT)

    /** Unknown data type. */
    public data object Unknown : SceneLayerDataType(CoreSceneLayerDataType.UNKNOWN)

    public object Factory {
        /** Converts an internal [CoreSceneLayerDataType] to its public type equivalent. **/
        public fun convertToPublic(coreSceneLayerDataType: CoreSceneLayerDataType): SceneLayerDataType {
            // Each branch returns the singleton built with that core value, so
            // convertToPublic(SceneObject.coreSceneLayerDataType) returns SceneObject itself; the
            // same round trip holds for all four types.
            return when (coreSceneLayerDataType) {
                CoreSceneLayerDataType.UNKNOWN -> {
                    Unknown
                }
                CoreSceneLayerDataType.SCENEOBJECT -> {
                    SceneObject
                }
                CoreSceneLayerDataType.POINT -> {
                    Point
                }
                CoreSceneLayerDataType.INTEGRATEDMESH -> {
                    IntegratedMesh
                }
                else -> {
                    // Any core value other than the four above throws here instead of being mapped
                    // to Unknown.
                    throw IllegalArgumentException("Could not convert internal CoreSceneLayerDataType enum value to public type.")
                }
            }
        }
    }
}
