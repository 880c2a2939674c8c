package com.sytenix

import com.sytenix.internal.jni.CoreGUID
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GuidFactory : ArcGISFactory() {

    public open fun convertToPublic(coreObject: CoreGUID?): Guid? {
        return coreObject?.toString()?.let(::Guid)
    }

    /**
     * Untyped overload. Null gives null, and a non-CoreGUID argument fails the cast with
     * ClassCastException.
     */
    override fun convertToPublic(coreObject: Any?): Any? {
        return this.convertToPublic(coreObject as CoreGUID?)
    }

}
