@file:JvmName("GeoPackageFeatureTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns this GeoPackageFeatureTable as an internal CoreElement.
 */
internal val GeoPackageFeatureTable.coreElementForGeoPackageFeatureTable: CoreElement
    get() = CoreElement.fromGeoPackageFeatureTable(coreGeoPackageFeatureTable)
