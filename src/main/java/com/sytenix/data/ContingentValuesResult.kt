package com.sytenix.data

import com.sytenix.internal.collections.ListImpl
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingentValuesResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines contingent values corresponding to the fields of selected features.
 */
public class ContingentValuesResult internal constructor(
    internal val coreContingentValuesResult: CoreContingentValuesResult
) {
    /**
     * The contingent values for all the field groups in the associated feature table(s). If there
     * are contingent values in the list, they are valid for all fields in the feature table because
     * a field group is required. To obtain the contingent values for the fields in the feature
     * table by field group, use the [byFieldGroup] property.
     */
    public val allGroups: List<ContingentValue>
        get() = coreContingentValuesResult.contingentValuesAllGroups.convertToPublic()

    /**
     * The contingent values valid for fields by field group in the feature table associated with the
     * feature layer.
     */
    public val byFieldGroup: Map<String, List<ContingentValue>>
        get() {
            // The map is converted on first access and cached. Later reads return that same
            // instance, so core changes after the first read are not reflected.
            if (!::_byFieldGroup.isInitialized) {
                _byFieldGroup = coreContingentValuesResult.contingentValuesByFieldGroup.convertToPublic()
            }
            return _byFieldGroup
        }
    /**
     * Holds the cached conversion and stays uninitialized until byFieldGroup is first read.
     */
    private lateinit var _byFieldGroup: MutableDictionaryImpl<String, ListImpl<ContingentValue>>

    /**
     * Creates [ContingentValuesResult] instances from their core counterparts.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
    internal object Factory : WrappingFactory<CoreContingentValuesResult, ContingentValuesResult>(
        ::ContingentValuesResult
    )
}
