package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDashGeometricEffect
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * DashGeometricEffect modifies polyline elements, breaking them up into individual whole or partial
 * segments. It is used to render dashed lines in a MultilayerPolylineSymbol.
 */
public class DashGeometricEffect @PublishedApi internal constructor(
    @PublishedApi
    internal val coreDashGeometricEffect: CoreDashGeometricEffect
) :
    GeometricEffect(coreDashGeometricEffect) {
    /**
     * Holds the converted template after the first read. It is never reset, because nothing in
     * this class replaces the core template.
     */
    private var _dashTemplate: MutableListImpl<Double>? = null

    /**
     * A list of numbers that describe the length and spacing in the pattern. The dash pattern either starts with a dash length
     * or space length if the pattern has an odd number of elements (so they don't skip the spacing),
     * and ends with a dash length if the pattern has an even number of elements (so they don't
     * skip the space). For example the template `Iterable<Double>({1,2})`
     * would indicate the dash pattern is a dash length of 1, a space length of 2, a dash length
     * of 1, a space length of 2.
     */
    public val dashTemplate: List<Double>
        get() {
            // For example, a template of 1.0, 2.0 draws a dash of length 1 and a gap of 2, then
            // repeats that pair along the line. The list is converted once and then reused.
            _dashTemplate?.let { return it }
            val coreValue =
                coreDashGeometricEffect.dashTemplate
            val result: MutableListImpl<Double> = coreValue.convertToPublic()
            _dashTemplate = result
            return result
        }

    /**
     * Creates a DashGeometricEffect.
     *
     * @param dashTemplate A list of numbers that describe the length and spacing in the pattern.
     * The dash pattern either starts with a dash length or space length if the pattern has an odd
     * number of elements (so they don't skip the spacing), and ends with a dash length if the pattern
     * has an even number of elements (so they don't skip the dash). For example the template
     * `Iterable<Double>({1,2})` would indicate the dash pattern is a dash length of 1, a space length
     * of 2, a dash length of 1, a space length of 2.
     */
    public constructor(dashTemplate: Iterable<Double> = emptyList()) :
            this(
                CoreDashGeometricEffect(
                    (dashTemplate).createCoreVector(CoreElementType.FLOAT64)
                )
            )

    /**
     * Creates a copy of this DashGeometricEffect.
     */
    override fun clone(): DashGeometricEffect {
        // The copy is made in the core and then wrapped through a plain WrappingFactory. This
        // class never registers its wrapper in a cache, unlike the renderer and the composite
        // symbol.
        val coreClone = coreDashGeometricEffect.clone() as CoreDashGeometricEffect
        return Factory.convertToPublic(coreClone)!!
    }

    /**
     * This factory builds the wrapper from the core object alone. There is no addToCache flag and
     * no cache registration step.
     */
    internal object Factory :
        WrappingFactory<CoreDashGeometricEffect, DashGeometricEffect>({ DashGeometricEffect(it) })
}
