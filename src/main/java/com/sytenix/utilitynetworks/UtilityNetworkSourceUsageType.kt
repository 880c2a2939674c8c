/*
 * Pairs each native source usage enum value with one public singleton object, which keeps its
 * native counterpart in coreUtilityNetworkSourceUsageType. Factory.convertToPublic goes the other
 * way, turning a native value into the matching object. Because every usage type is a singleton of
 * a sealed class, converted results can be compared by identity or matched exhaustively with when.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkSourceUsageType

/**
 * Represents the usage type of a network source in a utility network.
 */
public sealed class UtilityNetworkSourceUsageType(internal val coreUtilityNetworkSourceUsageType: CoreUtilityNetworkSourceUsageType) {
    
    /**
     * Assembly feature class.
     */
    public object Assembly : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.ASSEMBLY)
    
    /**
     * Device feature class.
     */
    public object Device : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.DEVICE)
    
    /**
     * Edge object class.
     */
    public object EdgeObject : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.EDGEOBJECT)
    
    /**
     * Junction feature class.
     */
    public object Junction : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.JUNCTION)
    
    /**
     * Junction object class.
     */
    public object JunctionObject : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.JUNCTIONOBJECT)
    
    /**
     * Line feature class.
     */
    public object Line : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.LINE)
    
    /**
     * Structure boundary feature class.
     */
    public object StructureBoundary : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREBOUNDARY)
    
    /**
     * Structure edge object feature class.
     */
    public object StructureEdgeObject : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREEDGEOBJECT)
    
    /**
     * Structure junction feature class.
     */
    public object StructureJunction : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTION)
    
    /**
     * Structure junction object feature class.
     */
    public object StructureJunctionObject : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTIONOBJECT)
    
    /**
     * Structure line feature class.
     */
    public object StructureLine : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTURELINE)
    
    /**
     * SubnetLine feature class.
     */
    public object SubnetLine : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.SUBNETLINE)
    
    /**
     * Factory is internal, so only code inside this module can convert native values, and it holds
     * no state between calls.
     */
    internal object Factory {
        /**
         * Returns the same singleton for a given value on every call: for example,
         * CoreUtilityNetworkSourceUsageType.LINE always gives Line, and
         * Line.coreUtilityNetworkSourceUsageType gives LINE back, so a round trip keeps the value.
         */
        fun convertToPublic(coreUtilityNetworkSourceUsageType: CoreUtilityNetworkSourceUsageType): UtilityNetworkSourceUsageType {
            // Any native value without a branch here raises IllegalArgumentException instead of
            // falling back to a default usage type.
            return when (coreUtilityNetworkSourceUsageType) {
                // Each branch pairs a native constant with the object built from that same
                // constant, so a newly added object is reachable from native values only once it
                // has a matching branch here.
                CoreUtilityNetworkSourceUsageType.ASSEMBLY -> Assembly
                CoreUtilityNetworkSourceUsageType.DEVICE -> Device
                CoreUtilityNetworkSourceUsageType.EDGEOBJECT -> EdgeObject
                CoreUtilityNetworkSourceUsageType.JUNCTION -> Junction
                CoreUtilityNetworkSourceUsageType.JUNCTIONOBJECT -> JunctionObject
                CoreUtilityNetworkSourceUsageType.LINE -> Line
                CoreUtilityNetworkSourceUsageType.STRUCTUREBOUNDARY -> StructureBoundary
                CoreUtilityNetworkSourceUsageType.STRUCTUREEDGEOBJECT -> StructureEdgeObject
                CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTION -> StructureJunction
                CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTIONOBJECT -> StructureJunctionObject
                CoreUtilityNetworkSourceUsageType.STRUCTURELINE -> StructureLine
                CoreUtilityNetworkSourceUsageType.SUBNETLINE -> SubnetLine
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityNetworkSourceUsageType enum value to public type.")
            }
        }
    }
}
