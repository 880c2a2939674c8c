package com.sytenix.internal

import com.sytenix.internal.jni.CoreError
import kotlin.jvm.JvmStatic

internal object ErrorFactory {

    @JvmStatic
    fun createThrowableFromCoreError(coreErrorHandle: Long): Throwable {
        // !! throws NullPointerException when the handle gives no CoreError.
        return CoreError.createCoreErrorFromHandle(coreErrorHandle)!!.convertToPublic()
    }
}
