package com.sytenix.internal.jni;

/**
 * Enumeration of label placements
 */
public enum CoreLabelingPlacement {

	/**
	 * Labels will be placed based on the feature type.
	 */
	AUTOMATIC(-2),
	
	/**
	 * Labeling placement is unknown
	 */
	UNKNOWN(-1),
	
	/**
	 * Labels are placed above the line of a polyline
	 * label features and after the feature start point
	 */
	LINEABOVEAFTER(0),
	
	/**
	 * Labels are placed above the line of a polyline label features and parallel to the line
	 */
	LINEABOVEALONG(1),
	
	/**
	 * Labels are placed above the line of a polyline label features and before the feature start point
	 */
	LINEABOVEBEFORE(2),
	
	/**
	 * Labels are placed above the line of a polyline label features and at the end of the line
	 */
	LINEABOVEEND(3),
	
	/**
	 * Labels are placed above the line of a polyline label features and at the start of the line
	 */
	LINEABOVESTART(4),
	
	/**
	 * Labels are placed below the line of a polyline label features and after the feature start point
	 */
	LINEBELOWAFTER(5),
	
	/**
	 * Labels are placed below the line of a polyline label features and parallel to the line
	 */
	LINEBELOWALONG(6),
	
	/**
	 * Labels are placed below the line of a polyline label features and before the feature start point
	 */
	LINEBELOWBEFORE(7),
	
	/**
	 * Labels are placed below the line of a polyline label features and at the end of the line
	 */
	LINEBELOWEND(8),
	
	/**
	 * Labels are placed below the line of a polyline label features and at the start of the line
	 */
	LINEBELOWSTART(9),
	
	/**
	 * Labels are placed on the line of a polyline label features and after the feature start point
	 */
	LINECENTERAFTER(10),
	
	/**
	 * Labels are placed on the line of a polyline label features and parallel to the line
	 */
	LINECENTERALONG(11),
	
	/**
	 * Labels are placed on the line of a polyline label features and before the feature start point
	 */
	LINECENTERBEFORE(12),
	
	/**
	 * Labels are placed on the line of a polyline label features and at the end of the line
	 */
	LINECENTEREND(13),
	
	/**
	 * Labels are placed on the line of a polyline label features and at the start of the line
	 */
	LINECENTERSTART(14),
	
	/**
	 * Labels are placed above the center of a point label feature
	 */
	POINTABOVECENTER(15),
	
	/**
	 * Labels are placed to the above left of a point label feature
	 */
	POINTABOVELEFT(16),
	
	/**
	 * Labels are placed to the above right of a point label feature
	 */
	POINTABOVERIGHT(17),
	
	/**
	 * Labels are placed below the center of a point label feature
	 */
	POINTBELOWCENTER(18),
	
	/**
	 * Labels are placed below the to the left of a point label feature
	 */
	POINTBELOWLEFT(19),
	
	/**
	 * Labels are placed below the to the right of a point label feature
	 */
	POINTBELOWRIGHT(20),
	
	/**
	 * Labels are placed at the center of a point label feature
	 */
	POINTCENTERCENTER(21),
	
	/**
	 * Labels are placed at the left of a point label feature
	 */
	POINTCENTERLEFT(22),
	
	/**
	 * Code 23 sits between POINTCENTERLEFT (22) and POLYGONALWAYSHORIZONTAL (24); codes -2 to 24
	 * are contiguous with no repeats, and fromValue relies on each being unique.
	 */
	POINTCENTERRIGHT(23),
	
	/**
	 * Labels on a polygon label feature should always be horizontal. This is a Maplex only strategy.
	 */
	POLYGONALWAYSHORIZONTAL(24);
	
	private final int mValue;
	
	private CoreLabelingPlacement(int value) {
		mValue = value;
	}
	
	/**
	 * Codes are not ordinals: AUTOMATIC is -2 and UNKNOWN -1, so LINEABOVEAFTER has code 0 but
	 * ordinal 2. Lookup scans values() for the code; anything outside -2 to 24 throws
	 * UnsupportedOperationException.
	 */
	public static CoreLabelingPlacement fromValue(int value) {
        for(CoreLabelingPlacement enumItem : CoreLabelingPlacement.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelingPlacement.values()");
    }

    /**
     * Returns the code, for example 24 for POLYGONALWAYSHORIZONTAL, which has ordinal 26; storing
     * ordinal() instead would shift every placement by two.
     */
    public int getValue() {
        return mValue;
	}
}
