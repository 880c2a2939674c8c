package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreAttributeParameterValue
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The attribute parameter value class can be used to adjust the cost of traversing a network
 * element (edge or junction).
 */
public class AttributeParameterValue internal constructor(
    internal val coreAttributeParameterValue: CoreAttributeParameterValue
) {

    /**
     * Creates a AttributeParameterValue instance.
     */
    public constructor() : this(CoreAttributeParameterValue())

    /**
     * Gets or sets the attribute name that this parameter value applies to.
     */
    public var attributeName: String
        get() = coreAttributeParameterValue.attributeName
        set(value) {
            coreAttributeParameterValue.attributeName = value
        }

    /**
     * Gets or sets the typically scalar value of the parameter used in solving a route.
     * For example, a value of 20 miles for the parameter maximum distance for routing.
     */
    public var parameterValue: Any?
        get() {
            // The converted value is cached, so repeated reads return the same public object and
            // skip conversion. Once cached, reads no longer consult the core object, and while the
            // core value is null the lookup repeats on every read.
            _parameterValue = _parameterValue ?: coreAttributeParameterValue.parameterValue?.let {
                it.convertToPublic()
            }
            return _parameterValue
        }
        set(value) {
            // The cache and the core value are updated together so they stay in step. Setting null
            // clears both.
            _parameterValue = value
            coreAttributeParameterValue.parameterValue = value?.coreElement
        }
    /**
     * Starts null and is filled on the first read or any write.
     */
    private var _parameterValue: Any? = null

    /**
     * Gets or sets the name of the attribute parameter to be set to a given concrete parameter value.
     * For example, NUMBER OF LANES attribute parameter needs to be set to 2 for routing.
     */
    public var parameterName: String
        get() = coreAttributeParameterValue.parameterName
        set(value) {
            coreAttributeParameterValue.parameterName = value
        }

    internal object Factory : WrappingFactory<CoreAttributeParameterValue, AttributeParameterValue>(::AttributeParameterValue)
}

/**
 * Wraps the internal attribute parameter value in a core element.
 */
internal val AttributeParameterValue.coreElementForAttributeParameterValue: CoreElement
    get() = CoreElement.fromAttributeParameterValue(coreAttributeParameterValue)
