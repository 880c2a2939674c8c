/*
 * Wraps a native display filter definition built from an active filter and a vector of available
 * filters. Its getters and setters trade wrapper objects for native handles.
 */
package com.sytenix.internal.jni;

public class CoreManualDisplayFilterDefinition extends CoreDisplayFilterDefinition {

    /**
     * Returns null for handle 0. Otherwise the private constructor makes an empty wrapper, any
     * handle it already holds is destroyed, and the given handle is adopted.
     */
    public static CoreManualDisplayFilterDefinition createCoreManualDisplayFilterDefinitionFromHandle(long handle) {
        CoreManualDisplayFilterDefinition returnCoreManualDisplayFilterDefinition = null;

        if (handle != 0) {
            returnCoreManualDisplayFilterDefinition = new CoreManualDisplayFilterDefinition();
            if (returnCoreManualDisplayFilterDefinition.mHandle != 0) {
                nativeDestroy(returnCoreManualDisplayFilterDefinition.mHandle);
            }
            returnCoreManualDisplayFilterDefinition.mHandle = handle;
        }

        return returnCoreManualDisplayFilterDefinition;
    }

    /**
     * Reached only through the factory method, which assigns mHandle right after construction.
     */
    private CoreManualDisplayFilterDefinition() {
        // NOTE: mHandle will be populated when this instance is created from an existing native handle.
    }

    /**
     * Either argument may be null and is then sent to native code as handle 0.
     */
    public CoreManualDisplayFilterDefinition(CoreDisplayFilter activeFilter, CoreVector availableFilters) {
        mHandle = nativeCreateWithFilters((activeFilter != null) ? activeFilter.getHandle() : 0, (availableFilters != null) ? availableFilters.getHandle() : 0);
    }

    public CoreDisplayFilter getActiveFilter() {
        return CoreDisplayFilter.createFromHandle(nativeGetActiveFilter(getHandle()));
    }

    public void setActiveFilter(CoreDisplayFilter propertyValue) {
        nativeSetActiveFilter(getHandle(), (propertyValue != null) ? propertyValue.getHandle() : 0);
    }

    public CoreVector getAvailableFilters() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAvailableFilters(getHandle()));
    }

    /**
     * Both setters reduce the argument to its handle, sending null as 0.
     */
    public void setAvailableFilters(CoreVector propertyValue) {
        nativeSetAvailableFilters(getHandle(), (propertyValue != null) ? propertyValue.getHandle() : 0);
    }

    private static native long nativeCreateWithFilters(long activeFilterHandle, long availableFiltersHandle);

    private static native long nativeGetActiveFilter(long instance);

    private static native void nativeSetActiveFilter(long instance, long propertyValueHandle);

    private static native long nativeGetAvailableFilters(long instance);

    private static native void nativeSetAvailableFilters(long instance, long propertyValueHandle);

}
