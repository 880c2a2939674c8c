package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Describes the settings for take offline operation.
 */
public class CoreOfflineSettings implements Closeable
{
	/**
	 * Native handle owned by this wrapper. 0 means there is no native object, or that it has
	 * already been disposed.
	 */
	protected long mHandle;

	// WeakGlobalReferenceHelper handle
	protected long mWeakGlobalReferenceHelper;

    protected CoreOfflineSettings() {}

    /**
     * Wraps an existing native handle and takes ownership of it, so dispose, close or finalize
     * will destroy it. A handle of 0 yields null rather than a wrapper over nothing.
     */
    public static CoreOfflineSettings createCoreOfflineSettingsFromHandle(long handle) {
        if (handle != 0)
        {
            CoreOfflineSettings coreOfflineSettings = new CoreOfflineSettings();
            if (coreOfflineSettings.mHandle != 0) {
                nativeDestroy(coreOfflineSettings.mHandle);
            }
            coreOfflineSettings.mHandle = handle;
            return coreOfflineSettings;
        }
        else
        {
            return null;
        }
    }

	// Internal use only
	public long getHandle() { return mHandle; }

    static {
        // Runs once, when the class is loaded, so the environment is initialized before any native
        // method of this class can be reached.
        ArcGISEnvironment.initialize();
    }
	
	
    // Property nativeGetAttachmentSyncDirection
    private static native int nativeGetAttachmentSyncDirection(long handle);
    
    /**
     * The preferred sync direction for attachments.
     */
    public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
        return CoreAttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
    }
    
    // Property nativeGetOnlineLayers
    private static native long nativeGetOnlineLayers(long handle);
    
    /**
     * A list of layers that will be synced independently of the web map.
     */
    public CoreArray getOnlineLayers() {
        return CoreArray.createFromHandle(nativeGetOnlineLayers(getHandle()));
    }
    
    // Property nativeGetOnlineTables
    private static native long nativeGetOnlineTables(long handle);
    
    /**
     * List of tables that will be synced independently of the web map.
     */
    public CoreArray getOnlineTables() {
        return CoreArray.createFromHandle(nativeGetOnlineTables(getHandle()));
    }
    
    // Property nativeGetReferenceBasemapFilename
    private static native byte[] nativeGetReferenceBasemapFilename(long handle);
    
    /**
     * The filename of the reference basemap, decoded as UTF-8, or null if none is returned.
     */
    public String getReferenceBasemapFilename() {
        // The native side returns raw bytes, not a Java string. A null result passes through as
        // null instead of becoming an empty string.
        byte[] bytes = nativeGetReferenceBasemapFilename(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        else
        {
            return null;
        }
    }
    
    // Property nativeGetReturnLayerAttachmentOption
    private static native int nativeGetReturnLayerAttachmentOption(long handle);
    
    /**
     * The preferred option when deciding which layer attachments will be returned from the server.
     */
    public CoreReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
        return CoreReturnLayerAttachmentOption.fromValue(nativeGetReturnLayerAttachmentOption(getHandle()));
    }
    
    // Property nativeGetReturnSchemaOnlyForEditableLayers
    private static native boolean nativeGetReturnSchemaOnlyForEditableLayers(long handle);
    
    /**
     * Whether only the schema is returned for editable layers.
     */
    public boolean getReturnSchemaOnlyForEditableLayers() {
        return nativeGetReturnSchemaOnlyForEditableLayers(getHandle());
    }

	/**
	 * Backstop for instances that are never closed. Exceptions are logged rather than rethrown,
	 * and super.finalize always runs.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreOfflineSettings.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Closes this CoreOfflineSettings object and releases any system resources it holds.
	 */
	@Override
	public void close()
	{
		// Lets try-with-resources free the native object.
		dispose();
	}

	/**
	 * Disposes of the CoreOfflineSettings and the memory it occupies in the native heap.
	 */
	public void dispose()
	{
		disposeInner();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeInner()
	{
		// compareAndSet lets exactly one caller through, even if close, dispose and finalize race,
		// so the handle is never destroyed twice.
		if (mDisposed.compareAndSet(false, true))
		{
		if (0 != getHandle())
		{
			nativeDestroy(getHandle());
		}
		// After disposal getHandle() returns 0, and any later getter passes that 0 to the native
		// side.
		mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long handle);
	
}
