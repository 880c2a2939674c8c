/*
 * Wraps a native inherited domain as a public Domain subclass, with no members of its own.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreInheritedDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [Domain] that is inherited.
 */
public class InheritedDomain(
    internal val coreInheritedDomain: CoreInheritedDomain
) : Domain(coreInheritedDomain) {

    /**
     * Hands the constructor to WrappingFactory as its way to build wrappers.
     */
    internal object Factory : WrappingFactory<CoreInheritedDomain, InheritedDomain>(
        ::InheritedDomain
    )
}
