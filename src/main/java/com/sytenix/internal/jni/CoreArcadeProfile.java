package com.sytenix.internal.jni;

/**
 * For internal use only.
 */
public enum CoreArcadeProfile {
    /** Restricted Profile. */
    RESTRICTED(0),
    /** Unrestricted Profile. */
    UNRESTRICTED(1),
    /** Alias Profile. */
    ALIAS(2),
    /** Attribute Rule Calculation Profile. */
    ATTRIBUTERULECALCULATION(3),
    /** Attribute Rule Constraint Profile. */
    ATTRIBUTERULECONSTRAINT(4),
    /** Attribute Rule Validation Profile. */
    ATTRIBUTERULEVALIDATION(5),
    /** Constraint Profile. */
    CONSTRAINT(6),
    /** Dashboard Formatting Profile. */
    DASHBOARDFORMATTING(7),
    /** Dashboard Data Profile. */
    DASHBOARDDATA(8),
    /** Dictionary Renderer Profile. */
    DICTIONARYRENDERER(9),
    /** FeatureZ Profile. */
    FEATUREZ(10),
    /** Field Calculation Profile. */
    FIELDCALCULATION(11),
    /** FieldMapping Profile. */
    FIELDMAPPING(12),
    /** GeoAnalytics Profile. */
    GEOANALYTICS(13),
    /** Labeling Profile. */
    LABELING(14),
    /** Layout Profile. */
    LAYOUT(15),
    /** MeasureVisualization Profile. */
    MEASUREVISUALIZATION(16),
    /** Popup Profile. */
    POPUP(17),
    /** Velocity Profile. */
    VELOCITY(18),
    /** Visualization Profile. */
    VISUALIZATION(19),
    /** GeoTriggerNotification Profile. */
    GEOTRIGGERNOTIFICATION(20),
    /** FormCalculation Profile. */
    FORMCALCULATION(21),
    /** Task Profile. */
    TASK(22),
    /** PopupElement Profile. */
    POPUPELEMENT(23),
    /** LocationUpdateConstraint Profile. */
    LOCATIONUPDATECONSTRAINT(24),
    /** QuickCapture Profile. */
    QUICKCAPTURE(25),
    /** ModelBuilder Profile. */
    MODELBUILDER(26);

    /**
     * Codes run 0 to 26 without gaps, in declaration order. Native code sends and expects these
     * integers, not ordinal().
     */
    private final int mValue;

    CoreArcadeProfile(int v) {
        mValue = v;
    }

    /**
     * For example, fromValue(14) returns LABELING. fromValue(27), or any negative code, throws
     * UnsupportedOperationException.
     */
    public static CoreArcadeProfile fromValue(int v) {
        CoreArcadeProfile value = null;

        for (CoreArcadeProfile enumValue : CoreArcadeProfile.values()) {
            if (v == enumValue.mValue) {
                value = enumValue;
                break;
            }
        }

        if (value == null) {
            throw new UnsupportedOperationException("Value " + v + " not found in " + CoreArcadeProfile.class.getSimpleName() + ".values()");
        }
        return value;
    }

    /**
     * Pass this code to native calls. Reordering or inserting constants must not change existing
     * codes.
     */
    public int getValue() {
        return mValue;
    }
}
