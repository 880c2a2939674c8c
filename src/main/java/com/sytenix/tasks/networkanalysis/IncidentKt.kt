@file:JvmName("IncidentKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gives an incident's core object as a CoreElement.
 */
public val Incident.coreElementForIncident: CoreElement
    get() = CoreElement.fromIncident(coreIncident)
