/*
 * Wraps a native scene request handle that can only be obtained through the factory, because the
 * sole constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreSceneRequest extends CoreRequest {

    // Static Factory method

    public static CoreSceneRequest createCoreSceneRequestFromHandle(long handle){
        if (handle != 0) {
            CoreSceneRequest obj = new CoreSceneRequest();
            if (obj.mHandle != 0) nativeDestroy(obj.mHandle);
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    private CoreSceneRequest() {}

}
