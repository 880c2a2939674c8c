package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminalPath
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility terminal path that represent a path between two terminals in an
 * association, where the path is the line between two points, and the points are
 * the starting and ending terminals.
 */
public class UtilityTerminalPath internal constructor(
    internal val coreUtilityTerminalPath: CoreUtilityTerminalPath
) {
    /**
     * Holds the converted fromTerminal once read; null means it has not been converted yet.
     */
    private var _fromTerminal: UtilityTerminal? = null

    /**
     * The starting utility terminal of the presence.
     */
    public val fromTerminal: UtilityTerminal
        get() {
                        // The first read converts and stores the wrapper, and later reads return
                        // the stored one. The !! throws NullPointerException if conversion yields
                        // null.
                        return _fromTerminal ?: UtilityTerminal
                            .Factory.convertToPublic(coreUtilityTerminalPath.fromTerminal)!!
                            .also { _fromTerminal = it }
        }

    /**
     * Holds the converted toTerminal once read; null means it has not been converted yet.
     */
    private var _toTerminal: UtilityTerminal? = null

    /**
     * The ending utility terminal of the presence.
     */
    public val toTerminal: UtilityTerminal
        get() {
                        // Same pattern as fromTerminal: convert once, keep the result, and fail if
                        // conversion returns null.
                        return _toTerminal ?: UtilityTerminal
                            .Factory.convertToPublic(coreUtilityTerminalPath.toTerminal)!!
                            .also { _toTerminal = it }
        }

    internal object Factory : WrappingFactory<CoreUtilityTerminalPath, UtilityTerminalPath>(::UtilityTerminalPath)
}
