/*
 * Wraps a native trace configuration that is reached only through the long handle in mHandle. Each
 * getter and setter passes that handle to a static native method, so the Java object keeps no
 * setting values of its own. Boolean options go through unchanged. Object-valued options are sent
 * as the argument's handle, with 0 for null, and come back wrapped by that type's FromHandle
 * factory. An instance either asks native code for a new object in its constructor or adopts an
 * existing handle through the static factory. disposeInner releases the handle once, whether it is
 * reached from close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The configuration of the trace.
 *
 */
public class CoreUtilityTraceConfiguration implements Closeable {

    static {
		// Runs once when the class is loaded, so the environment's initialize call comes before
		// any nativeCreate or other native call made through this class.
		ArcGISEnvironment.initialize();
    }
    protected long mWeakGlobalReferenceHelper;

    /**
     * Address of the native object this wrapper releases in disposeInner. The factory below
     * replaces it, and it is 0 after disposal.
     */
    protected long mHandle;

    /**
     * Lets only the first caller among close, dispose and the finalizer reach nativeDestroy, even
     * when they run on different threads, because compareAndSet succeeds for exactly one of them.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);


    /**
     * Returns the handle of a newly allocated native configuration, which the constructor stores
     * as this wrapper's own.
     */
    private static native long nativeCreate
            ();
    /**
     * Every call allocates a native object, including the call the factory makes. That is why the
     * factory has to destroy this object before it adopts another handle.
     */
    public CoreUtilityTraceConfiguration() {
        mHandle = nativeCreate();
    }

    /**
     * Adopts a handle obtained elsewhere: the returned wrapper passes it to nativeDestroy when it
     * is disposed or finalized, so the caller must not release it separately. A handle of 0 yields
     * null without any native call.
     */
    public static CoreUtilityTraceConfiguration createCoreUtilityTraceConfigurationFromHandle(long handle){
        if(handle != 0) {
            CoreUtilityTraceConfiguration object = new CoreUtilityTraceConfiguration();
            //The object was previously initialised in the constructor. So destroy the
            //existing handle before initialising a new one.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The native object the constructor made is destroyed before this assignment, because
            // after the overwrite its handle would be lost and never freed.
            object.mHandle = handle;
            return object;
        }
        return null;
    }

