/*
 * Wraps a native popup element handle in a Java object that can be read, serialized to and from
 * JSON, and released. Static factories turn a raw handle into a wrapper. createFromHandle asks the
 * native side for the element type and passes the handle to the matching subclass factory, while
 * createCorePopupElementFromHandle wraps it as the base type. Each getter passes the owned handle
 * to a static native method. The handle stays owned until dispose, close or the finalizer runs,
 * and whichever of these comes first destroys it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupElement implements Closeable, CoreJSONSerializable {

	protected long mWeakGlobalReferenceHelper;

    static {
		// Runs the shared environment initialization when the class is initialized, which Java
		// guarantees happens before any static factory or native method of this class is called.
		ArcGISEnvironment.initialize();
    }

	/**
	 * Guards disposal so the native object is destroyed at most once, even when dispose, close and
	 * the finalizer race.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CorePopupElement() { }

	public static CorePopupElement createFromHandle(long handle) {
		// A zero handle means there is no native object, so null is returned instead of a wrapper.
		if (handle == 0)
			return null;

		CorePopupElementType objectType = CorePopupElementType.fromValue(nativeGetObjectType(handle));

		// Native type codes map through CorePopupElementType.fromValue. For example, code 3
		// selects ATTACHMENTSPOPUPELEMENT and its subclass factory, while an unmapped code such as
		// 8 throws inside fromValue before this switch is reached.
		switch (objectType) {
        case ATTACHMENTSPOPUPELEMENT:
			return CoreAttachmentsPopupElement.createCoreAttachmentsPopupElementFromHandle(handle);
        case EXPRESSIONPOPUPELEMENT:
			return CoreExpressionPopupElement.createCoreExpressionPopupElementFromHandle(handle);
        case FIELDSPOPUPELEMENT:
			return CoreFieldsPopupElement.createCoreFieldsPopupElementFromHandle(handle);
        case MEDIAPOPUPELEMENT:
			return CoreMediaPopupElement.createCoreMediaPopupElementFromHandle(handle);
        case RELATIONSHIPPOPUPELEMENT:
			return CoreRelationshipPopupElement.createCoreRelationshipPopupElementFromHandle(handle);
        case TEXTPOPUPELEMENT:
			return CoreTextPopupElement.createCoreTextPopupElementFromHandle(handle);
        case UNSUPPORTEDPOPUPELEMENT:
			return CoreUnsupportedPopupElement.createCoreUnsupportedPopupElementFromHandle(handle);
        case UTILITYASSOCIATIONSPOPUPELEMENT:
			return CoreUtilityAssociationsPopupElement.createCoreUtilityAssociationsPopupElementFromHandle(handle);
		}
		// Only UNKNOWN has no case, so a handle whose type code is -1 ends here.
		throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
	}

	public static CorePopupElement createCorePopupElementFromHandle(long handle) {
		if (handle == 0)
			return null;

		// The protected constructor creates no native object, so mHandle starts at 0 and the
		// release step below is skipped.
		CorePopupElement returnValue = new CorePopupElement();
        // Release any native object the new instance already owns
        // before it takes over the given handle.
        if (returnValue.mHandle != 0)
            nativeDestroy(returnValue.mHandle);
		returnValue.mHandle = handle;
		return returnValue;
	}

	protected long mHandle;

	public long getHandle() {
		return mHandle;
	}

	public boolean getIsEvaluated() {
		return nativeGetIsEvaluated(getHandle());
	}
	private static native boolean nativeGetIsEvaluated(long ptr);

    public CorePopupElementType getObjectType() {
		return CorePopupElementType.fromValue(nativeGetObjectType(getHandle()));
	}
	private static native int nativeGetObjectType(long ptr);

	@Override
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}
	private static native long nativeGetUnknownJSON(long ptr);

	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}
	private static native long nativeGetUnsupportedJSON(long ptr);

	public static CorePopupElement fromJSON(String json) {
		// If the native parser returns 0, createFromHandle returns null rather than a wrapper.
		return createFromHandle(nativeFromJSON(json));
	}
	private static native long nativeFromJSON(String json);

	@Override
	public String toJSON() {
		// The native side returns UTF-8 bytes, and a null array is passed through as a null
		// string.
		byte[] result = nativeToJSON(getHandle());
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}
	private static native byte[] nativeToJSON(long ptr);

	protected static native void nativeDestroy(long ptr);

	@Override
	protected void finalize() throws Throwable {
		// Exceptions from disposal are printed to standard error rather than thrown, and
		// super.finalize runs in the finally block either way.
		try {
			disposeInner();
		}
		catch (Exception e) {
			String message = "Error - exception thrown in finalizer of CorePopupElement.\n";
			System.err.println(message + e.getMessage());
            e.printStackTrace();
		}
		finally {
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
		// compareAndSet lets only the first caller through, so later calls to dispose or close do
		// nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			// Zeroing the handle makes later getters pass 0 to the native methods instead of a
			// destroyed pointer.
			mHandle = 0;
		}
	}
}
