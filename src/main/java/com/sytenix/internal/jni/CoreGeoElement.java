package com.sytenix.internal.jni;

/**
 * A wrapper of a native element that has a geometry and attributes.
 */
public interface CoreGeoElement {
  CoreDictionary getAttributes();

  CoreGeometry getGeometry();

  void setGeometry(CoreGeometry geometry);

  CorePoint computeCalloutLocation(CorePoint tapLocation, CoreMapView mapView);
}
