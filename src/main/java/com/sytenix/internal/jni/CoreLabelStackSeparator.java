/*
 * Wraps a native label stack separator that is reached through the long handle in mHandle. The
 * public constructor allocates the native object, and each property getter or setter passes the
 * handle to a static native method. Strings come back from native code as UTF-8 bytes and are
 * decoded here. fromJSON and toJSON convert to and from JSON text. dispose, close and the
 * finalizer all go through one guarded path that destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLabelStackSeparator implements Closeable, CoreJSONSerializable
{
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected  long mWeakGlobalReferenceHelper; 
	protected long mHandle;

	/**
	 * A zero handle yields null. Otherwise the wrapper takes ownership of the given handle and
	 * destroys it when disposed.
	 */
	public static CoreLabelStackSeparator createCoreLabelStackSeparatorFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}
		else {
			CoreLabelStackSeparator newCoreLabelStackSeparator = new CoreLabelStackSeparator();
			// The no-arg constructor has already allocated a native object through nativeCreate,
			// so that throwaway object is destroyed here before the given handle replaces it;
			// skipping this would leak it.
			if (newCoreLabelStackSeparator.mHandle != 0) {
				nativeDestroy(newCoreLabelStackSeparator.mHandle);
			}
			newCoreLabelStackSeparator.mHandle = handle;
			return newCoreLabelStackSeparator;
		}
	}

	public long getHandle() {
		return mHandle;
	}
	// Constructors

	public CoreLabelStackSeparator() {
		mHandle = nativeCreate();
	}

	// Properties

	/* Position of line breaks in the stack
	 */
	public CoreLabelStackSeparatorBreakPosition getBreakPosition() {
		// If native code returns a code outside 0 to 2, fromValue throws
		// UnsupportedOperationException.
		return CoreLabelStackSeparatorBreakPosition.fromValue(nativeGetBreakPosition(getHandle()));
	}
	public void setBreakPosition(CoreLabelStackSeparatorBreakPosition value) {
		// A null value throws NullPointerException here, before the native call.
		nativeSetBreakPosition(getHandle(), value.getValue());
	}
	/* whether the separator is always displayed in the stack 
	 */
	public boolean getForced() {
		return nativeGetForced(getHandle());
	}
	public void setForced(boolean value) {
		nativeSetForced(getHandle(), value);
	}
	/* The string used to separate the stack elements. This string replaces the 
	 * comma (,) that is normally used in label expressions. (i.e. if the separator
	 * '/' was used, the following labels would be generated:"label1/label2/label3").
	 */
	public String getSeparator() {
		byte[] bytes = nativeGetSeparator(getHandle());
		// A null byte array maps to a null String, not an empty one.
		if (bytes != null) {
			return new String(bytes, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}
	public void setSeparator(String value) {
		nativeSetSeparator(getHandle(), value);
	}

	/*CoreJSONSerializable*/
	@Override
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}
	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}

	/* if set to false, the separator is not applied or displayed 
	 */
	public boolean getVisible() {
		return nativeGetVisible(getHandle());
	}
	public void setVisible(boolean value) {
		nativeSetVisible(getHandle(), value);
	}

	// Static methods

	public static CoreLabelStackSeparator fromJSON(String json)
	{
		// If parsing yields a zero handle, the factory turns it into a null result, so callers
		// must check for null.
		long retVal = nativeFromJSON(json);
		return createCoreLabelStackSeparatorFromHandle(retVal);
	}

	@Override
	public String toJSON() {
		byte[] bytes = nativeToJSON(getHandle());
		if (bytes != null) {
			return new String(bytes, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}
 
 	static {
 		// Runs the environment initialization when this class is first initialized, before any of
 		// its static native methods can be called.
 		ArcGISEnvironment.initialize();
 	}
 
	// Java/Native interaction

	/*Object*/
	@SuppressWarnings("rawtypes")
	@Override
	protected void finalize() throws Throwable {
		try {           
			// Exceptions are only logged here, so super.finalize still runs in the finally block.
			disposeInner();
		}
		catch (Exception exception) {            
			System.err.println("Error - exception thrown in finalizer of CoreLabelStackSeparator.\n" + exception.getMessage());
			exception.printStackTrace();            
		}
		finally {           
			super.finalize();
		}
	}

	/*java.io.Closeable*/
	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet lets only the first of dispose, close or the finalizer destroy the native
		// object, even if they race, and later calls do nothing. Afterwards mHandle is 0, so any
		// property call passes 0 to native code.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	private static native long nativeCreate();
	protected static native void nativeDestroy(long mHandle);

	private static native byte[] nativeGetSeparator(long mHandle);
	private static native void nativeSetSeparator(long mHandle, String value);
	private static native int nativeGetBreakPosition(long mHandle);
	private static native void nativeSetBreakPosition(long mHandle, int value);
	private static native boolean nativeGetForced(long mHandle);
	private static native void nativeSetForced(long mHandle, boolean value);
	private static native boolean nativeGetVisible(long mHandle);
	private static native void nativeSetVisible(long mHandle, boolean value);
	private static native long nativeGetUnsupportedJSON(long mHandle);
	private static native long nativeGetUnknownJSON(long mHandle);

	private static native byte[] nativeToJSON(long mHandle);
	private static native long nativeFromJSON(String json);

}
