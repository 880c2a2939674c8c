package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotrigger

/**
 * A geotrigger represents an activity that listens to real-time feed events and generates
 * notifications as defined by its implementation class. A [GeotriggerFeed] instance represents the
 * real-time feed to which the geotrigger listens, and a [GeotriggerNotificationInfo] instance
 * carries the notification data.
 */
public sealed class Geotrigger protected constructor(internal val coreGeotrigger: CoreGeotrigger) {

  /**
   * A null cache means "not read yet" and also "no expression", so a missing expression is fetched
   * from core again on every read.
   */
  internal var _messageExpression: ArcadeExpression? = null

  private var _requestedActions: MutableListImpl<String>? = null

  /**
   * The real-time feed to which the geotrigger listens.
   */
  public val feed: GeotriggerFeed
    get() {
      // The feed is converted once; lateinit lets this check isInitialized instead of testing for
      // null.
      if (this::_feed.isInitialized) {
        return _feed
      }

      // Throws if the core feed cannot be converted to a public feed.
      _feed = GeotriggerFeed.Factory.convertToPublic(coreGeotrigger.feed)!!
      return _feed
    }

  internal lateinit var _feed: GeotriggerFeed

  /**
   * The ID of the geotrigger. This can be used to query geotriggers responsible for generating a
   * notification.
   */
  public val geotriggerId: String
    get() = coreGeotrigger.geotriggerId

  /**
   * The ArcadeExpression used to format the geotrigger action notification message.
   */
  public var messageExpression: ArcadeExpression?
    get() {
      if (_messageExpression != null) {
        return _messageExpression
      }

      _messageExpression = ArcadeExpression.Factory.convertToPublic(coreGeotrigger.messageExpression)
      return _messageExpression
    }
    set(value) {
      // The setter updates the cache and core together so the getter matches core. Setting null
      // also clears the core expression.
      _messageExpression = value
      coreGeotrigger.messageExpression = value?.coreArcadeExpression
    }

  /**
   * The name of the geotrigger.
   */
  public var name: String
    get() = coreGeotrigger.name
    set(value) {
      // The name is not cached; reads and writes go straight to core.
      coreGeotrigger.name = value
    }

  /**
   * The type of the geotrigger.
   */
  internal val objectType: GeotriggerType
    get() = GeotriggerType.Factory.convertToPublic(coreGeotrigger.objectType)

  /**
   * A list of name-value pairs representing requested custom actions. The name indicates the type
   * of the action to be performed, and the value specifies the parameter for that action.
   * Geotriggers that support requested actions generate notifications containing these values.
   */
  public val requestedActions: List<String>
    get() {
      if (_requestedActions != null) {
        return _requestedActions as List<String>
      }

      // The converted list is cached, and the cast hands it out as a read-only List.
      _requestedActions = coreGeotrigger.requestedActions.convertToPublic()
      return _requestedActions as List<String>
    }

  public object Factory : GeotriggerFactory()
}
