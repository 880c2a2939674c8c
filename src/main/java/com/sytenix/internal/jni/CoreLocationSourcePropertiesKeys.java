/*
 * Exposes a fixed set of property key strings that are read from native code through static
 * getters. The static initializer runs ArcGISEnvironment.initialize() when the class is first
 * initialized, so it comes before every native call here. Each getter receives UTF-8 bytes and
 * decodes them, and passes null through unchanged when native code returns no array.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;

public class CoreLocationSourcePropertiesKeys {
    static {
        ArcGISEnvironment.initialize();
    }

   public static String getFloor(){
        byte[] bytes = CoreLocationSourcePropertiesKeys.nativeGetFloor();
        // Decoding with StandardCharsets.UTF_8 replaces malformed bytes instead of throwing, and a
        // null array gives null, not an empty string.
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

   public static String getFloorLevelId(){
        byte[] bytes = CoreLocationSourcePropertiesKeys.nativeGetFloorLevelId();
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

   public static String getPositionSource(){
        byte[] bytes = CoreLocationSourcePropertiesKeys.nativeGetPositionSource();
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

   public static String getSatelliteCount(){
        byte[] bytes = CoreLocationSourcePropertiesKeys.nativeGetSatelliteCount();
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

   public static String getTransmitterCount(){
        byte[] bytes = CoreLocationSourcePropertiesKeys.nativeGetTransmitterCount();
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

	private static native byte[] nativeGetFloor();

	private static native byte[] nativeGetFloorLevelId();

	private static native byte[] nativeGetPositionSource();

	private static native byte[] nativeGetSatelliteCount();

	private static native byte[] nativeGetTransmitterCount();

}
