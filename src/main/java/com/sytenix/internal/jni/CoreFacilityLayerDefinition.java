/*
 * Wraps a native facility layer definition held through a long handle. The four-string constructor
 * or fromJSON obtains the handle; each getter passes it to a static native method and decodes the
 * returned bytes as UTF-8. The handle is the only state shared by the methods. close, dispose and
 * the finalizer all go through disposeInner, which frees it once and then sets it to zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CoreFacilityLayerDefinition class
 * <p>
 * Contains information about the facility layer.
 */
public class CoreFacilityLayerDefinition implements Closeable, CoreJSONSerializable {
	static {
		// Runs at class initialization, so the environment is set up before any instance is built
		// or any static native method here is called.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Leaves mHandle at zero; the factory uses it and then assigns an existing handle.
	 */
	protected CoreFacilityLayerDefinition() {
	}

	/**
	 * Constructs a facility layer definition.
	 * <p>
	 * facilityIDField Facility layer field name that is the ID for each facility
	 */
	public CoreFacilityLayerDefinition(String facilityIDField, String layerId, String nameField, String siteIdField) {
		// The wrapper owns the new native object, and disposeInner destroys it.
		mHandle = nativeCreateWithProperties(facilityIDField, layerId, nameField, siteIdField);
	}

	/**
	 * Returns null for a zero handle. Otherwise the wrapper adopts the given handle and destroys
	 * it on dispose, so callers must not free it themselves.
	 */
	public static CoreFacilityLayerDefinition createCoreFacilityLayerDefinitionFromHandle(long handle) {
		if (handle != 0) {
			CoreFacilityLayerDefinition object = new CoreFacilityLayerDefinition();

			if (object.mHandle != 0) {
				nativeDestroy(object.mHandle);
			}

			object.mHandle = handle;

			return object;
		} else {
			return null;
		}
	}

	/**
	 * @brief :private:
	 */
	protected long mHandle;

	public long getHandle() {
		return mHandle;
	}

	public String getFacilityIdField() {
		// A null byte array from native code becomes a null String rather than an exception. The
		// same pattern is used in the other three field getters and in toJSON.
		byte[] bytes = nativeGetFacilityIdField(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public String getLayerId() {
		byte[] bytes = nativeGetLayerId(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public String getNameField() {
		byte[] bytes = nativeGetNameField(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public String getSiteIdField() {
		byte[] bytes = nativeGetSiteIdField(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	@Override
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}

	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}

	/**
	 * Reconstitutes a facility layer definition from the string.
	 */
	public static CoreFacilityLayerDefinition fromJSON(String json) {
		// If native parsing yields handle 0, the factory returns null, so callers must check for
		// null.
		return createCoreFacilityLayerDefinitionFromHandle(nativeFromJSON(json));
	}

	/**
	 * Returns the facility layer definition serialized to a string.
	 *
	 * @return A string with the facility layer definition as a JSON object.
	 */
	@Override
	public String toJSON() {
		byte[] bytes = nativeToJSON(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Exceptions from disposal are printed and not rethrown, so super.finalize in the
			// finally block still runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFacilityLayerDefinition.\n" + e.getMessage());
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

	/**
	 * @brief :private:
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * @brief :private:
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * @brief :private:
	 */
	private void disposeInner() {
		// compareAndSet lets only the first of close, dispose or finalize destroy the handle.
		// Later or concurrent calls do nothing, which prevents a double free.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			// Zeroing the handle makes getHandle report 0 after disposal.
			mHandle = 0;
		}
	}

	private static native long nativeCreateWithProperties(String facilityIdField, String layerId, String nameField, String siteIdField);

	protected static native void nativeDestroy(long handle);

	private static native byte[] nativeGetFacilityIdField(long handle);

	private static native byte[] nativeGetLayerId(long handle);

	private static native byte[] nativeGetNameField(long handle);

	private static native byte[] nativeGetSiteIdField(long handle);

	private static native long nativeGetUnknownJSON(long handle);

	private static native long nativeGetUnsupportedJSON(long handle);

	private static native long nativeFromJSON(String json);

	private static native byte[] nativeToJSON(long handle);
}
