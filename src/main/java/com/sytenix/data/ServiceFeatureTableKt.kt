/*
 * Exposes a service feature table's core object as a CoreElement.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val ServiceFeatureTable.coreElementForServiceFeatureTable: CoreElement
	get() = CoreElement.fromServiceFeatureTable(coreServiceFeatureTable)
