/*
 * Wraps a native feed object that holds a location data source and a filter expression; each
 * property goes straight to native code, and null arguments become handle 0.
 */
package com.sytenix.internal.jni;

public class CoreLocationGeotriggerFeed extends CoreGeotriggerFeed {

    /**
     * Adopts an existing handle, returning null for 0; the no-argument constructor allocates
     * first, so that native object is destroyed before the given handle replaces it.
     */
    public static CoreLocationGeotriggerFeed createCoreLocationGeotriggerFeedFromHandle(long handle) {
        CoreLocationGeotriggerFeed o = null;
        if (handle != 0) {
            o = new CoreLocationGeotriggerFeed();
            if (!(o.mHandle == 0)) {
                CoreLocationGeotriggerFeed.nativeDestroy(o.mHandle);
            }
            o.mHandle = handle;
        }
        return o;
    }

    public CoreLocationGeotriggerFeed() {
        mHandle = nativeCreate();
    }

    public CoreLocationGeotriggerFeed(CoreLocationDataSource locationDataSource) {
        // Creates the feed already holding the data source; a null source is sent as handle 0.
        mHandle = nativeCreateWithLocationDataSource(locationDataSource == null ? 0 : locationDataSource.getHandle());
    }

    public CoreArcadeExpression getFilter() {
        // Wraps the handle that native code returns on every call; no Java-side copy of the filter
        // is kept.
        CoreArcadeExpression oReturn = CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetFilter(this.getHandle()));
        return oReturn;
    }

    public void setFilter(CoreArcadeExpression value) {
        nativeSetFilter(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public CoreLocationDataSource getLocationDataSource() {
        CoreLocationDataSource oReturn = CoreLocationDataSource.createFromHandle(nativeGetLocationDataSource(this.getHandle()));
        return oReturn;
    }

    public void setLocationDataSource(CoreLocationDataSource value) {
        nativeSetLocationDataSource(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithLocationDataSource(long locationDataSourceHandle);

    private static native long nativeGetFilter(long handle);

    private static native void nativeSetFilter(long handle, long value);

    private static native long nativeGetLocationDataSource(long handle);

    private static native void nativeSetLocationDataSource(long handle, long value);

}
