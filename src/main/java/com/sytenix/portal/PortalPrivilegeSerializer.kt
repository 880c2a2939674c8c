package com.sytenix.portal

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Like [PortalPrivilegeStringSerializer], but allows a portal privilege to be either encoded as a string or nested.
 */
public object PortalPrivilegeSerializer: JsonTransformingSerializer<PortalPrivilege>(PortalPrivilegeStringSerializer) {

    /**
     * Any element, string or nested, becomes its JSON text as a string; a string element keeps its
     * quotes.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement =
        JsonPrimitive(element.toString())

}
