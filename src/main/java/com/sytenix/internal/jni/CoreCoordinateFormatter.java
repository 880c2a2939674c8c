/*
 * Converts between coordinate notation strings (GARS, GeoRef, latitude/longitude, MGRS, USNG, UTM)
 * and native points. Each from-method passes the text, the spatial reference handle (0 when the
 * reference is null) and, where present, the enum's int mode to native code, then wraps the
 * returned point handle. Each to-method passes the point handle (0 when null) with its formatting
 * options, receives UTF-8 bytes, and decodes them into a String. A null byte result becomes a null
 * String.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;

public class CoreCoordinateFormatter {
  public static CorePoint fromGARS(String garsValue, CoreSpatialReference spatialReference, CoreGARSConversionMode conversionMode) {
    // conversionMode.getValue() is called without a null check, so a null mode throws
    // NullPointerException before native code is reached.
    return CorePoint.createCorePointFromHandle(nativeFromGARS(garsValue, (spatialReference != null ? spatialReference.getHandle() : 0), conversionMode.getValue()));
  }

  public static CorePoint fromGeoRef(String geoRefValue, CoreSpatialReference spatialReference) {
    return CorePoint.createCorePointFromHandle(nativeFromGeoRef(geoRefValue, (spatialReference != null ? spatialReference.getHandle() : 0)));
  }

  public static CorePoint fromLatitudeLongitude(String latitudeLongitudeValue, CoreSpatialReference spatialReference) {
    return CorePoint.createCorePointFromHandle(nativeFromLatitudeLongitude(latitudeLongitudeValue, (spatialReference != null ? spatialReference.getHandle() : 0)));
  }

  public static CorePoint fromMGRS(String mgrsValue, CoreSpatialReference spatialReference, CoreMGRSConversionMode conversionMode) {
    return CorePoint.createCorePointFromHandle(nativeFromMGRS(mgrsValue, (spatialReference != null ? spatialReference.getHandle() : 0), conversionMode.getValue()));
  }

  public static CorePoint fromUSNG(String usngValue, CoreSpatialReference spatialReference) {
    return CorePoint.createCorePointFromHandle(nativeFromUSNG(usngValue, (spatialReference != null ? spatialReference.getHandle() : 0)));
  }

  public static CorePoint fromUTM(String utmValue, CoreSpatialReference spatialReference, CoreUTMConversionMode conversionMode) {
    return CorePoint.createCorePointFromHandle(nativeFromUTM(utmValue, (spatialReference != null ? spatialReference.getHandle() : 0), conversionMode.getValue()));
  }

  public static String toGARS(CorePoint location) {
    // A null location is passed as handle 0, leaving the outcome to native code.
    byte[] result = nativeToGARS((location != null ? location.getHandle() : 0));
    if (result != null) {
      // Bytes are decoded explicitly as UTF-8 rather than with the platform default charset.
      return new String(result, StandardCharsets.UTF_8);
    }
    // A null from native code is returned as null, not as an empty string.
    return null;
  }

  public static String toGeoRef(CorePoint location, int maxPrecision) {
    // maxPrecision is passed through unchanged; no range is checked on the Java side.
    byte[] result = nativeToGeoRef((location != null ? location.getHandle() : 0), maxPrecision);
    if (result != null) {
      return new String(result, StandardCharsets.UTF_8);
    }
    return null;
  }

  public static String toLatitudeLongitude(CorePoint location, CoreLatitudeLongitudeFormat latitudeLongitudeFormat, int decimalPlaces) {
    // A null latitudeLongitudeFormat throws NullPointerException here, as with the conversion
    // modes.
    byte[] result = nativeToLatitudeLongitude((location != null ? location.getHandle() : 0), latitudeLongitudeFormat.getValue(), decimalPlaces);
    if (result != null) {
      return new String(result, StandardCharsets.UTF_8);
    }
    return null;
  }

  public static String toMGRS(CorePoint location, CoreMGRSConversionMode conversionMode, int numDigits, boolean addSpaces) {
    // numDigits and addSpaces are forwarded as given; any limits are enforced natively.
    byte[] result = nativeToMGRS((location != null ? location.getHandle() : 0), conversionMode.getValue(), numDigits, addSpaces);
    if (result != null) {
      return new String(result, StandardCharsets.UTF_8);
    }
    return null;
  }

  public static String toUSNG(CorePoint location, int numDigits, boolean addSpaces) {
    byte[] result = nativeToUSNG((location != null ? location.getHandle() : 0), numDigits, addSpaces);
    if (result != null) {
      return new String(result, StandardCharsets.UTF_8);
    }
    return null;
  }

  public static String toUTM(CorePoint location, CoreUTMConversionMode conversionMode, boolean addSpaces) {
    // A null conversionMode throws NullPointerException before the native call.
    byte[] result = nativeToUTM((location != null ? location.getHandle() : 0), conversionMode.getValue(), addSpaces);
    if (result != null) {
      return new String(result, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * The from-natives take Java Strings directly, while the to-natives return raw byte arrays that
   * the Java side decodes.
   */
  private static native long nativeFromGARS(String garsValue, long spatialReferenceHandle, int conversionMode);

  private static native long nativeFromGeoRef(String geoRefValue, long spatialReferenceHandle);

  private static native long nativeFromLatitudeLongitude(String latitudeLongitudeValue, long spatialReferenceHandle);

  private static native long nativeFromMGRS(String mgrsValue, long spatialReferenceHandle, int conversionMode);

  private static native long nativeFromUSNG(String usngValue, long spatialReferenceHandle);

  private static native long nativeFromUTM(String utmValue, long spatialReferenceHandle, int conversionMode);

  private static native byte[] nativeToGARS(long locationHandle);

  private static native byte[] nativeToGeoRef(long locationHandle, int maxPrecision);

  private static native byte[] nativeToLatitudeLongitude(long locationHandle, int latitudeLongitudeFormat, int decimalPlaces);

  private static native byte[] nativeToMGRS(long locationHandle, int conversionMode, int numDigits, boolean addSpaces);

  private static native byte[] nativeToUSNG(long locationHandle, int numDigits, boolean addSpaces);

  private static native byte[] nativeToUTM(long locationHandle, int conversionMode, boolean addSpaces);

  static {
    // Runs environment initialization when the class is first loaded, before any native conversion
    // can be called.
    ArcGISEnvironment.initialize();
  }
}
