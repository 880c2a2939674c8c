package com.sytenix.internal.jni;

/** 
* The DrawingTool enumeration identifies the various drawing tools supported by the interactive sketch editor.
* 
* \sa SketchEditor
*/
public enum CoreDrawingTool {
	/** 
	* The drawing tool is unknown.
	*/
	UNKNOWN(-1),
	
	/** 
	* Creating polygons.
	*/
	AUTOCOMPLETEPOLYGON(0),
	
	/** 
	* Creating circles.
	*/
	CIRCLE(1),
	
	/** 
	* Creating down arrow lines.
	*/
	DOWNARROW(2),
	
	/** 
	* Creating ellipses.
	*/
	ELLIPSE(3),
	
	/** 
	* Creating freehand lines.
	*/
	FREEHAND(4),
	
	/** 
	* Creating left arrow lines.
	*/
	LEFTARROW(5),
	
	/** 
	* Creating lines.
	*/
	LINE(6),
	
	/** 
	* Not actively using a drawing tool.
	*/
	NONE(7),
	
	/** 
	* Creating points.
	*/
	POINT(8),
	
	/** 
	* Creating polygons.
	*/
	POLYGON(9),
	
	/** 
	* Creating rectangles.
	*/
	RECTANGLE(10),
	
	/** 
	* Creating right arrow lines.
	*/
	RIGHTARROW(11),
	
	/** 
	* Creating points for text.
	*/
	TEXT(12),
	
	/** 
	* Creating triangles.
	*/
	TRIANGLE(13),
	
	/** 
	* Creating up arrow lines.
	*/
	UPARROW(14);
	
	private final int mValue;
	/**
	 * Values are native codes, not ordinals. UNKNOWN has ordinal 0 but value -1, and POINT has
	 * ordinal 9 but value 8, so convert only with getValue and fromValue.
	 */
	CoreDrawingTool(int value){
        mValue = value;
    }
	
	/**
	 * Scans every constant in turn. A code with no match, such as 15, throws
	 * UnsupportedOperationException rather than returning UNKNOWN.
	 */
	public static CoreDrawingTool fromValue(int value) {
		final CoreDrawingTool[] values = CoreDrawingTool.values();
    	for (CoreDrawingTool output : values) {
        	if (value == output.getValue()) {
            	return output;
        	}
    	}
    	throw new UnsupportedOperationException("Value " + value + " not found in CoreDrawingTool.values()");
	}
	
	public int getValue() {
        return mValue;
    }
}
