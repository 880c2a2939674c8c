/*
 * Gives each Arcade profile a public singleton that carries the matching core profile value, and
 * maps core values back to those singletons. Code holding a public profile reads coreArcadeProfile
 * to get the core value, while Factory.convertToPublic goes the other way. The two directions only
 * stay in step if every object declared here also has a branch in convertToPublic, because a core
 * value with no branch makes the conversion throw.
 */
package com.sytenix.arcade

import com.sytenix.internal.jni.CoreArcadeProfile

/**
 * Sealed, so the set of profiles is fixed to the objects below. Each object passes a different
 * core constant, so no two public profiles share a coreArcadeProfile, and a round trip through
 * convertToPublic returns the same singleton.
 */
public sealed class ArcadeProfile(
    internal val coreArcadeProfile: CoreArcadeProfile
) {
    public object Alias : ArcadeProfile(CoreArcadeProfile.ALIAS)

    public object AttributeRuleCalculation :
        ArcadeProfile(CoreArcadeProfile.ATTRIBUTERULECALCULATION)

    public object AttributeRuleConstraint :
        ArcadeProfile(CoreArcadeProfile.ATTRIBUTERULECONSTRAINT)

    public object AttributeRuleValidation :
        ArcadeProfile(CoreArcadeProfile.ATTRIBUTERULEVALIDATION)

    public object Constraint : ArcadeProfile(CoreArcadeProfile.CONSTRAINT)

    public object DashboardData : ArcadeProfile(CoreArcadeProfile.DASHBOARDDATA)

    public object DashboardFormatting : ArcadeProfile(CoreArcadeProfile.DASHBOARDFORMATTING)

    public object DictionaryRenderer : ArcadeProfile(CoreArcadeProfile.DICTIONARYRENDERER)

    /** The restricted profile. See [Unrestricted].
     */
    public object Restricted : ArcadeProfile(CoreArcadeProfile.RESTRICTED)

    /** The unrestricted profile. See [Restricted].
     */
    public object Unrestricted : ArcadeProfile(CoreArcadeProfile.UNRESTRICTED)

    public object FeatureZ : ArcadeProfile(CoreArcadeProfile.FEATUREZ)

    public object FieldCalculation : ArcadeProfile(CoreArcadeProfile.FIELDCALCULATION)

    public object FieldMapping : ArcadeProfile(CoreArcadeProfile.FIELDMAPPING)

    public object Geoanalytics : ArcadeProfile(CoreArcadeProfile.GEOANALYTICS)

    public object Labeling : ArcadeProfile(CoreArcadeProfile.LABELING)

    public object Layout : ArcadeProfile(CoreArcadeProfile.LAYOUT)

    public object MeasureVisualization :
        ArcadeProfile(CoreArcadeProfile.MEASUREVISUALIZATION)

    public object Popup : ArcadeProfile(CoreArcadeProfile.POPUP)

    public object Velocity : ArcadeProfile(CoreArcadeProfile.VELOCITY)

    public object Visualization : ArcadeProfile(CoreArcadeProfile.VISUALIZATION)

    public object GeotriggerNotification :
        ArcadeProfile(CoreArcadeProfile.GEOTRIGGERNOTIFICATION)

    public object FormCalculation : ArcadeProfile(CoreArcadeProfile.FORMCALCULATION)

    public object Task : ArcadeProfile(CoreArcadeProfile.TASK)

    public object PopupElement : ArcadeProfile(CoreArcadeProfile.POPUPELEMENT)

    public object LocationUpdateConstraint :
        ArcadeProfile(CoreArcadeProfile.LOCATIONUPDATECONSTRAINT)

    public object QuickCapture : ArcadeProfile(CoreArcadeProfile.QUICKCAPTURE)

    public object ModelBuilder : ArcadeProfile(CoreArcadeProfile.MODELBUILDER)

    /**
     * Internal, so only code in this module can call it. It never creates new objects and only
     * returns the existing singletons declared above.
     */
    internal object Factory {
        fun convertToPublic(coreArcadeProfile: CoreArcadeProfile): ArcadeProfile {
            // Example: CoreArcadeProfile.TASK matches the TASK branch and returns Task, whose
            // coreArcadeProfile is TASK again, so converting back and forth is stable.
            return when (coreArcadeProfile) {
                // The branches list profiles in a different order from the declarations. Order has
                // no effect because each branch tests one distinct constant.
                CoreArcadeProfile.RESTRICTED -> Restricted
                CoreArcadeProfile.UNRESTRICTED -> Unrestricted
                CoreArcadeProfile.ALIAS -> Alias
                CoreArcadeProfile.ATTRIBUTERULECALCULATION -> AttributeRuleCalculation
                CoreArcadeProfile.ATTRIBUTERULECONSTRAINT -> AttributeRuleConstraint
                CoreArcadeProfile.ATTRIBUTERULEVALIDATION -> AttributeRuleValidation
                CoreArcadeProfile.CONSTRAINT -> Constraint
                CoreArcadeProfile.DASHBOARDFORMATTING -> DashboardFormatting
                CoreArcadeProfile.DASHBOARDDATA -> DashboardData
                CoreArcadeProfile.DICTIONARYRENDERER -> DictionaryRenderer
                CoreArcadeProfile.FEATUREZ -> FeatureZ
                CoreArcadeProfile.FIELDCALCULATION -> FieldCalculation
                CoreArcadeProfile.FIELDMAPPING -> FieldMapping
                CoreArcadeProfile.GEOANALYTICS -> Geoanalytics
                CoreArcadeProfile.LABELING -> Labeling
                CoreArcadeProfile.LAYOUT -> Layout
                CoreArcadeProfile.MEASUREVISUALIZATION -> MeasureVisualization
                CoreArcadeProfile.POPUP -> Popup
                CoreArcadeProfile.VELOCITY -> Velocity
                CoreArcadeProfile.VISUALIZATION -> Visualization
                CoreArcadeProfile.GEOTRIGGERNOTIFICATION -> GeotriggerNotification
                CoreArcadeProfile.FORMCALCULATION -> FormCalculation
                CoreArcadeProfile.TASK -> Task
                CoreArcadeProfile.POPUPELEMENT -> PopupElement
                CoreArcadeProfile.LOCATIONUPDATECONSTRAINT -> LocationUpdateConstraint
                CoreArcadeProfile.QUICKCAPTURE -> QuickCapture
                // Last mapped value. Any core value without a branch, such as one added to the
                // core type but not here, falls to the else branch and throws
                // IllegalArgumentException instead of returning a default profile.
                CoreArcadeProfile.MODELBUILDER -> ModelBuilder
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreArcadeProfile enum value to public type."
                )
            }

        }
    }
}
