/*
 * Gives internal code a suggestion result as a core element, converted anew on each read.
 */
@file:JvmName("SuggestResultKt")

package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElement

internal val SuggestResult.coreElementForSuggestResult: CoreElement
  get() = CoreElement.fromSuggestResult(coreSuggestResult)
