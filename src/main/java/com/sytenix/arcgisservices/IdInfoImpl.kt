/*
 * Concrete IdInfo whose constructor IdInfoFactory hands to its base wrapping factory.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreIdInfo

internal class IdInfoImpl(coreIdInfo: CoreIdInfo) : IdInfo(coreIdInfo)
