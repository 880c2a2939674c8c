package com.sytenix.internal.io

import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A serializer for [resource], encoded with a string. Until [resource] is set, reading it
 * throws an UninitializedPropertyAccessException.
 */
abstract class LockableStringSerializer<S, R : Any> : KSerializer<S> {
  lateinit var resource: R

  val lock = Mutex()

  /**
   * The serial name is the subclass's canonical name. Anonymous and local subclasses have none, so
   * !! throws for them.
   */
  override val descriptor: SerialDescriptor
    get() = PrimitiveSerialDescriptor(javaClass.canonicalName!!, PrimitiveKind.STRING)
}
