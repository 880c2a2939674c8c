package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCFeature
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * An `EncFeature` represents one feature in an ENC dataset.
 *
 * An `EncFeature` is a [GeoElement]. The native feature attributes are
 * exposed through members such as [acronym], [getAttributeDescription], and [description].
 */
public class EncFeature(coreEncFeature: CoreENCFeature) :
    GeoElement by GeoElementImpl(coreEncFeature) {

    /**
     * The same core feature backs the GeoElement delegate and the ENC-specific members below.
     */
    internal val coreEncFeature = coreEncFeature

    /**
     * ENC feature classification acronym.
     */
    public val acronym: String
        get() = coreEncFeature.acronym

    /**
     * A short description of the ENC feature.
     */
    public val description: String
        get() = coreEncFeature.description

    /**
     * Description of an ENC attribute.
     *
     * @param acronym refers to an ENC attribute.
     * @return attributeDescription.
     */
    public fun getAttributeDescription(acronym: String): String {
        // The acronym names an ENC attribute, not a feature class. The lookup is passed straight
        // to the core feature.
        return coreEncFeature.getAttributeDescription(acronym)
    }

    internal object Factory :
        WrappingFactory<CoreENCFeature, EncFeature>(::EncFeature)
}
