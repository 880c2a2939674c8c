/*
 * Converts a native GUID into a public Guid through its string form, and null stays null.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreGUID
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GuidFactory : ArcGISFactory<CoreGUID, Guid>() {

    override fun convertToPublic(coreObject: CoreGUID?): Guid? {
        return coreObject?.toString()?.let(::Guid)
    }

}