    /**
     * Reads the field without checking mDisposed, so it returns 0 once the wrapper has been
     * disposed.
     */
    public long getHandle(){
        return mHandle;
    }
    /**
     * Static and keyed by handle, so the factory can free the constructor's object before it
     * reassigns mHandle, and disposeInner can free the current one.
     */
    protected static native void nativeDestroy(long handleId);
    private static native boolean nativeGetAllowIndeterminateFlow
            (

                long handle
            );
    /**
     * Reads the flag from the native object on every call; no Java copy is cached. The same holds
     * for every boolean getter below.
     */
    public boolean getAllowIndeterminateFlow(){
        boolean result = nativeGetAllowIndeterminateFlow(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetAllowIndeterminateFlow
            (

                long handle,

                boolean allowIndeterminateFlow
            );
    /**
     * Writes through immediately with no Java-side check. Like the other boolean setters, the
     * value reaches native code unchanged.
     */
    public void setAllowIndeterminateFlow(boolean allowIndeterminateFlow){
         nativeSetAllowIndeterminateFlow(

                  getHandle()
            ,
                allowIndeterminateFlow        );
    }
    private static native long nativeGetDomainNetwork
            (

                long handle
            );
    /**
     * The handle native code returns is passed unchecked to CoreUtilityDomainNetwork's factory.
     * How a 0 handle is treated therefore depends on that factory.
     */
    public CoreUtilityDomainNetwork getDomainNetwork(){
        CoreUtilityDomainNetwork result = CoreUtilityDomainNetwork.createCoreUtilityDomainNetworkFromHandle(nativeGetDomainNetwork(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetDomainNetwork
            (

                long handle,

                long domainNetwork
            );
    /**
     * A null argument is sent as handle 0 instead of raising an exception. Only the handle crosses
     * into native code.
     */
    public void setDomainNetwork(CoreUtilityDomainNetwork domainNetwork){
         nativeSetDomainNetwork(

                  getHandle()
            ,
                domainNetwork == null ? 0 : domainNetwork.getHandle()        );
    }
    private static native long nativeGetFilter
            (

                long handle
            );
    /**
     * The native filter handle goes through createCoreUtilityTraceFilterFromHandle. That factory
     * returns null for 0, and otherwise a CoreUtilityTraceFilter that owns the handle and destroys
     * it when disposed or finalized.
     */
    public CoreUtilityTraceFilter getFilter(){
        CoreUtilityTraceFilter result = CoreUtilityTraceFilter.createCoreUtilityTraceFilterFromHandle(nativeGetFilter(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetFilter
            (

                long handle,

                long filter
            );
    /**
     * The filter's getHandle is read at call time. A filter that has already been disposed is
     * therefore passed as 0, exactly like a null argument.
     */
    public void setFilter(CoreUtilityTraceFilter filter){
         nativeSetFilter(

                  getHandle()
            ,
                filter == null ? 0 : filter.getHandle()        );
    }
    private static native long nativeGetFunctions
            (

                long handle
            );
    /**
     * The trace functions come back as a generic CoreVector built from the native handle, and the
     * element type is not checked here.
     */
    public CoreVector getFunctions(){
        CoreVector result = CoreVector.createCoreVectorFromHandle(nativeGetFunctions(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetFunctions
            (

                long handle,

                long functions
            );
    /**
     * Null becomes 0, which matches setDomainNetwork and the other object-valued setters.
     */
    public void setFunctions(CoreVector functions){
         nativeSetFunctions(

                  getHandle()
            ,
                functions == null ? 0 : functions.getHandle()        );
    }
    private static native boolean nativeGetIgnoreBarriersAtStartingPoints
            (

                long handle
            );
    /**
     * This read asks native code each time. A value written through
     * setIgnoreBarriersAtStartingPoints is visible here straight away, because both go through the
     * same handle.
     */
    public boolean getIgnoreBarriersAtStartingPoints(){
        boolean result = nativeGetIgnoreBarriersAtStartingPoints(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetIgnoreBarriersAtStartingPoints
            (

                long handle,

                boolean ignoreBarriersAtStartingPoints
            );
    public void setIgnoreBarriersAtStartingPoints(boolean ignoreBarriersAtStartingPoints){
         nativeSetIgnoreBarriersAtStartingPoints(

                  getHandle()
            ,
                ignoreBarriersAtStartingPoints        );
    }
    private static native boolean nativeGetIncludeBarriers
            (

                long handle
            );
    /**
     * Reads the flag from the native object. Its setter, setIncludeBarriers, is separate from the
     * barrier condition held by the filter.
     */
    public boolean getIncludeBarriers(){
        boolean result = nativeGetIncludeBarriers(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetIncludeBarriers
            (

                long handle,

                boolean includeBarriers
            );
    public void setIncludeBarriers(boolean includeBarriers){
         nativeSetIncludeBarriers(

                  getHandle()
            ,
                includeBarriers        );
    }
    private static native boolean nativeGetIncludeContainers
            (

                long handle
            );
    public boolean getIncludeContainers(){
        boolean result = nativeGetIncludeContainers(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetIncludeContainers
            (

                long handle,

                boolean includeContainers
            );
    public void setIncludeContainers(boolean includeContainers){
         nativeSetIncludeContainers(

                  getHandle()
            ,
                includeContainers        );
    }
    private static native boolean nativeGetIncludeContent
            (

                long handle
            );
    /**
     * Reads the include-content flag from the native object on each call.
     */
    public boolean getIncludeContent(){
        boolean result = nativeGetIncludeContent(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetIncludeContent
            (

                long handle,

                boolean includeContent
            );
    public void setIncludeContent(boolean includeContent){
         nativeSetIncludeContent(

                  getHandle()
            ,
                includeContent        );
    }
    private static native boolean nativeGetIncludeIsolatedFeatures
            (

                long handle
            );
    /**
     * Reads the isolated-features flag from the native object on each call.
     */
    public boolean getIncludeIsolatedFeatures(){
        boolean result = nativeGetIncludeIsolatedFeatures(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetIncludeIsolatedFeatures
            (

                long handle,

                boolean includeIsolatedFeatures
            );
    public void setIncludeIsolatedFeatures(boolean includeIsolatedFeatures){
         nativeSetIncludeIsolatedFeatures(

                  getHandle()
            ,
                includeIsolatedFeatures        );
    }
    private static native boolean nativeGetIncludeStructures
            (

                long handle
            );
    public boolean getIncludeStructures(){
        boolean result = nativeGetIncludeStructures(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetIncludeStructures
            (

                long handle,

                boolean includeStructures
            );
    public void setIncludeStructures(boolean includeStructures){
         nativeSetIncludeStructures(

                  getHandle()
            ,
                includeStructures        );
    }
    private static native boolean nativeGetIncludeUpToFirstSpatialContainer
            (

                long handle
            );
    /**
     * Reads this flag from native code like the other boolean getters. It is independent of the
     * container and structure flags, which use their own native calls.
     */
    public boolean getIncludeUpToFirstSpatialContainer(){
        boolean result = nativeGetIncludeUpToFirstSpatialContainer(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetIncludeUpToFirstSpatialContainer
            (

                long handle,

                boolean includeUpToFirstSpatialContainer
            );
    public void setIncludeUpToFirstSpatialContainer(boolean includeUpToFirstSpatialContainer){
         nativeSetIncludeUpToFirstSpatialContainer(

                  getHandle()
            ,
                includeUpToFirstSpatialContainer        );
    }
    private static native long nativeGetOutputAssetTypes
            (

                long handle
            );
    /**
     * Goes through CoreVector's factory, just as getFunctions and getPropagators do. The three
     * lists share a wrapper type and can only be told apart by the getter that produced them.
     */
    public CoreVector getOutputAssetTypes(){
        CoreVector result = CoreVector.createCoreVectorFromHandle(nativeGetOutputAssetTypes(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetOutputAssetTypes
            (

                long handle,

                long outputAssetTypes
            );
    public void setOutputAssetTypes(CoreVector outputAssetTypes){
         nativeSetOutputAssetTypes(

                  getHandle()
            ,
                outputAssetTypes == null ? 0 : outputAssetTypes.getHandle()        );
    }
    private static native long nativeGetOutputCondition
            (

                long handle
            );
    /**
     * Uses CoreUtilityTraceCondition.createFromHandle rather than a type-named factory like the
     * other getters, and passes the returned handle on unchecked.
     */
    public CoreUtilityTraceCondition getOutputCondition(){
        CoreUtilityTraceCondition result = CoreUtilityTraceCondition.createFromHandle(nativeGetOutputCondition(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetOutputCondition
            (

                long handle,

                long outputCondition
            );
    /**
     * A null condition is sent as 0, which is the same convention the filter uses for its barrier
     * condition.
     */
    public void setOutputCondition(CoreUtilityTraceCondition outputCondition){
         nativeSetOutputCondition(

                  getHandle()
            ,
                outputCondition == null ? 0 : outputCondition.getHandle()        );
    }
    private static native long nativeGetPropagators
            (

                long handle
            );
    /**
     * The propagators are returned as a CoreVector wrapper around the native handle.
     */
    public CoreVector getPropagators(){
        CoreVector result = CoreVector.createCoreVectorFromHandle(nativeGetPropagators(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetPropagators
            (

                long handle,

                long propagators
            );
    public void setPropagators(CoreVector propagators){
         nativeSetPropagators(

                  getHandle()
            ,
                propagators == null ? 0 : propagators.getHandle()        );
    }
    private static native long nativeGetShortestPathNetworkAttribute
            (

                long handle
            );
    /**
     * Wrapped by CoreUtilityNetworkAttribute's factory. setShortestPathNetworkAttribute below
     * writes the same native slot and sends null as 0.
     */
    public CoreUtilityNetworkAttribute getShortestPathNetworkAttribute(){
        CoreUtilityNetworkAttribute result = CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetShortestPathNetworkAttribute(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetShortestPathNetworkAttribute
            (

                long handle,

                long shortestPathNetworkAttribute
            );
    public void setShortestPathNetworkAttribute(CoreUtilityNetworkAttribute shortestPathNetworkAttribute){
         nativeSetShortestPathNetworkAttribute(

                  getHandle()
            ,
                shortestPathNetworkAttribute == null ? 0 : shortestPathNetworkAttribute.getHandle()        );
    }
    private static native long nativeGetSourceTier
            (

                long handle
            );
    /**
     * The source and target tiers are read through separate native calls that use the same
     * CoreUtilityTier factory.
     */
    public CoreUtilityTier getSourceTier(){
        CoreUtilityTier result = CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetSourceTier(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetSourceTier
            (

                long handle,

                long sourceTier
            );
    /**
     * A null tier is sent as 0. setTargetTier follows the same rule for its own slot.
     */
    public void setSourceTier(CoreUtilityTier sourceTier){
         nativeSetSourceTier(

                  getHandle()
            ,
                sourceTier == null ? 0 : sourceTier.getHandle()        );
    }
    private static native long nativeGetTargetTier
            (

                long handle
            );
    public CoreUtilityTier getTargetTier(){
        CoreUtilityTier result = CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetTargetTier(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetTargetTier
            (

                long handle,

                long targetTier
            );
    public void setTargetTier(CoreUtilityTier targetTier){
         nativeSetTargetTier(

                  getHandle()
            ,
                targetTier == null ? 0 : targetTier.getHandle()        );
    }
    private static native long nativeGetTraversability
            (

                long handle
            );
    /**
     * The native handle goes to CoreUtilityTraversability's factory without any check for 0.
     */
    public CoreUtilityTraversability getTraversability(){
        CoreUtilityTraversability result = CoreUtilityTraversability.createCoreUtilityTraversabilityFromHandle(nativeGetTraversability(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetTraversability
            (

                long handle,

                long traversability
            );
    /**
     * A null traversability is passed as handle 0.
     */
    public void setTraversability(CoreUtilityTraversability traversability){
         nativeSetTraversability(

                  getHandle()
            ,
                traversability == null ? 0 : traversability.getHandle()        );
    }
    private static native boolean nativeGetUseDigitizedDirection
            (

                long handle
            );
    public boolean getUseDigitizedDirection(){
        boolean result = nativeGetUseDigitizedDirection(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetUseDigitizedDirection
            (

                long handle,

                boolean useDigitizedDirection
            );
    /**
     * Writes the flag straight through to the native object.
     */
    public void setUseDigitizedDirection(boolean useDigitizedDirection){
         nativeSetUseDigitizedDirection(

                  getHandle()
            ,
                useDigitizedDirection        );
    }
    private static native boolean nativeGetValidateConsistency
            (

                long handle
            );
    public boolean getValidateConsistency(){
        boolean result = nativeGetValidateConsistency(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetValidateConsistency
            (

                long handle,

                boolean validateConsistency
            );
    /**
     * Writes the consistency flag straight through to the native object.
     */
    public void setValidateConsistency(boolean validateConsistency){
         nativeSetValidateConsistency(

                  getHandle()
            ,
                validateConsistency        );
    }
    private static native boolean nativeGetValidateLocatability
            (

                long handle
            );
    public boolean getValidateLocatability(){
        boolean result = nativeGetValidateLocatability(

                getHandle()
        );
        return result;
    }
    private static native void nativeSetValidateLocatability
            (

                long handle,

                boolean validateLocatability
            );
    /**
     * Writes the locatability flag straight through to the native object. This is the last of the
     * boolean pairs.
     */
    public void setValidateLocatability(boolean validateLocatability){
         nativeSetValidateLocatability(

                  getHandle()
            ,
                validateLocatability        );
    }
    /**
     * Releases the native object when the garbage collector finalizes a wrapper that was never
     * closed. An Exception from disposeInner is printed to standard error rather than propagated.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceConfiguration.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs in finally, so the superclass finalizer is called even when disposeInner
            // throws.
            super.finalize();
        }
    }
    /**
     * Close the object and destroy the object on the c++ side.
     */
    @Override
    public void close() {
        // close and dispose both end in disposeInner, so try-with-resources and an explicit
        // dispose can be combined. Any call after the first does nothing.
        dispose();
    }
    /**
     * Cleans up any c++ objects owned by this instance. Always call dispose when finished with an instance.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Releases the native object at most once for the lifetime of the wrapper.
     */
    private void disposeInner(){
        // For example, close() flips the flag from false to true and destroys the handle. A later
        // dispose() or finalize() sees true and skips the whole block.
        if(mDisposed.compareAndSet(false, true)) {
            // A wrapper whose handle is already 0 skips the native call but is still marked as
            // disposed.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After clearing, getHandle returns 0. Any accessor used later then sends 0 to native
            // code instead of the address that was freed.
            mHandle = 0;
        }
    }
}
