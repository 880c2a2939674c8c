package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTravelMode
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The travel mode stores parameters that determine how to model travel time and distance along
 * roads, walking paths, or sidewalks, etc. Modes of transportation include driving an automobile,
 * carpooling, walking, trucking, riding a bicycle, and riding a motorcycle.
 */
public class TravelMode internal constructor(
    internal val coreTravelMode: CoreTravelMode
) {
    /**
     * Creates a new core travel mode that this wrapper then owns through coreTravelMode.
     */
    public constructor() : this(CoreTravelMode())

    private lateinit var _attributeParameterValues: MutableListImpl<AttributeParameterValue>

    /**
     * The attribute parameter values of the travel mode.
     */
    public val attributeParameterValues: List<AttributeParameterValue>
        get() {
            // The list is built on first read and reused, so every later read returns the same
            // list instance.
            if (::_attributeParameterValues.isInitialized) {
                return _attributeParameterValues
            }
            // Conversion happens only here, on the first access of attributeParameterValues.
            _attributeParameterValues = coreTravelMode.attributeParameterValues.convertToPublic()
            return _attributeParameterValues
        }

    /**
     * The description of the travel mode.
     */
    public var description: String
        get() = coreTravelMode.description
        set(value) {
            // Setters write straight through to the core object and no copy is kept, so each
            // getter always reflects the core value.
            coreTravelMode.description = value
        }

    /**
     * Name of the distance attribute.
     */
    public var distanceAttributeName: String
        get() = coreTravelMode.distanceAttributeName
        set(value) {
            coreTravelMode.distanceAttributeName = value
        }

    /**
     * Name of the impedance attribute.
     */
    public var impedanceAttributeName: String
        get() = coreTravelMode.impedanceAttributeName
        set(value) {
            coreTravelMode.impedanceAttributeName = value
        }

    /**
     * The name of the travel mode.
     */
    public var name: String
        get() = coreTravelMode.name
        set(value) {
            coreTravelMode.name = value
        }

    /**
     * The output geometry precision.
     */
    public var outputGeometryPrecision: Double
        get() = coreTravelMode.outputGeometryPrecision
        set(value) {
            coreTravelMode.outputGeometryPrecision = value
        }

    private lateinit var _restrictionAttributeNames: MutableListImpl<String>

    /**
     * Gets a collection of strings containing the names of the restriction attributes.
     */
    public val restrictionAttributeNames: List<String>
        get() {
            // Same lazy, build-once caching as attributeParameterValues.
            if (::_restrictionAttributeNames.isInitialized) {
                return _restrictionAttributeNames
            }
            _restrictionAttributeNames = coreTravelMode.restrictionAttributeNames.convertToPublic()
            return _restrictionAttributeNames
        }

    /**
     * Get the name of the time attribute.
     */
    public var timeAttributeName: String
        get() = coreTravelMode.timeAttributeName
        set(value) {
            coreTravelMode.timeAttributeName = value
        }

    /**
     * The type of the travel mode.
     */
    public var type: String
        get() = coreTravelMode.type
        set(value) {
            coreTravelMode.type = value
        }

    /**
     * Gets the U-Turn policy.
     */
    public var uTurnPolicy: UTurnPolicy
        get() = UTurnPolicy.Factory.convertToPublic(coreTravelMode.uTurnPolicy)
        set(value) {
            // Stores the core value carried by the sealed object. The getter maps it back through
            // UTurnPolicy.Factory, which throws for an unmapped core value.
            coreTravelMode.uTurnPolicy = value.coreUTurnPolicy
        }

    /**
     * Indicates whether the hierarchy is to be used during network analysis processes.
     */
    public var useHierarchy: Boolean
        get() = coreTravelMode.useHierarchy
        set(value) {
            coreTravelMode.useHierarchy = value
        }

    /**
     * Builds wrappers from core travel modes with the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreTravelMode, TravelMode>(::TravelMode)
}

/**
 * Returns the CoreElement instance for a TravelMode instance
 */
internal val TravelMode.coreElementForTravelMode: CoreElement
    get() = CoreElement.fromTravelMode(coreTravelMode)
