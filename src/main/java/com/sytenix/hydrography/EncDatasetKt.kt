/*
 * Converts an ENC dataset into a CoreElement by handing its core dataset to
 * CoreElement.fromENCDataset.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreElement

internal fun EncDataset.getCoreElementForEncDataset(): CoreElement {
  return CoreElement.fromENCDataset(this.coreEncDataset)
}
