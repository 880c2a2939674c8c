/*
 * Wraps a native form input object held in a long handle, and turns a raw handle into the Java
 * wrapper of its matching subtype. createFromHandle asks native code for the object's type code,
 * maps it through CoreFormInputType and passes the handle to that subtype's factory. The read
 * methods pass mHandle to static native calls and wrap or decode what comes back. Each wrapper
 * owns its handle, and close, dispose and the finalizer all end in disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFormInput implements Closeable {

    /**
     * Flips to true on the first disposal; see disposeInner.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class is first initialized, so the environment is set up before any
        // native method here can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mWeakGlobalReferenceHelper;
    /**
     * Native object address; 0 means there is none, either not yet assigned or already disposed.
     */
    protected long mHandle;

    protected CoreFormInput(){
    }

    /**
     * Example: a native type code of 3 maps to RADIOBUTTONSFORMINPUT, and the handle goes to
     * CoreRadioButtonsFormInput's factory. An unknown code makes fromValue throw before the switch
     * is reached. A zero handle yields null.
     */
    public static CoreFormInput createFromHandle(long handle) {
        if (handle == 0) return null;

        CoreFormInputType objectType = CoreFormInputType.fromValue(CoreFormInput.nativeGetObjectType(handle));
        switch (objectType) {
            case BARCODESCANNERFORMINPUT:
                return CoreBarcodeScannerFormInput.createCoreBarcodeScannerFormInputFromHandle(handle);
            case COMBOBOXFORMINPUT:
                return CoreComboBoxFormInput.createCoreComboBoxFormInputFromHandle(handle);
            case DATETIMEPICKERFORMINPUT:
                return CoreDateTimePickerFormInput.createCoreDateTimePickerFormInputFromHandle(handle);
            case RADIOBUTTONSFORMINPUT:
                return CoreRadioButtonsFormInput.createCoreRadioButtonsFormInputFromHandle(handle);
            case SWITCHFORMINPUT:
                return CoreSwitchFormInput.createCoreSwitchFormInputFromHandle(handle);
            case TEXTAREAFORMINPUT:
                return CoreTextAreaFormInput.createCoreTextAreaFormInputFromHandle(handle);
            case TEXTBOXFORMINPUT:
                return CoreTextBoxFormInput.createCoreTextBoxFormInputFromHandle(handle);
            case UNSUPPORTEDFORMINPUT:
                return CoreUnsupportedFormInput.createCoreUnsupportedFormInputFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    /**
     * Builds a base-type wrapper that takes ownership of the handle without checking its subtype;
     * createFromHandle is the way to get the subtype wrapper.
     */
    public static CoreFormInput createCoreFormInputFromHandle(long handle) {
        if (handle == 0) return null;
        CoreFormInput coreFormInput = new CoreFormInput();
        if (coreFormInput.mHandle != 0) {
            nativeDestroy(coreFormInput.mHandle);
        }
        coreFormInput.mHandle = handle;
        return coreFormInput;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreFormInputType getObjectType() {
        return CoreFormInputType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public String toJSON() {
        byte[] jni = nativeToJSON(getHandle());
        // Native code returns UTF-8 bytes; a null result passes through as null.
        if (jni == null) return null;
        return new String(jni, StandardCharsets.UTF_8);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFormInput.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller gets past compareAndSet, so a second dispose or the later
        // finalizer does not destroy the same native object again.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }

            // Zeroing after the destroy makes later getters pass 0 rather than a freed address.
            mHandle = 0;
        }
    }

    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native byte[] nativeToJSON(long handle);
    protected static native void nativeDestroy(long mHandle);
    private static native int nativeGetObjectType(long handle);
}
