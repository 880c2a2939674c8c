/*
 * Describes one field a locator accepts or returns. Each access reads the name, display name,
 * required flag and type straight from a core attribute. An internal factory and an extension that
 * produces a core element from the attribute complete the file.
 */
package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocatorAttribute
import com.sytenix.internal.wrapping.WrappingFactory

public class LocatorAttribute(
    internal val coreLocatorAttribute: CoreLocatorAttribute
) {

    public val displayName: String
        get() = coreLocatorAttribute.displayName

    public val name: String
        get() = coreLocatorAttribute.name

    public val required: Boolean
        get() = coreLocatorAttribute.required

    internal val type: CoreElementType
        get() = coreLocatorAttribute.type

    internal object Factory : WrappingFactory<CoreLocatorAttribute, LocatorAttribute>(::LocatorAttribute)
}

internal val LocatorAttribute.coreElementForLocatorAttribute: CoreElement
    get() = CoreElement.fromLocatorAttribute(coreLocatorAttribute)
