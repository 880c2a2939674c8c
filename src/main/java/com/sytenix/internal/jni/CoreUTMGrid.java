package com.sytenix.internal.jni;

/**
 * A UTM grid.
 */
public class CoreUTMGrid  extends CoreGrid 
{
    /**
     * Creates a Java wrapper for the specified handle.
     *
     * @param handle The handle for the Java wrapper
     * @return The CoreUTMGrid wrapper
     */
    public static CoreUTMGrid createCoreUTMGridFromHandle(long handle)
    {
        // A zero handle gives null rather than an empty wrapper.
        if (handle != 0)
        {
            CoreUTMGrid instance = new CoreUTMGrid();
            // The public constructor already made a native grid, which is destroyed here so the
            // wrapper owns only the adopted handle.
            if(instance.mHandle != 0)
            {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }
    
    /**
     * Constructor
     */
    public CoreUTMGrid()
    {
        mHandle = nativeCreate();
    }
    
    /**
     * Creates a new UTM grid.
     *
     * @return The CoreUTMGrid C++ address
     */
    private static native long nativeCreate();
    
}
