/*
 * Wraps a native local feature edit. The edit time and the feature are converted to public types
 * on first read and kept in lateinit fields. The operation is converted again on every read.
 */
package com.sytenix.data

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreLocalFeatureEdit
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * This class represents feature edits made locally or during synchronization.
 */
public class LocalFeatureEdit internal constructor(
    internal val coreLocalFeatureEdit: CoreLocalFeatureEdit
) {

    internal object Factory : WrappingFactory<CoreLocalFeatureEdit, LocalFeatureEdit>(
        ::LocalFeatureEdit
    )

    /**
     * Set on the first editDateTime read, so later reads return the same Instant.
     */
    private lateinit var _editDateTime: Instant

    /**
     * The DateTime of the feature edit.
     */
    public val editDateTime: Instant
        get() {
            // The isInitialized check is needed because reading an unset lateinit field throws.
            if (!this::_editDateTime.isInitialized) {
                val dateTimeOffset = coreLocalFeatureEdit.editDateTime
                _editDateTime = dateTimeOffset.instant
            }
            return _editDateTime
        }

    private lateinit var _feature: Feature

    /**
     * The edited feature.
     */
    public val feature: Feature
        get() {
            if (!this::_feature.isInitialized) {
                val feature = coreLocalFeatureEdit.feature
                // The !! throws NullPointerException if the conversion yields null, so the failure
                // surfaces here.
                _feature = Feature.Factory.convertToPublic(feature)!!
            }
            return _feature
        }

    /**
     * The operation performed on the feature.
     */
    public val operation: EditOperation
        get() = EditOperation.Factory.convertToPublic(coreLocalFeatureEdit.operation)
}
