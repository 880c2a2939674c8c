@file:JvmName("DictionarySymbolStyleConfigurationKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the configuration in a [CoreElement].
 */
public val DictionarySymbolStyleConfiguration.coreElementForDictionarySymbolStyleConfiguration: CoreElement
  get() = CoreElement.fromDictionarySymbolStyleConfiguration(coreDictionarySymbolStyleConfiguration)
