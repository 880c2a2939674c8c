package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMGRSConversionMode

/**
 * Provides a list of conversion modes to use for MGRS coordinates.
 */
public sealed class MgrsConversionMode(internal val coreMgrsConversionMode: CoreMGRSConversionMode) {

    /**
     * The conversion mode is chosen automatically.
     */
    public object Automatic : MgrsConversionMode(CoreMGRSConversionMode.AUTOMATIC)

    /**
     * A new-style conversion mode for the 180° meridian in zone 01.
     */
    public object New180InZone01 : MgrsConversionMode(CoreMGRSConversionMode.NEW180INZONE01)

    /**
     * A new-style conversion mode for the 180° meridian in zone 60.
     */
    public object New180InZone60 : MgrsConversionMode(CoreMGRSConversionMode.NEW180INZONE60)

    /**
     * An old-style conversion mode for the 180° meridian in zone 01.
     */
    public object Old180InZone01 : MgrsConversionMode(CoreMGRSConversionMode.OLD180INZONE01)

    /**
     * An old-style conversion mode for the 180° meridian in zone 60.
     */
    public object Old180InZone60 : MgrsConversionMode(CoreMGRSConversionMode.OLD180INZONE60)

    /**
     * Reverses the constructor mapping above. Each of the five objects needs a branch here, or
     * converting its core value back will throw.
     */
    internal object Factory {
        /**
         * Converts the internal CoreMGRSConversionMode enum value [coreMgrsConversionMode] to its
         * corresponding public MgrsConversionMode type.
         *
         * @param coreMgrsConversionMode the internal CoreMGRSConversionMode enum value to be converted.
         */
        fun convertToPublic(coreMgrsConversionMode: CoreMGRSConversionMode): MgrsConversionMode {
            // An unlisted core value throws IllegalArgumentException instead of falling back to
            // Automatic. That way a caller never gets a mode that maps back to a different core
            // value.
            return when (coreMgrsConversionMode) {
                CoreMGRSConversionMode.AUTOMATIC -> Automatic
                CoreMGRSConversionMode.NEW180INZONE01 -> New180InZone01
                CoreMGRSConversionMode.NEW180INZONE60 -> New180InZone60
                CoreMGRSConversionMode.OLD180INZONE01 -> Old180InZone01
                CoreMGRSConversionMode.OLD180INZONE60 -> Old180InZone60
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreMGRSConversionMode enum value to public type."
                )
            }
        }
    }
}
