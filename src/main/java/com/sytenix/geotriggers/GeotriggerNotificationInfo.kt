package com.sytenix.geotriggers

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfo
import com.sytenix.location.Location

/**
 * Contains information about the geotrigger for use in geotrigger notifications.
 * When a geotrigger is triggered, and a notification is created, in addition to
 * the notification message itself, notification info is generated with information
 * about the geotrigger and its current state in the context of the notification.
 */
public sealed class GeotriggerNotificationInfo(
    internal val coreGeotriggerNotificationInfo: CoreGeotriggerNotificationInfo
) {

    /**
     * Contains a list of strings representing actions to be performed based on the geotrigger notification.
     */
    public val actions: List<String> get() = coreGeotriggerNotificationInfo.actions.convertToPublic()

    /**
     * The value of this info's "feedEntityID" property, which is part of the definition of the feed associated with the geotrigger.
     */
    public val feedEntityId: String get() = coreGeotriggerNotificationInfo.feedEntityId

    /** Cached public wrapper, created on first access. */
    private var _feedLocation: Location? = null

    /**
     * The feed location at the time the notification was generated.
     */
    public val feedLocation: Location?
        get() {
            // If the core object has no feed location, the cache stays null, so each later read
            // asks the core object and converts again.
            if (_feedLocation == null) {
                _feedLocation = Location.Factory.convertToPublic(coreGeotriggerNotificationInfo.feedLocation)
            }
            return _feedLocation
        }

    /** Cached public wrapper, created on first access. */
    private var _geotriggerMonitor: GeotriggerMonitor? = null

    /**
     * The monitor that generated this notification info.
     */
    public val geotriggerMonitor: GeotriggerMonitor
        get() {
            if (_geotriggerMonitor == null) {
                // Throws NullPointerException if the factory returns null for the core monitor.
                // Once set, every read returns the same wrapper instance.
                _geotriggerMonitor = GeotriggerMonitor.Factory.convertToPublic(coreGeotriggerNotificationInfo.geotriggerMonitor)!!
            }
            return _geotriggerMonitor!!
        }

    /**
     * A notification message generated based on this notification.
     */
    public val message: String get() = coreGeotriggerNotificationInfo.message

    /** Cached public wrapper, created on first access. */
    private var _messageProperties: MutableDictionaryImpl<String, Any>? = null

    /**
     * A dictionary of properties associated with the notification message.
     */
    public val messageProperties: Map<String, Any>
        get() {
            if (_messageProperties == null) {
                // Converted once and then reused, so repeated reads return the same dictionary
                // instance, not a fresh copy.
                _messageProperties = coreGeotriggerNotificationInfo.messageProperties.convertToPublic()
            }
            return _messageProperties!!
        }

    /**
     * Evaluated on every read and not cached. It throws IllegalArgumentException for any core type
     * other than the fence type.
     */
    internal val objectType: GeotriggerNotificationInfoType get() =
        GeotriggerNotificationInfoType.Factory.convertToPublic(coreGeotriggerNotificationInfo.objectType)

    /**
     * Factory methods for creating [GeotriggerNotificationInfo] objects.
     */
    public object Factory : GeotriggerNotificationInfoFactory()
}
