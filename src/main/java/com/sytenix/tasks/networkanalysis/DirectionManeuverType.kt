package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionManeuverType

/**
 * The type of maneuver describing in general terms how the maneuver affects direction.
 */
public sealed class DirectionManeuverType(internal val coreDirectionManeuverType: CoreDirectionManeuverType) {

    /**
     * Bear left.
     */
    public object BearLeft : DirectionManeuverType(CoreDirectionManeuverType.BEARLEFT)

    /**
     * Bear right.
     */
    public object BearRight : DirectionManeuverType(CoreDirectionManeuverType.BEARRIGHT)

    /**
     * Depart.
     */
    public object Depart : DirectionManeuverType(CoreDirectionManeuverType.DEPART)

    /**
     * Finding a door and opening the door.
     */
    public object DoorPassage : DirectionManeuverType(CoreDirectionManeuverType.DOORPASSAGE)

    /**
     * Elevator.
     */
    public object Elevator : DirectionManeuverType(CoreDirectionManeuverType.ELEVATOR)

    /**
     * The end of a ferry.
     */
    public object EndOfFerry : DirectionManeuverType(CoreDirectionManeuverType.ENDOFFERRY)

    /**
     * Escalator.
     */
    public object Escalator : DirectionManeuverType(CoreDirectionManeuverType.ESCALATOR)

    /**
     * A ferry.
     */
    public object Ferry: DirectionManeuverType(CoreDirectionManeuverType.FERRY)

    /**
     * A center fork in the road.
     */
    public object ForkCenter : DirectionManeuverType(CoreDirectionManeuverType.FORKCENTER)
    /**
     * A turn to the left at a fork in the road.
     */
    public object ForkLeft : DirectionManeuverType(CoreDirectionManeuverType.FORKLEFT)

    /**
     * A turn to the right at a fork in the road.
     */
    public object ForkRight : DirectionManeuverType(CoreDirectionManeuverType.FORKRIGHT)

    /**
     * A highway change.
     */
    public object HighwayChange : DirectionManeuverType(CoreDirectionManeuverType.HIGHWAYCHANGE)

    /**
     * A highway exit.
     */
    public object HighwayExit : DirectionManeuverType(CoreDirectionManeuverType.HIGHWAYEXIT)

    /**
     * A highway merge.
     */
    public object HighwayMerge : DirectionManeuverType(CoreDirectionManeuverType.HIGHWAYMERGE)

    /**
     * Walking on a pedestrian ramp.
     */
    public object PedestrianRamp : DirectionManeuverType(CoreDirectionManeuverType.PEDESTRIANRAMP)

    /**
     * A ramp to the left.
     */
    public object RampLeft : DirectionManeuverType(CoreDirectionManeuverType.RAMPLEFT)

    /**
     * A ramp to the right.
     */
    public object RampRight : DirectionManeuverType(CoreDirectionManeuverType.RAMPRIGHT)

    /**
     * Roundabout.
     */
    public object Roundabout : DirectionManeuverType(CoreDirectionManeuverType.ROUNDABOUT)

    /**
     * A sharp left turn.
     */
    public object SharpLeft : DirectionManeuverType(CoreDirectionManeuverType.SHARPLEFT)

    /**
     * A sharp right turn.
     */
    public object SharpRight : DirectionManeuverType(CoreDirectionManeuverType.SHARPRIGHT)

    /**
     * A set of stairs.
     */
    public object Stairs : DirectionManeuverType(CoreDirectionManeuverType.STAIRS)

    /**
     * A stop maneuver.
     */
    public object Stop : DirectionManeuverType(CoreDirectionManeuverType.STOP)

    /**
     * Straight ahead, continue on the current street.
     */
    public object Straight : DirectionManeuverType(CoreDirectionManeuverType.STRAIGHT)

    /**
     * A trip item.
     */
    public object TripItem : DirectionManeuverType(CoreDirectionManeuverType.TRIPITEM)

    /**
     * A turn to the left.
     */
    public object TurnLeft : DirectionManeuverType(CoreDirectionManeuverType.TURNLEFT)

    /**
     * A turn to the left left.
     */
    public object TurnLeftLeft : DirectionManeuverType(CoreDirectionManeuverType.TURNLEFTLEFT)

    /**
     * A turn to the left right.
     */
    public object TurnLeftRight : DirectionManeuverType(CoreDirectionManeuverType.TURNLEFTRIGHT)

    /**
     * A turn to the right.
     */
    public object TurnRight : DirectionManeuverType(CoreDirectionManeuverType.TURNRIGHT)

    /**
     * A turn to the right left.
     */
    public object TurnRightLeft : DirectionManeuverType(CoreDirectionManeuverType.TURNRIGHTLEFT)

