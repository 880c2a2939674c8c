/*
 * Gives a JobImpl's wrapped native job as a native element built by CoreElement.fromJob.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreElement

public val JobImpl<*>.coreElementForJob: CoreElement
    get() = CoreElement.fromJob(coreJob)
