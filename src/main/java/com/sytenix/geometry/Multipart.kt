package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipart

/**
 * Multipart is an abstract base class for Polygon and Polyline.
 */
public sealed class Multipart(internal val coreMultipart: CoreMultipart) :
  Geometry(coreMultipart) {

  internal object Factory: MultipartFactory()

  private lateinit var _parts: PartCollection

  /**
   * A collection of parts that make up the Multipart geometry.
   */
  public val parts: PartCollection
    get() {
      // Created on first access and cached afterwards.
      if (!::_parts.isInitialized) {
        // The !! throws NullPointerException if the core parts collection converts to null, and
        // _parts then stays uninitialized.
        _parts = PartCollection.Factory.convertToPublic(coreMultipart.parts)!!
      }
      return _parts
    }
}
