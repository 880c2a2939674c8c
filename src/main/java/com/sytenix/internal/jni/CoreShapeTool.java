/*
 * Geometry editor tool that draws one kind of shape. It is created from a shape type code, and the
 * native handle that creation returns is wrapped. The shape type can be read back, and the
 * interaction configuration can be read or replaced through the handle.
 */
package com.sytenix.internal.jni;

public class CoreShapeTool extends CoreGeometryEditorTool 
{
	private CoreShapeTool() 
	{
	}

	public static CoreShapeTool createCoreShapeToolFromHandle(long handle) 
	{
		if (handle != 0) {
			CoreShapeTool obj = new CoreShapeTool();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

    public CoreInteractionConfiguration getConfiguration() {
        return CoreInteractionConfiguration.createCoreInteractionConfigurationFromHandle(nativeGetConfiguration(getHandle()));
    }

    public void setConfiguration(CoreInteractionConfiguration value) {
        // A null configuration is sent to native code as handle 0.
        nativeSetConfiguration(getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreShapeToolType getShapeType() {
        return CoreShapeToolType.fromValue(nativeGetShapeType(getHandle()));
    }

    public static CoreShapeTool create(CoreShapeToolType type) 
	{
		// type must not be null. The created handle goes through the factory, so a 0 handle from
		// native code yields null.
		return CoreShapeTool.createCoreShapeToolFromHandle(nativeCreate(type.getValue()));
	}

    private static native long nativeCreate(int shapeType);
    private static native long nativeGetConfiguration(long handle);
    private static native void nativeSetConfiguration(long handle, long value);
    private static native int nativeGetShapeType(long handle);
}
