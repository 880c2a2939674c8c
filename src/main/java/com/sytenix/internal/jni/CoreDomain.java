package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

/**!
 * \ingroup AppFrameworkData
 * A domain is a set of valid values that can appear in a field.
 *
 * <ul>
 *   <li><a name="CoreCodedValueDomain"><b>Coded-Value Domain</b></a><br>
 * A coded-value domain contains a set of valid codes and their descriptions.
 * It is defined in the CoreCodedValueDomain class.
 * </ul>
 * <ul>
 *   <li><a name="CoreRangeDomain"><b>Range Domain</b></a><br>
 * A range domain is defined by multiple segment ranges, though usually
 * there will be only a single range. Each range is defined by a min and
 * max value. Each min and max value can be inclusive or exclusive.
 * Inclusive means the min or max value is part of the range. Exclusive
 * means it is not. For example, an inclusive range of 3 &lt;= x &lt;= 5 means
 * x can be 3, 4, or 5.
 * It is defined in the CoreRangeDomain class.
 * </ul>
 * <ul>
 *   <li><a name="CoreInheritedDomain"><b>Inherited Domain</b></a><br>
 * An inherited domain indicates that the field uses the domain from a
 * different field, typically on the opposite side of a relationship. More
 * accurately, an inherited domain, when traversed, prompts for the final
 * domain whenever it is called in the stack of inherited domains. This
 * domain is defined in the CoreInheritedDomain class.
 * </ul>
 *
 * @see CoreCodedValueDomain
 */
public class CoreDomain implements java.io.Closeable, CoreJSONSerializable {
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
     * Ensures the native object is destroyed at most once, whichever of close, dispose or the
     * finalizer runs first.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Protected constructor.
     *
     */
    protected CoreDomain() {}

    /**
     * Creates an instance of a concrete subclass of CoreDomain from a native handle.
     * If the native handle is for an unsupported concrete class,
     * an UnsupportedOperationException is raised.
     *
     * @param handle Native handle.
     *
     * @exclude
     */
    static public CoreDomain createFromHandle(long handle) {
        if (handle != 0) {
            // The native object type decides which subclass wraps the handle. fromValue throws for
            // a code that CoreDomainType does not list.
            CoreDomainType t = CoreDomainType.fromValue(nativeGetObjectType(handle));
            switch(t) {
                case CODEDVALUEDOMAIN:
                    return CoreCodedValueDomain.createCoreCodedValueDomainFromHandle(handle);
                case INHERITEDDOMAIN:
                    return CoreInheritedDomain.createCoreInheritedDomainFromHandle(handle);
                case RANGEDOMAIN:
                    return CoreRangeDomain.createCoreRangeDomainFromHandle(handle);
                default:
                    // This is reached by UNKNOWN (-1) and by any listed type that has no case
                    // above.
                    throw new java.lang.UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + t.toString());
            }
        } else {
            // Handle 0 gives null rather than a wrapper.
            return null;
        }
    }

    /**
     * Create Java wrapper from native handle
     *
     * @exclude
     */
    static public CoreDomain createCoreDomainFromHandle(long handle) {
        if (handle != 0) {
            // The protected constructor allocates nothing, so mHandle is still 0 and the destroy
            // branch is skipped. The result is a plain CoreDomain, never a subclass; use
            // createFromHandle to get the concrete type.
            CoreDomain ret = new CoreDomain();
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
     * The field type associated with the domain
     *
     * @return The field type associated with the domain
     */
    public CoreFieldType getFieldType() {
        return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
    }
    private static native int nativeGetFieldType(long handle);

    /**
     * The name of the domain.
     *
     * Use this value to match domains when copying data.
     *
     * @return The name of the domain.
     */
    public String getName() {
        // Native code returns UTF-8 bytes. A null array gives a null name.
        byte[] n = nativeGetName(getHandle());
        if (n != null) {
            return new String(n, java.nio.charset.StandardCharsets.UTF_8);
        } else
            return null;
    }
    private static native byte[] nativeGetName(long handle);

    /**
     * The type of the domain.
     *
     * @return The type of the domain.
     */
    public CoreDomainType getObjectType() {
        return CoreDomainType.fromValue(nativeGetObjectType(getHandle()));
    }
    private static native int nativeGetObjectType(long handle);

    /**
     * The collection of unknown properties that are part of the JSON.
     *
     * @return The collection of unknown properties that are part of the JSON.
     */
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }
    private static native long nativeGetUnknownJSON(long handle);

    /**
     * Any properties from a service that are not supported in this version of this SDK will be preserved in the unsupportedJson
     * property. They are returned as key/value pairs, where the key is the name of the unsupported
     * property and the value is the actual value.
     *
     * @return Any properties from a service that are not supported in this version of this SDK will be preserved in the unsupportedJson
     *              property. They are returned as key/value pairs, where the key is the name of the unsupported
     *              property and the value is the actual value.
     */
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }
    private static native long nativeGetUnsupportedJSON(long handle);
    /**
     * Returns true if this domain is equal to the domain passed in
     *
     * @param other The other domain
     *
     * @return True if equal, false otherwise
     */
    public boolean equals(CoreDomain other) {
        // This overloads rather than overrides Object.equals, so only calls typed as CoreDomain
        // reach it. A null other is sent to native code as handle 0.
        return
            nativeEquals(
                getHandle(), 
                (other != null) ? other.getHandle() : 0
            );
    }
    private static native boolean nativeEquals(long handle, long otherHandle);

    /**
     * Creates a new CoreDomain from the JSON representation.
     *
     * @param json The JSON representation.
     *
     * @return The new CoreDomain from the JSON representation.
     */
    static public CoreDomain fromJSON(String json) {
        // Going through createFromHandle returns the concrete subclass. If native code yields
        // handle 0, the result is null.
        return CoreDomain.createFromHandle(nativeFromJSON(json));
    }
    private static native long nativeFromJSON(String json);

    /**
     * Returns a unique numeric representation based on the reference of a CoreDomain.
     *
     * @return A unique numeric representation based on the reference of a CoreDomain.
     */
    public long hash() {
        // This is separate from Object.hashCode, which is not overridden here.
        return nativeHash(getHandle());
    }
    private static native long nativeHash(long handle);
    /**
     * Returns a JSON representation of the object.
     *
     * @return A JSON representation of the object.
     */
    public String toJSON() {
        // Native code returns UTF-8 bytes. A null array gives null.
        byte[] n = nativeToJSON(getHandle());
        if (n != null) {
            return new String(n, java.nio.charset.StandardCharsets.UTF_8);
        } else
            return null;
    }
    private static native byte[] nativeToJSON(long handle);

    @Override
	protected void finalize() throws Throwable {
        try {
        	// Only Exception is caught. A failure is logged, and super.finalize still runs in the
        	// finally block.
        	disposeInner();
        } catch (Exception e) {
        	System.err.println("Error - exception thrown in finalizer of CoreDomain.\n" + e.getMessage());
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
		// compareAndSet lets only the first caller through, and the zeroed handle stops later
		// native calls from reaching a destroyed object.
		if (mDisposed.compareAndSet(false, true)) {
	        if (getHandle() != 0) {
	        	nativeDestroy(getHandle());
	        }
	        mHandle = 0;
		}
    }
}
