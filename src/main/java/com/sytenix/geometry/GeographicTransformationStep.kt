package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeographicTransformationStep
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Depending on the location of the points involved, two steps may be required to carry out
 * the transformation. The steps used are recorded as part of the geographic transformation.
 * The set of steps are contained in the parent geographic transformation.
 */
public class GeographicTransformationStep internal constructor(
    internal val coreGeographicTransformationStep: CoreGeographicTransformationStep
) {
    /**
     * Creates a geographic transformation step using a well known identifier.
     *
     * @param wkid the well-known identifier of the geographic transformation, for example, 1234
     */
    public constructor(wkid: Int) : this(
        coreGeographicTransformationStep = CoreGeographicTransformationStep(
            wkid
        )
    )

    /**
     * Creates a geographic transformation step using well known text.
     *
     * @param wkText well-known text geographic transformation, for example:
     * "GEOGTRAN["asdfas",GEOGCS["GCS_WGS_1984",DATUM["D_WGS_1984",SPHEROID["WGS_1984",6378137.0,298.257223563]],PRIMEM["Greenwich",0.0],UNIT["Degree",0.0174532925199433]],METHOD["HD_METHOD89"],ID["EPSG",16281]]"
     */
    public constructor(wkText: String) : this(
        coreGeographicTransformationStep = CoreGeographicTransformationStep(
            wkText
        )
    )

    /**
     * Turns a CoreGeographicTransformationStep into this wrapper through the internal constructor,
     * for code that only holds the core object.
     */
    internal object Factory :
        WrappingFactory<CoreGeographicTransformationStep, GeographicTransformationStep>(
            ::GeographicTransformationStep
        ) {}

    /**
     *  Returns true if the transformation step uses the inverse of the operation, false otherwise.
     */
    public val isInverse: Boolean
        get() = coreGeographicTransformationStep.isInverse

    /**
     * Returns true if there are missing projection engine files for this specific transformation step, false otherwise.
     *
     * Read-Only
     */
    public val isMissingProjectionEngineFiles: Boolean
        get() = coreGeographicTransformationStep.isMissingProjectionEngineFiles

    /**
     * A list of filenames of the projection engine files used by this geographic transformation.
     * The filenames are only included if they can't be found in the searched paths.
     *
     * Read-Only
     *
     * @see List
     * @see String
     */
    public val projectionEngineFilenames: List<String>
        get() = coreGeographicTransformationStep.projectionEngineFilenames.convertToPublic()

    /**
     * The Well-known text of the geographic transformation step, for example:
     * "GEOGTRAN["asdfas",GEOGCS["GCS_WGS_1984",DATUM["D_WGS_1984",SPHEROID["WGS_1984",6378137.0,298.257223563]],PRIMEM["Greenwich",0.0],UNIT["Degree",0.0174532925199433]],METHOD["HD_METHOD89"],ID["EPSG",16281]]"
     *
     * Read-Only
     *
     * @see String
     */
    public val wkText: String
        get() = coreGeographicTransformationStep.wkText

    /**
     * The geographic transformation step's well-known identifier as an authority code, for example, 4326.
     *
     * Read-Only
     */
    public val wkid: Int
        get() = coreGeographicTransformationStep.wkid

    /**
     * Equality is whatever the wrapped core object decides, so two separate wrappers around equal
     * core steps compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GeographicTransformationStep) {
            return this.coreGeographicTransformationStep == other.coreGeographicTransformationStep
        }
        return false
    }

    /**
     * Built from the core hash, narrowed with toInt(), so it stays consistent with equals, which
     * also compares the core objects.
     */
    override fun hashCode(): Int {
        return this.coreGeographicTransformationStep.hash.toInt()
    }

    /**
     * Returns the inverse of this geographic transformation step, or null if it cannot be created.
     */
    public fun getInverseOrNull(): GeographicTransformationStep? =
        runCatching {
            // runCatching turns both a throw while reading the inverse and the null caught by !!
            // into a null result.
            Factory.convertToPublic(coreGeographicTransformationStep.inverse)!!
        }.getOrNull()
}
