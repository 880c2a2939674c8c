package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

/**!
 * \ingroup AppFrameworkGeodatabase
 * A domain description represents a domain without its context.
 */
public class CoreDomainDescription implements java.io.Closeable {
    static {
        // The static initializer sets up the environment before any native method of this class
        // can run.
        com.sytenix.ArcGISEnvironment.initialize();
    }

    // Interop stuff
    protected long mHandle;

    // Holds 0 if unrooted, or a WeakReference to the Java object
    // which is rooted against GC if a subclass in another language references this object.
    protected long mWeakGlobalReferenceHelper;

    /**
     * Ensures the native object is destroyed at most once across close, dispose and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Protected constructor.
     *
     */
    protected CoreDomainDescription() {}

    /**
     * Creates an instance of a concrete subclass of CoreDomainDescription from a native handle.
     * If the native handle is for an unsupported concrete class,
     * an UnsupportedOperationException is raised.
     *
     * @param handle Native handle.
     *
     * @exclude
     */
    static public CoreDomainDescription createFromHandle(long handle) {
        if (handle != 0) {
            // The native object type picks the subclass. fromValue throws for a code that
            // CoreDomainDescriptionType does not list.
            CoreDomainDescriptionType t = CoreDomainDescriptionType.fromValue(nativeGetObjectType(handle));
            switch(t) {
                case CODEDVALUEDOMAINDESCRIPTION:
                    return CoreCodedValueDomainDescription.createCoreCodedValueDomainDescriptionFromHandle(handle);
                case RANGEDOMAINDESCRIPTION:
                    return CoreRangeDomainDescription.createCoreRangeDomainDescriptionFromHandle(handle);
                default:
                    // UNKNOWN (-1) has no case, so it ends here with an exception.
                    throw new java.lang.UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + t.toString());
            }
        } else {
            return null;
        }
    }

    /**
     * Create Java wrapper from native handle
     *
     * @exclude
     */
    static public CoreDomainDescription createCoreDomainDescriptionFromHandle(long handle) {
        if (handle != 0) {
            // The protected constructor allocates nothing, so the destroy branch is skipped. The
            // result is a plain CoreDomainDescription, never a subclass.
            CoreDomainDescription ret = new CoreDomainDescription();
            if (ret.mHandle != 0) {
                ret.nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        } else
            return null;
    }

    protected static native void nativeDestroy(long handle);

    /**
     *
     * @exclude
     */
	// Java getters/setters
    public long getHandle() {
        return mHandle;
    }

    /**
     * The type of data the domain belongs to.
     *
     * @return The type of data the domain belongs to.
     */
    public CoreFieldType getFieldType() {
        return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
    }
    private static native int nativeGetFieldType(long handle);
    /**
     * The type of data the domain belongs to.
     *
     * @param fieldType The type of data the domain belongs to.
     */
    public void setFieldType(CoreFieldType fieldType) {
        // fieldType must not be null, because getValue is called on it.
        nativeSetFieldType(getHandle(), fieldType.getValue());
    }
    private static native void nativeSetFieldType(long handle, int fieldType);

    /**
     * The name of the domain. This should be unique to the database.
     *
     * @return The name of the domain. This should be unique to the database.
     */
    public String getName() {
        byte[] n = nativeGetName(getHandle());
        if (n != null) {
            // Native code returns UTF-8 bytes. A null array gives a null name.
            return new String(n, java.nio.charset.StandardCharsets.UTF_8);
        } else
            return null;
    }
    private static native byte[] nativeGetName(long handle);
    /**
     * The name of the domain. This should be unique to the database.
     *
     * @param name The name of the domain. This should be unique to the database.
     */
    public void setName(String name) {
        // The name is passed as a Java String, while the getter decodes UTF-8 bytes.
        nativeSetName(getHandle(), name);
    }
    private static native void nativeSetName(long handle, String name);

    /**
     * The type of this domain description.
     *
     * @return The type of this domain description.
     */
    public CoreDomainDescriptionType getObjectType() {
        return CoreDomainDescriptionType.fromValue(nativeGetObjectType(getHandle()));
    }
    private static native int nativeGetObjectType(long handle);

    @Override
	protected void finalize() throws Throwable {
        try {
        	// Only Exception is caught. A failure is logged, and super.finalize still runs.
        	disposeInner();
        } catch (Exception e) {
        	System.err.println("Error - exception thrown in finalizer of CoreDomainDescription.\n" + e.getMessage());
        	e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
	public void close() {
    	dispose();
    }

	public void dispose() {
    	disposeInner();
    }

	private void disposeInner() {
		// compareAndSet lets only the first caller through. The handle is then zeroed.
		if (mDisposed.compareAndSet(false, true)) {
	        if (getHandle() != 0) {
	        	nativeDestroy(getHandle());
	        }
	        mHandle = 0;
		}
    }
}
