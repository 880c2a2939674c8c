package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLListItemType

/**
 * This type is a KML object which adds the list type described below to the properties of the KML Feature object. This
 * element is part of the KML Google extensions.
 *
 */
public sealed class KmlListItemType
/**
 * Private, so the nested objects below are the only values, and `when` over them needs no else
 * branch outside this class.
 */
private constructor(
    /** The internal representation of this KmlListItemType enum. */
    internal val coreKmlListItemType: CoreKMLListItemType
) {
    /**
     * Objects with this list type will show check off boxes showing the visibility status of each of the children of the Feature.
     *
     */
    public object Check : KmlListItemType(CoreKMLListItemType.CHECK)

    /**
     * Used to make heavily nested layers easier to handle.  Indicates that while the Feature holder can be checked
     * off to show all the children, the "check boxes" of the children are hidden.
     *
     */
    public object CheckHideChildren : KmlListItemType(CoreKMLListItemType.CHECKHIDECHILDREN)

    /**
     * Objects with this list type can be checked off (shown/hidden) but can not be "checked on" (actively exclusively chosen to be drawn, note the
     * layers can still be checked ON along with others but this prevents shutting off all the featured object by unselecting the last
     * checked item in the group).
     *
     */
    public object CheckOffOnly : KmlListItemType(CoreKMLListItemType.CHECKOFFONLY)

    /**
     * Objects with this list type have stand alone radio buttons that can reset to the default state when the objects
     * own check box is clicked or ren renable the non-default check boxes in the group.
     *
     */
    public object RadioFolder : KmlListItemType(CoreKMLListItemType.RADIOFOLDER)

    /**
     * The unknown list item type.
     *
     */
    public object Unknown : KmlListItemType(CoreKMLListItemType.UNKNOWN)


    internal object Factory {

        /**
         * Maps each core value to its singleton, so the same core value always gives the identical
         * object.
         */
        fun convertToPublic(
            coreKmlListItemType: CoreKMLListItemType
        ): KmlListItemType = when (coreKmlListItemType) {
            CoreKMLListItemType.CHECK -> Check
            CoreKMLListItemType.CHECKHIDECHILDREN -> CheckHideChildren
            CoreKMLListItemType.CHECKOFFONLY -> CheckOffOnly
            CoreKMLListItemType.RADIOFOLDER -> RadioFolder
            // Only the core UNKNOWN value maps here. Any other core value not listed falls through
            // to the exception rather than to Unknown.
            CoreKMLListItemType.UNKNOWN -> Unknown
            else -> throw IllegalArgumentException("Could not convert internal CoreKMLListItemType enum" +
                " value to public type.")
        }
    }
}
