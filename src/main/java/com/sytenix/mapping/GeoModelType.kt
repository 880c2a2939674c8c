/*
 * Maps the internal geomodel type enum onto two public singletons, Map and Scene, each holding the
 * internal value it stands for.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreGeoModelType

/**
 * GeoModel type.
 */
public sealed class GeoModelType(internal val coreGeoModelType: CoreGeoModelType) {

  /** Map. */
  public object Map : GeoModelType(CoreGeoModelType.MAP)

  /** Scene. */
  public object Scene : GeoModelType(CoreGeoModelType.SCENE)

  public companion object Factory {
    public fun convertToPublic(coreGeoModelType: CoreGeoModelType): GeoModelType {
      // Any internal value other than SCENE or MAP throws IllegalArgumentException instead of
      // returning null.
      return when (coreGeoModelType) {
        CoreGeoModelType.SCENE -> Scene
        CoreGeoModelType.MAP -> Map
        else ->
          throw IllegalArgumentException(
            "Could not convert internal CoreGeoModelType enum value to public type.",
          )
      }
    }
  }
}
