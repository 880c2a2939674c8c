@file:JvmName("OfflineMapUpdatesInfoKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * The core element for the offline map updates info.
 */
public val OfflineMapUpdatesInfo.coreElementForOfflineMapUpdatesInfo: CoreElement
  get() = CoreElement.fromOfflineMapUpdatesInfo(coreOfflineMapUpdatesInfo)
