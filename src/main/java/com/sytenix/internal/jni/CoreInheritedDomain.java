/*
 * Wraps a native domain handle. The factory returns null for 0; otherwise it adopts the handle
 * into an instance made by the private constructor.
 */
package com.sytenix.internal.jni;

public class CoreInheritedDomain
	extends CoreDomain
{

public static CoreInheritedDomain createCoreInheritedDomainFromHandle(long handle)
{
    if (handle != 0)
    {
        CoreInheritedDomain object = new CoreInheritedDomain();
        if (object.mHandle != 0)
        {	
	        nativeDestroy(object.mHandle);
        }
        object.mHandle = handle;
        return object;
    }
    return null;
}

private CoreInheritedDomain()
{
}

}