    /**
     * A turn to the right right.
     */
    public object TurnRightRight : DirectionManeuverType(CoreDirectionManeuverType.TURNRIGHTRIGHT)

    /**
     * A U-turn.
     */
    public object UTurn : DirectionManeuverType(CoreDirectionManeuverType.UTURN)

    /**
     * An unknown type.
     */
    public object Unknown : DirectionManeuverType(CoreDirectionManeuverType.UNKNOWN)

    /**
     * Maps core enum values back to the singleton objects above. Each object added above needs a
     * matching branch here, or converting its core value throws.
     */
    internal object Factory {
        // Each branch yields a singleton, so a given core value always returns the same instance
        // and results can be compared with === as well as ==.
        fun convertToPublic(
            coreDirectionManeuverType: CoreDirectionManeuverType,
        ): DirectionManeuverType = when (coreDirectionManeuverType) {
            // Each branch maps a core value to the object built with that same value, so
            // convertToPublic(x.coreDirectionManeuverType) returns x. The branches test distinct
            // values, so their order has no effect.
            CoreDirectionManeuverType.UNKNOWN -> DirectionManeuverType.Unknown
            CoreDirectionManeuverType.STOP -> DirectionManeuverType.Stop
            CoreDirectionManeuverType.STRAIGHT -> DirectionManeuverType.Straight
            CoreDirectionManeuverType.BEARLEFT -> DirectionManeuverType.BearLeft
            CoreDirectionManeuverType.BEARRIGHT -> DirectionManeuverType.BearRight
            CoreDirectionManeuverType.TURNLEFT -> DirectionManeuverType.TurnLeft
            CoreDirectionManeuverType.TURNRIGHT -> DirectionManeuverType.TurnRight
            CoreDirectionManeuverType.SHARPLEFT -> DirectionManeuverType.SharpLeft
            CoreDirectionManeuverType.SHARPRIGHT -> DirectionManeuverType.SharpRight
            CoreDirectionManeuverType.UTURN -> DirectionManeuverType.UTurn
            CoreDirectionManeuverType.FERRY -> DirectionManeuverType.Ferry
            CoreDirectionManeuverType.ROUNDABOUT -> DirectionManeuverType.Roundabout
            CoreDirectionManeuverType.HIGHWAYMERGE -> DirectionManeuverType.HighwayMerge
            CoreDirectionManeuverType.HIGHWAYEXIT -> DirectionManeuverType.HighwayExit
            CoreDirectionManeuverType.HIGHWAYCHANGE -> DirectionManeuverType.HighwayChange
            CoreDirectionManeuverType.FORKCENTER -> DirectionManeuverType.ForkCenter
            CoreDirectionManeuverType.FORKLEFT -> DirectionManeuverType.ForkLeft
            CoreDirectionManeuverType.FORKRIGHT -> DirectionManeuverType.ForkRight
            CoreDirectionManeuverType.DEPART -> DirectionManeuverType.Depart
            CoreDirectionManeuverType.TRIPITEM -> DirectionManeuverType.TripItem
            CoreDirectionManeuverType.ENDOFFERRY -> DirectionManeuverType.EndOfFerry
            CoreDirectionManeuverType.RAMPRIGHT -> DirectionManeuverType.RampRight
            CoreDirectionManeuverType.RAMPLEFT -> DirectionManeuverType.RampLeft
            // Compound turns keep their word order: TURNLEFTRIGHT maps to TurnLeftRight and
            // TURNRIGHTLEFT to TurnRightLeft, so these four lines must not be paired crosswise.
            CoreDirectionManeuverType.TURNLEFTRIGHT -> DirectionManeuverType.TurnLeftRight
            CoreDirectionManeuverType.TURNRIGHTLEFT -> DirectionManeuverType.TurnRightLeft
            CoreDirectionManeuverType.TURNRIGHTRIGHT -> DirectionManeuverType.TurnRightRight
            CoreDirectionManeuverType.TURNLEFTLEFT -> DirectionManeuverType.TurnLeftLeft
            CoreDirectionManeuverType.PEDESTRIANRAMP -> DirectionManeuverType.PedestrianRamp
            CoreDirectionManeuverType.ELEVATOR -> DirectionManeuverType.Elevator
            CoreDirectionManeuverType.ESCALATOR -> DirectionManeuverType.Escalator
            CoreDirectionManeuverType.STAIRS -> DirectionManeuverType.Stairs
            // A core value with no branch above reaches the else and throws
            // IllegalArgumentException. It does not fall back to Unknown, which is returned only
            // for CoreDirectionManeuverType.UNKNOWN.
            CoreDirectionManeuverType.DOORPASSAGE -> DirectionManeuverType.DoorPassage
            else -> throw IllegalArgumentException("Could not convert internal CoreDirectionManeuverType enum value to public type.")
        }
    }
}
