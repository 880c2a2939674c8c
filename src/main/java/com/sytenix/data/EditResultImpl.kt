package com.sytenix.data

import com.sytenix.internal.jni.CoreEditResult

/**
 * Implementation of [EditResult] to instantiate it directly.
 *
 * @param coreEditResult the internal edit result
 */
internal class EditResultImpl(coreEditResult: CoreEditResult) : EditResult(coreEditResult)
