/*
 * Wraps a CoreServiceVersionParameters handle so callers can read and set a version's access,
 * description and name. Every property reads or writes straight through to the core object and
 * keeps no local copy.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceVersionParameters
import com.sytenix.internal.wrapping.WrappingFactory

public class ServiceVersionParameters(internal val coreServiceVersionParameters: CoreServiceVersionParameters) {

    public var access: VersionAccess
        get() = VersionAccess.Factory.convertToPublic(coreServiceVersionParameters.getAccess())
        set(value) {
            // Only the core counterpart held by the VersionAccess value is passed on, not the
            // public object.
            coreServiceVersionParameters.setAccess(value.coreVersionAccess)
        }

    public var description: String
        get() = coreServiceVersionParameters.getDescription()
        set(value) {
            coreServiceVersionParameters.setDescription(value)
        }

    public var name: String
        get() = coreServiceVersionParameters.getName()
        set(value) {
            coreServiceVersionParameters.setName(value)
        }

    /**
     * Creates a new, empty ServiceVersionParameters.
     */
    public constructor() : this(CoreServiceVersionParameters())

    internal object Factory : WrappingFactory<CoreServiceVersionParameters, ServiceVersionParameters>(::ServiceVersionParameters)

}
