/*
 * Wraps a core fence geotrigger and exposes its spatial relationship, feed accuracy mode, fence
 * parameters and rule type. The enum-like properties are converted on every read and written
 * straight to the core, while fence parameters are cached after the first conversion. A wrapper
 * built with addToCache true registers itself with Factory during init, and the public constructor
 * always passes true.
 */
package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreFenceGeotrigger
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class FenceGeotrigger(
  
internal val coreFenceGeotrigger: CoreFenceGeotrigger, addToCache: Boolean) : Geotrigger(

coreFenceGeotrigger) {
  init {
  // Registers this wrapper so the core instance maps back to it.
  if (addToCache) {
  Factory.cache(coreFenceGeotrigger, this)
  }
  }

  
    public var enterExitSpatialRelationship: FenceEnterExitSpatialRelationship
get() =
FenceEnterExitSpatialRelationship.Factory.convertToPublic(coreFenceGeotrigger.enterExitSpatialRelationship)
set(value) {
coreFenceGeotrigger.enterExitSpatialRelationship = value.coreFenceEnterExitSpatialRelationship
}
  
    public var feedAccuracyMode: FenceGeotriggerFeedAccuracyMode
get() =
FenceGeotriggerFeedAccuracyMode.Factory.convertToPublic(coreFenceGeotrigger.feedAccuracyMode)
set(value) {
coreFenceGeotrigger.feedAccuracyMode = value.coreFenceGeotriggerFeedAccuracyMode
}
    private var _fenceParameters: FenceParameters? = null
  
       public val fenceParameters: FenceParameters
      get() {
if (_fenceParameters == null) {
// If the conversion yields null, !! throws NullPointerException rather than caching null.
_fenceParameters = FenceParameters.Factory.convertToPublic(coreFenceGeotrigger.fenceParameters)!!
}
return _fenceParameters!!
}
  
    public var ruleType: FenceRuleType
get() =
FenceRuleType.Factory.convertToPublic(coreFenceGeotrigger.ruleType)
set(value) {
coreFenceGeotrigger.ruleType = value.coreFenceRuleType
}
  
    public constructor(
  feed: GeotriggerFeed,
  ruleType: FenceRuleType,
  fenceParameters: FenceParameters,
  messageExpression: ArcadeExpression? = null,
  name: String = ""
          ) : this(
  CoreFenceGeotrigger(
   feed.coreGeotriggerFeed,
   ruleType.coreFenceRuleType,
   fenceParameters.coreFenceParameters,
   messageExpression?.coreArcadeExpression, name), true) {
  // These assignments run after init has already registered the wrapper, and they store the
  // caller's own objects so the fenceParameters getter returns the passed instance unchanged.
  _feed = feed
  this._fenceParameters = fenceParameters
  _messageExpression = messageExpression
  }
  
  internal object Factory : WrapperCachingFactory<CoreFenceGeotrigger, FenceGeotrigger>(
  ::FenceGeotrigger) { }
}
