package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainDescription

/**
 * Defines the base class for [DomainDescription] instances.
 */
public sealed class DomainDescription(
    internal val coreDomainDescription: CoreDomainDescription
) {
    /**
     * The type of field to which this domain can apply.
     */
    public var fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreDomainDescription.fieldType)
        set(value) {
            // Written straight through to the core description. The getter reads it back, and the
            // wrapper holds no local copy.
            coreDomainDescription.fieldType = value.coreFieldType
        }

    /**
     * The name of the domain.
     */
    public var name: String
        get() = coreDomainDescription.name
        set(value) {
            // Also written directly to the core; nothing is cached in the wrapper.
            coreDomainDescription.name = value
        }

    /**
     * The object type.
     */
    internal val objectType: DomainDescriptionType
        get() = DomainDescriptionType.Factory.convertToPublic(coreDomainDescription.objectType)

    internal object Factory : DomainDescriptionFactory()
}
