/*
 * Wraps a core feature fence parameters object as public properties. The area of interest and
 * feature table are cached in private fields, filled from the core object only while the cache is
 * null, while the where clause reads and writes the core directly on every access.
 */
package com.sytenix.geotriggers

import com.sytenix.data.FeatureTable
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreFeatureFenceParameters
import com.sytenix.internal.wrapping.WrappingFactory

public class FeatureFenceParameters(
  
internal val coreFeatureFenceParameters: CoreFeatureFenceParameters) : FenceParameters(

coreFeatureFenceParameters) {
  
    private var _areaOfInterest: Geometry? = null
  
       /**
        * Setting updates the cache and the core together, so the next get returns the same
        * Geometry instance; setting null clears both.
        */
       public var areaOfInterest: Geometry?
get() {
if (_areaOfInterest == null) {
_areaOfInterest =
Geometry.Factory.convertToPublic(coreFeatureFenceParameters.areaOfInterest)
}
return _areaOfInterest
}
set(value) {
_areaOfInterest = value
coreFeatureFenceParameters.areaOfInterest = value?.coreGeometry
}
    private var _featureTable: FeatureTable? = null
  
       public val featureTable: FeatureTable
      get() {
var table = _featureTable
if (table == null) {
table = FeatureTable.Factory.convertToPublic(coreFeatureFenceParameters.featureTable)!!
_featureTable = table
}
return table
}
  
      public var whereClause: String
get() {
return coreFeatureFenceParameters.whereClause
}
set(value) {
coreFeatureFenceParameters.whereClause = value
}
  
    public constructor(featureTable: FeatureTable, bufferDistance: Double = 0.0) : this(
  CoreFeatureFenceParameters(
   featureTable.coreFeatureTable, bufferDistance)
  ) {
  // Seeds the cache so featureTable hands back this same instance without converting from the
  // core.
  this._featureTable = featureTable
  }
  
  internal object Factory :
 WrappingFactory<CoreFeatureFenceParameters, FeatureFenceParameters>(
  ::FeatureFenceParameters) { }
}
