/*
 * Exposes a related-features sort order as a generic core element, built from the wrapped core
 * sort order it holds.
 */
@file:JvmName("PopupRelatedFeaturesSortOrderKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the CoreElement of this PopupRelatedFeaturesSortOrder.
 */
public val PopupRelatedFeaturesSortOrder.coreElementForPopupRelatedFeaturesSortOrder: CoreElement
    get() {
        return CoreElement.fromPopupRelatedFeaturesSortOrder(corePopupRelatedFeaturesSortOrder)
    }
