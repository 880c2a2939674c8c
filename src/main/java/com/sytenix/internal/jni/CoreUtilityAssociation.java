/*
 * Wraps a native utility association held as a long handle. The public constructors build a new
 * native association from an association type and two elements, while
 * createCoreUtilityAssociationFromHandle adopts a handle that native code has already produced.
 * Each getter passes the handle to a static native method and turns the result into an enum, a
 * primitive or another wrapper. The object owns its handle and releases it once, through close,
 * dispose or the finalizer, all of which lead to disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssociation implements Closeable {

    /**
     * Set by the first disposal call; later close, dispose or finalize calls find it true and skip
     * nativeDestroy, so the handle is never destroyed twice.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Load the binaries.
     */
    static {
        // Runs once when the class is initialized, before any of its native methods can be
        // reached.
        ArcGISEnvironment.initialize();
    }

    /**
     * For internal use only.
     *
     */
    protected long mHandle;

    /**
     * For internal use only.
     *
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * @hidden
     */
    protected CoreUtilityAssociation() {
    }

    public CoreUtilityAssociation(CoreUtilityAssociationType associationType, CoreUtilityElement fromElement, CoreUtilityElement toElement) {
        // A null element is sent as handle 0, and a null associationType throws
        // NullPointerException on getValue before native code runs; for example, CONTAINMENT is
        // passed as 2.
        mHandle = nativeCreateWithAssociationTypeAndElements(associationType.getValue(), (fromElement != null) ? fromElement.getHandle() : 0, (toElement != null) ? toElement.getHandle() : 0);
    }

    public CoreUtilityAssociation(CoreUtilityAssociationType associationType, CoreUtilityElement fromElement, CoreUtilityElement toElement, double fractionAlongEdge) {
        // Handles elements the same way as the three-argument constructor and passes the edge
        // fraction through unchanged.
        mHandle = nativeCreateWithFractionAlongEdge(associationType.getValue(), (fromElement != null) ? fromElement.getHandle() : 0, (toElement != null) ? toElement.getHandle() : 0, fractionAlongEdge);
    }

    public CoreUtilityAssociation(CoreUtilityAssociationType associationType, CoreUtilityElement fromElement, CoreUtilityElement toElement, boolean isContainmentVisible) {
        // Handles elements the same way and passes the containment visibility flag through
        // unchanged.
        mHandle = nativeCreateWithContainmentVisibility(associationType.getValue(), (fromElement != null) ? fromElement.getHandle() : 0, (toElement != null) ? toElement.getHandle() : 0, isContainmentVisible);
    }

    private static native long nativeCreateWithAssociationTypeAndElements(int associationType, long fromElementHandle, long toElementHandle);
    private static native long nativeCreateWithFractionAlongEdge(int associationType, long fromElementHandle, long toElementHandle, double fractionAlongEdge);
    private static native long nativeCreateWithContainmentVisibility(int associationType, long fromElementHandle, long toElementHandle, boolean isContainmentVisible);

    public static CoreUtilityAssociation createCoreUtilityAssociationFromHandle(long handle) {
        // A zero handle gives null rather than an empty wrapper; a nonzero handle is adopted as is
        // and is destroyed when this wrapper is disposed.
        if (handle != 0) {
            CoreUtilityAssociation obj = new CoreUtilityAssociation();
            if (obj.mHandle != 0) nativeDestroy(obj.mHandle);
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    /**
     * Protected destructor. Delete the native peer.
     *
     */
    protected static native void nativeDestroy(long handleId);

    public long getHandle()
    {
        return this.mHandle;
    }

    /**
     * The association type.
     *
     */
    public CoreUtilityAssociationType getAssociationType() {
        // fromValue scans the enum constants, so a native value with no match, such as 0, throws
        // UnsupportedOperationException because the constants run from 1 to 6.
        return CoreUtilityAssociationType.fromValue(nativeGetAssociationType(getHandle()));
    }

    private static native int nativeGetAssociationType(long pHandle);

    /**
     * The fraction along edge at which a junction attaches to an edge.
     *
     */
    public double getFractionAlongEdge() {
        return  nativeGetFractionAlongEdge(getHandle());
    }

    private static native double nativeGetFractionAlongEdge(long pHandle);

    /**
     * The from element of the association.
     *
     */
    public CoreUtilityElement getFromElement() {
        // Each call asks native code again and wraps whatever handle comes back; nothing is cached
        // on this object.
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeGetFromElement(getHandle()));
    }

    private static native long nativeGetFromElement(long pHandle);

    /**
     * The geometry of the association.
     *
     */
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    private static native long nativeGetGeometry(long pHandle);

    /**
     * The global ID of the association.
     *
     */
    public CoreGUID getGlobalId() {
        return CoreGUID.createCoreGUIDFromHandle(nativeGetGlobalId(getHandle()));
    }

    private static native long nativeGetGlobalId(long pHandle);

    /**
     * The is containment visible flag of the association.
     *
     */
    public boolean getIsContainmentVisible() {
        return  nativeGetIsContainmentVisible(getHandle());
    }

    private static native boolean nativeGetIsContainmentVisible(long pHandle);

    /**
     * The to element of the association.
     *
     */
    public CoreUtilityElement getToElement() {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeGetToElement(getHandle()));
    }

    private static native long nativeGetToElement(long pHandle);

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected void finalize() throws Throwable {

        try {
            // Exceptions from disposal are printed rather than thrown, and the finally block makes
            // super.finalize run in every case.
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociation.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes this resource, relinquishing any underlying resources. This method is invoked automatically on objects managed by the try-with-resources statement.
     *
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Release any associated resources.
     *
     */
    public void dispose(){
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only one caller through, even if dispose and the finalizer race.
        if(mDisposed.compareAndSet(false, true))
        {
            // Free resources
            if(getHandle() != 0) {
                nativeDestroy(getHandle());

            }
            // Zeroing the handle makes getHandle report 0 after disposal.
            mHandle = 0;
        }
    }
}
