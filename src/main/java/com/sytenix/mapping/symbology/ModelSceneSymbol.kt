package com.sytenix.mapping.symbology

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreModelSceneSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * ModelSceneSymbol is used for rendering a 3D model in a Scene.
 */
public class ModelSceneSymbol internal constructor(
    internal val coreModelSceneSymbol: CoreModelSceneSymbol,
    addToCache: Boolean
) : MarkerSceneSymbol(coreModelSceneSymbol), Loadable by LoadableImplWithCore(coreModelSceneSymbol) {

    /**
     * New ModelSceneSymbol from a uri. The type of value can be absolute or relative resource.
     *
     * @param uri The uri of the 3d model file (posix, glTF binary (.glb))
     */
    public constructor(uri: String) : this(CoreModelSceneSymbol(uri), true)

    /**
     * Create a Symbol using the specified URI path to a 3D model and a scale.
     *
     * @param uri the model uri
     * @param scale the scale of the model
     */
    public constructor(uri: String, scale: Float) : this(CoreModelSceneSymbol(uri, scale), true)

    /**
     * Both public constructors pass true, so a symbol built directly is registered in the factory
     * cache against its core object. Wrappers created by the factory use the flag the factory
     * passes. The core property is declared above this block, so it is already set when it is
     * cached here.
     */
    init {
        if (addToCache) {
            Factory.cache(coreModelSceneSymbol, this)
        }
    }

    /**
     * Factory to create and initialize [ModelSceneSymbol] objects.
     */
    internal object Factory : WrapperCachingFactory<CoreModelSceneSymbol, ModelSceneSymbol>({ coreObject, addToCache ->
        ModelSceneSymbol(coreObject, addToCache)
    })

    /**
     * The unit to use when applying a symbol size given in a non-physical length unit to a feature with
     * a physical size.
     *
     * When a fixed, non-physical size is given explicitly for this symbol, it will be converted internally
     * to this unit. This ensures that the size of the symbol stays the same regardless of the zoom level of the scene.
     */
    public var symbolSizeUnits: SymbolSizeUnits
        get() = SymbolSizeUnits.Factory.convertToPublic(coreModelSceneSymbol.symbolSizeUnits)
        set(value) {
            coreModelSceneSymbol.symbolSizeUnits = value.coreSymbolSizeUnits
        }

    /**
     * The uri of the 3D model (posix, glTF binary (.glb)).
     */
    public val uri: String
        get() = coreModelSceneSymbol.uri

    /**
     * Creates a deep copy of this ModelSceneSymbol.
     */
    override fun clone(): ModelSceneSymbol {
        // The core clone is a new core object, so the factory wraps it in a new ModelSceneSymbol
        // and does not hand back this instance from the cache.
        return Factory.convertToPublic(coreModelSceneSymbol.clone() as CoreModelSceneSymbol)!!
    }

}
