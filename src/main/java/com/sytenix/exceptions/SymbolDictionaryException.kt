package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Exception for exceptions that occur while loading a symbol dictionary.
 */
public class SymbolDictionaryException(coreError: CoreError) : ArcGISException(coreError)
