/*
 * Wraps a native query-parameters object behind a long handle and forwards each getter and setter
 * to a static native method that takes that handle as its first argument. Object-valued properties
 * cross the boundary as handles: setters send 0 for a null argument, and getters pass the returned
 * handle to the matching wrapper type's factory. An instance comes either from the public
 * constructor, which creates a fresh native object, or from createCoreQueryParametersFromHandle,
 * which adopts an existing one. close, dispose and the finalizer all lead to disposeInner, which
 * releases the native object at most once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

public class CoreQueryParameters implements java.io.Closeable {

        /**
         * Returns null for handle 0. The no-argument constructor has already created its own
         * native object, so that object is destroyed before the field is overwritten; without this
         * step it would leak. The adopted handle then belongs to the returned wrapper and is
         * destroyed when that wrapper is disposed.
         */
        public static CoreQueryParameters createCoreQueryParametersFromHandle(long handle) {
            if (handle != 0) {
                CoreQueryParameters ret = new CoreQueryParameters();
                if (ret.mHandle != 0) {
                    CoreQueryParameters.nativeDestroy(ret.mHandle);
                }
                ret.mHandle = handle;
                return ret;
            }
            return null;
        }

        // Value pointing to a native Core.QueryParameters object.
        public long getHandle() { return mHandle; }
        /**
         * Native pointer owned by this wrapper; it is replaced by the factory and set to 0 once
         * disposeInner has run.
         */
        protected long mHandle;

        protected long mWeakGlobalReferenceHelper;

        public CoreDictionary getURLParameters() {
            return CoreDictionary.createCoreDictionaryFromHandle(nativeGetURLParameters(getHandle()));
        }

        public CoreGeometry getGeometry() {
            return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
        }

        public void setGeometry(CoreGeometry value) {
            // A null geometry is sent as handle 0; every object-valued setter in this class
            // follows the same null-to-0 pattern.
            long valueHandle = 0;
            if (value != null) {
                valueHandle = value.getHandle();
            }
            nativeSetGeometry(getHandle(), valueHandle);
        }

        public double getMaxAllowableOffset() {
            return nativeGetMaxAllowableOffset(getHandle());
        }

        public void setMaxAllowableOffset(double value) {
            nativeSetMaxAllowableOffset(getHandle(), value);
        }

        public int getMaxFeatures() {
            return nativeGetMaxFeatures(getHandle());
        }

        public void setMaxFeatures(int value) {
            nativeSetMaxFeatures(getHandle(), value);
        }

        public CoreVector getObjectIds() {
            // The native getter's handle is wrapped through CoreVector's factory, so each call
            // builds a new Java wrapper around it.
            return CoreVector.createCoreVectorFromHandle(nativeGetObjectIds(getHandle()));
        }

        public void setObjectIds(CoreVector value) {
            long valueHandle = 0;
            if (value != null) {
                valueHandle = value.getHandle();
            }
            nativeSetObjectIds(getHandle(), valueHandle);
        }

        public CoreVector getOrderByFields() {
            return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
        }

        public void setOrderByFields(CoreVector value) {
            long valueHandle = 0;
            if (value != null) {
                valueHandle = value.getHandle();
            }
            nativeSetOrderByFields(getHandle(), valueHandle);
        }

        public CoreVector getOutFields() {
            return CoreVector.createCoreVectorFromHandle(nativeGetOutFields(getHandle()));
        }

        public void setOutFields(CoreVector value) {
            long valueHandle = 0;
            if (value != null) {
                valueHandle = value.getHandle();
            }
            nativeSetOutFields(getHandle(), valueHandle);
        }

        public CoreSpatialReference getOutSpatialReference() {
            return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutSpatialReference(getHandle()));
        }

        public void setOutSpatialReference(CoreSpatialReference value) {
            long valueHandle = 0;
            if (value != null) {
                valueHandle = value.getHandle();
            }
            nativeSetOutSpatialReference(getHandle(), valueHandle);
        }

        public int getResultOffset() {
            return nativeGetResultOffset(getHandle());
        }

        public void setResultOffset(int value) {
            nativeSetResultOffset(getHandle(), value);
        }

        public boolean getReturnGeometry() {
            return nativeGetReturnGeometry(getHandle());
        }

        public void setReturnGeometry(boolean value) {
            nativeSetReturnGeometry(getHandle(), value);
        }

        public CoreSpatialRelationship getSpatialRelationship() {
            return CoreSpatialRelationship.fromValue(nativeGetSpatialRelationship(getHandle()));
        }

        public void setSpatialRelationship(CoreSpatialRelationship value) {
            // The enum crosses the boundary as its int value, and the getter maps the int back
            // through fromValue; a null argument throws NullPointerException at getValue before
            // any native call.
            nativeSetSpatialRelationship(getHandle(), value.getValue());
        }

        public CoreTimeExtent getTimeExtent() {
            return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
        }

        public void setTimeExtent(CoreTimeExtent value) {
            long valueHandle = 0;
            if (value != null) {
                valueHandle = value.getHandle();
            }
            nativeSetTimeExtent(getHandle(), valueHandle);
        }

        public String getWhereClause() {
			// The native side returns the clause as raw bytes, which are decoded here as UTF-8; a
			// null buffer is returned as a null string, not an empty one.
			byte[] buffer = nativeGetWhereClause(getHandle());
        	if (buffer != null) {
        		return new String(buffer, java.nio.charset.StandardCharsets.UTF_8);         		
        	} else {
        		return null;
        	}
        }

        public void setWhereClause(String value) {
            // The string goes to native code as a Java String, unlike the getter, which receives a
            // byte array.
            nativeSetWhereClause(getHandle(), value);
        }

        public CoreQueryParameters() {
            // Each instance built this way owns a newly created native object, which dispose,
            // close or finalization later releases.
            mHandle = nativeCreate();
        }

        /**
         * Acts as a fallback for instances that are never closed. An exception from disposeInner
         * is printed to standard error instead of being thrown, and super.finalize runs in every
         * case.
         */
        protected void finalize() throws Throwable {
        	try {
	            disposeInner();
            } catch(Exception e) {  
            	System.err.println("Error - exception thrown in finalizer of CoreQueryParameters.\n" + e.getMessage()); 
            	e.printStackTrace(); 
            } finally {  
            	super.finalize(); 
            }
        }

        /**
         * Lets the wrapper be used in try-with-resources; it does the same as dispose.
         */
        public void close() {
        	dispose();
        }

        public void dispose() {
        	disposeInner();
        }

        protected static native void nativeDestroy(long handle);

        private void disposeInner() {

    		// compareAndSet admits exactly one caller, so repeated or concurrent calls from close,
    		// dispose and the finalizer destroy the native object only once.
    		if (mDisposed.compareAndSet(false, true)) {

    	        if (getHandle() != 0) {
    	            nativeDestroy(getHandle());
    	        }
    	        // After this, getHandle returns 0 instead of the freed pointer.
    	        mHandle = 0;

    		}
    	}

		private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
        
        static {
        	// Runs once when the class is initialized, before the constructor or any static native
        	// method of this class can run.
        	ArcGISEnvironment.initialize();
        }

        // native methods

        private static native long nativeCreate();

        private static native byte[] nativeGetWhereClause(long handle);

        private static native long nativeGetURLParameters(long handle);

        private static native long nativeGetGeometry(long handle);

        private static native void nativeSetGeometry(long handle, long value);

        private static native double nativeGetMaxAllowableOffset(long handle);

        private static native void nativeSetMaxAllowableOffset(long handle, double value);

        private static native int nativeGetMaxFeatures(long handle);

        private static native void nativeSetMaxFeatures(long handle, int value);

        private static native long nativeGetObjectIds(long handle);

        private static native void nativeSetObjectIds(long handle, long value);

        private static native long nativeGetOrderByFields(long handle);

        private static native void nativeSetOrderByFields(long handle, long value);

        private static native long nativeGetOutFields(long handle);

        private static native void nativeSetOutFields(long handle, long value);

        private static native long nativeGetOutSpatialReference(long handle);

        private static native void nativeSetOutSpatialReference(long handle, long value);

        private static native int nativeGetResultOffset(long handle);

        private static native void nativeSetResultOffset(long handle, int value);

        private static native boolean nativeGetReturnGeometry(long handle);

        private static native void nativeSetReturnGeometry(long handle, boolean value);

        private static native int nativeGetSpatialRelationship(long handle);

        private static native void nativeSetSpatialRelationship(long handle, int value);

        private static native long nativeGetTimeExtent(long handle);

        private static native void nativeSetTimeExtent(long handle, long value);

        private static native void nativeSetWhereClause(long handle, String value); 
    
}
