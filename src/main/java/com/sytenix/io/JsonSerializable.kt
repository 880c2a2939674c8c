/*
 * Connects objects that can write JSON to the native core layer's element types. A single object
 * is turned into a CoreElement by coreElement, tagged by coreElementType, or cast back to a
 * concrete public class by toPublicClass, each through a type-checking when. Collections go
 * through the Iterable helpers: the tag comes from the first item, every item is cast to that
 * tag's class, and the list is handed to the platform createCoreVector or createCoreArray together
 * with the tag. coreElement, coreElementType and both collection builders cover the same fifteen
 * classes, while toPublicClass also accepts several more, such as Basemap, Renderer and Viewpoint.
 */
package com.sytenix.io

import com.sytenix.LicenseInfo
import com.sytenix.arcade.ArcadeExpression
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.arcgisservices.ArcGISMapServiceSublayerInfo
import com.sytenix.data.Domain
import com.sytenix.data.FeatureCollection
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.IapConfiguration
import com.sytenix.httpcore.authentication.OAuthUserConfiguration
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.featureforms.FeatureFormDefinition
import com.sytenix.mapping.floor.FacilityLayerDefinition
import com.sytenix.mapping.floor.GeoModelFloorDefinition
import com.sytenix.mapping.floor.LayerFloorDefinition
import com.sytenix.mapping.floor.LevelLayerDefinition
import com.sytenix.mapping.floor.SiteLayerDefinition
import com.sytenix.mapping.labeling.LabelAngle
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.httpcore.authentication.coreElementForArcGISCredential
import com.sytenix.mapping.symbology.coreElementForClassBreak
import com.sytenix.data.coreElementForDomain
import com.sytenix.mapping.coreElementForArcGISMap
import com.sytenix.geometry.coreElementForGeometry
import com.sytenix.httpcore.authentication.coreElementForIapConfiguration
import com.sytenix.mapping.coreElementForPortalItem
import com.sytenix.mapping.labeling.coreElementForLabelDefinition
import com.sytenix.mapping.labeling.coreElementForLabelStackSeparator
import com.sytenix.coreElementForLicenseInfo
import com.sytenix.mapping.popup.coreElementForPopupElement
import com.sytenix.geometry.coreElementForSpatialReference
import com.sytenix.mapping.symbology.coreElementForSymbol
import com.sytenix.mapping.symbology.coreElementForUniqueValue
import com.sytenix.tasks.coreElementForJob

/**
 * An object that can be written as JSON.
 */
public interface JsonSerializable {

    /**
     * Returns the JSON string for the object.
     *
     * @return A JSON string for the object.
     */
    public fun toJson(): String
}

/**
 * Returns a [CoreElement] for a [Json Serializable object's][JsonSerializable] type.
 */
public val JsonSerializable.coreElement: CoreElement get() {
    // Kotlin tests the is-branches from top to bottom, so an object matching more than one class
    // gets the element from the earlier branch. Each branch delegates to that class's own
    // coreElementFor extension. The Job branch casts to JobImpl first, so a Job that is not a
    // JobImpl fails with ClassCastException. Any unlisted JsonSerializable, for example a Basemap
    // or Viewpoint, throws UnsupportedOperationException.
    return when (this) {
        is ArcGISCredential -> this.coreElementForArcGISCredential
        is ClassBreak -> this.coreElementForClassBreak
        is Domain -> this.coreElementForDomain
        is ArcGISMap -> this.coreElementForArcGISMap
        is Geometry -> this.coreElementForGeometry
        is IapConfiguration -> this.coreElementForIapConfiguration
        is PortalItem -> this.coreElementForPortalItem
        is LabelDefinition -> this.coreElementForLabelDefinition
        is LabelStackSeparator -> this.coreElementForLabelStackSeparator
        is LicenseInfo -> this.coreElementForLicenseInfo
        is PopupElement -> this.coreElementForPopupElement
        is SpatialReference -> this.coreElementForSpatialReference
        is Symbol -> this.coreElementForSymbol
        is UniqueValue -> this.coreElementForUniqueValue
        is Job<*> -> (this as JobImpl<*>).coreElementForJob
        else -> throw UnsupportedOperationException("Cannot convert JsonSerializable to CoreElement")
    }
}

/**
 * Cast [this] JsonSerializable to its public class representation.
 */
public fun <T> JsonSerializable.toPublicClass(): T {
    // T is erased at runtime, so each `this as T` is unchecked at this point. The is-branches only
    // decide whether the object belongs to an accepted class. A wrong T surfaces as a
    // ClassCastException later, where the result is used as T. Classes outside this list throw
    // UnsupportedOperationException.
    return when (this) {
        is ArcGISCredential -> this as T
        is ArcGISMapServiceInfo -> this as T
        is ArcGISMapServiceSublayerInfo -> this as T
        is ArcadeExpression -> this as T
        is Basemap -> this as T
        is ClassBreak -> this as T
        is Domain -> this as T
        is FacilityLayerDefinition -> this as T
        is FeatureCollection -> this as T
        is FeatureFormDefinition -> this as T
        is ArcGISMap -> this as T
        is GeoModelFloorDefinition -> this as T
        is Geometry -> this as T
        is IapConfiguration -> this as T
        is PortalItem -> this as T
        is LabelAngle -> this as T
        is LabelDefinition -> this as T
        is LabelStackSeparator -> this as T
        is LayerFloorDefinition -> this as T
        is LevelLayerDefinition -> this as T
        is LicenseInfo -> this as T
        is OAuthUserConfiguration -> this as T
        is PopupElement -> this as T
        is Renderer -> this as T
        is SiteLayerDefinition -> this as T
        is SpatialReference -> this as T
        is Symbol -> this as T
        is UniqueValue -> this as T
        is Viewpoint -> this as T
        is Job<*> -> this as T
        else -> throw UnsupportedOperationException("Cannot convert JsonSerializable to a public class")
    }
}

/**
 * Returns the [CoreElementType] for the [JsonSerializable] object.
 */
public fun JsonSerializable.coreElementType(): CoreElementType {
    // For each class this must return the tag that matches the element coreElement builds for it.
    // Both collection builders need a branch for every tag returned here. As in coreElement,
    // branch order decides the tag for an object that matches several classes.
    return when (this) {
        is ArcGISCredential -> CoreElementType.ARCGISCREDENTIAL
        is ClassBreak -> CoreElementType.CLASSBREAK
        is Domain -> CoreElementType.DOMAIN
        is ArcGISMap -> CoreElementType.MAP
        is Geometry -> CoreElementType.GEOMETRY
        is IapConfiguration -> CoreElementType.IAPCONFIGURATION
        is PortalItem -> CoreElementType.PORTALITEM
        is LabelDefinition -> CoreElementType.LABELDEFINITION
        is LabelStackSeparator -> CoreElementType.LABELSTACKSEPARATOR
        is LicenseInfo -> CoreElementType.LICENSEINFO
        is PopupElement -> CoreElementType.POPUPELEMENT
        is SpatialReference -> CoreElementType.SPATIALREFERENCE
        is Symbol -> CoreElementType.SYMBOL
        is UniqueValue -> CoreElementType.UNIQUEVALUE
        is Job<*> -> CoreElementType.JOB
        else -> throw UnsupportedOperationException("Cannot convert JsonSerializable to CoreElementType.")
    }
}

/**
 * Returns the [CoreElementType] for the [Iterable<JsonSerializable>].
 */
internal fun Iterable<JsonSerializable>.coreElementType(): CoreElementType {
    // Only the first element is inspected, and every later element is expected to share its class.
    // An empty iterable yields VARIANT, so emptyList<Symbol>() gives VARIANT rather than SYMBOL. A
    // first element of an unlisted class, such as a Basemap, throws UnsupportedOperationException
    // from the single-object coreElementType.
    return firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}

/**
 * Creates a [CoreVector] from [Iterable<JsonSerializable>].
 */
internal fun Iterable<JsonSerializable>.createCoreVector(): CoreVector {
    // The tag is computed once and passed to the platform builder, so the native vector is typed
    // by the first element.
    val coreElementType = coreElementType()
    // Every value coreElementType can return has a branch here. The else branch is reached only if
    // that function starts returning a tag that is not handled below.
    return when(coreElementType) {
        // Each element is cast to the tag's class, so createCoreVector receives, for example, a
        // List<ArcGISCredential> together with ARCGISCREDENTIAL. A list whose first item is a
        // Geometry takes the GEOMETRY branch instead, and all its items are cast to Geometry.
        CoreElementType.ARCGISCREDENTIAL -> this.map { it.toPublicClass<ArcGISCredential>() }.createCoreVector(coreElementType)
        CoreElementType.CLASSBREAK -> this.map { it.toPublicClass<ClassBreak>() }.createCoreVector(coreElementType)
        CoreElementType.DOMAIN -> this.map { it.toPublicClass<Domain>() }.createCoreVector(coreElementType)
        CoreElementType.MAP -> this.map { it.toPublicClass<ArcGISMap>() }.createCoreVector(coreElementType)
        CoreElementType.GEOMETRY -> this.map { it.toPublicClass<Geometry>() }.createCoreVector(coreElementType)
        CoreElementType.IAPCONFIGURATION -> this.map { it.toPublicClass<IapConfiguration>() }.createCoreVector(coreElementType)
        CoreElementType.PORTALITEM -> this.map { it.toPublicClass<PortalItem>() }.createCoreVector(coreElementType)
        CoreElementType.LABELDEFINITION -> this.map { it.toPublicClass<LabelDefinition>() }.createCoreVector(coreElementType)
        CoreElementType.LABELSTACKSEPARATOR -> this.map { it.toPublicClass<LabelStackSeparator>() }.createCoreVector(coreElementType)
        CoreElementType.LICENSEINFO -> this.map { it.toPublicClass<LicenseInfo>() }.createCoreVector(coreElementType)
        CoreElementType.POPUPELEMENT -> this.map { it.toPublicClass<PopupElement>() }.createCoreVector(coreElementType)
        CoreElementType.SPATIALREFERENCE -> this.map { it.toPublicClass<SpatialReference>() }.createCoreVector(coreElementType)
        CoreElementType.SYMBOL -> this.map { it.toPublicClass<Symbol>() }.createCoreVector(coreElementType)
        CoreElementType.UNIQUEVALUE -> this.map { it.toPublicClass<UniqueValue>() }.createCoreVector(coreElementType)
        // Elements are cast to the public Job<*> type here, unlike coreElement, which casts each
        // Job to JobImpl.
        CoreElementType.JOB -> this.map { it.toPublicClass<Job<*>>() }.createCoreVector(coreElementType)
        // Only an empty iterable reaches this branch, because single objects never map to VARIANT.
        // The list is passed through uncast, so the result is an empty VARIANT vector.
        CoreElementType.VARIANT -> this.map { it }.createCoreVector(coreElementType)
        else -> throw UnsupportedOperationException("Cannot convert Iterable<JsonSerializable> to a CoreVector.")
    }
}

/**
 * Creates a [CoreArray] from [Iterable<JsonSerializable>].
 */
internal fun Iterable<JsonSerializable>.createCoreArray(): CoreArray {
    // The tag is chosen exactly as in createCoreVector. Keep the branches of the two builders
    // identical, so that any supported class works both as a vector and as an array.
    val coreElementType = coreElementType()
    return when(coreElementType) {
        // As in the vector builder, the cast to the tag's class is unchecked. Later items are not
        // re-checked here against the first item's class.
        CoreElementType.ARCGISCREDENTIAL -> this.map { it.toPublicClass<ArcGISCredential>() }.createCoreArray(coreElementType)
        CoreElementType.CLASSBREAK -> this.map { it.toPublicClass<ClassBreak>() }.createCoreArray(coreElementType)
        CoreElementType.DOMAIN -> this.map { it.toPublicClass<Domain>() }.createCoreArray(coreElementType)
        CoreElementType.MAP -> this.map { it.toPublicClass<ArcGISMap>() }.createCoreArray(coreElementType)
        CoreElementType.GEOMETRY -> this.map { it.toPublicClass<Geometry>() }.createCoreArray(coreElementType)
        CoreElementType.IAPCONFIGURATION -> this.map { it.toPublicClass<IapConfiguration>() }.createCoreArray(coreElementType)
        CoreElementType.PORTALITEM -> this.map { it.toPublicClass<PortalItem>() }.createCoreArray(coreElementType)
        CoreElementType.LABELDEFINITION -> this.map { it.toPublicClass<LabelDefinition>() }.createCoreArray(coreElementType)
        CoreElementType.LABELSTACKSEPARATOR -> this.map { it.toPublicClass<LabelStackSeparator>() }.createCoreArray(coreElementType)
        CoreElementType.LICENSEINFO -> this.map { it.toPublicClass<LicenseInfo>() }.createCoreArray(coreElementType)
        CoreElementType.POPUPELEMENT -> this.map { it.toPublicClass<PopupElement>() }.createCoreArray(coreElementType)
        CoreElementType.SPATIALREFERENCE -> this.map { it.toPublicClass<SpatialReference>() }.createCoreArray(coreElementType)
        CoreElementType.SYMBOL -> this.map { it.toPublicClass<Symbol>() }.createCoreArray(coreElementType)
        CoreElementType.UNIQUEVALUE -> this.map { it.toPublicClass<UniqueValue>() }.createCoreArray(coreElementType)
        // Job elements pass through toPublicClass as Job<*>, and no JobImpl cast is made at this
        // step.
        CoreElementType.JOB -> this.map { it.toPublicClass<Job<*>>() }.createCoreArray(coreElementType)
        // An empty input yields an empty VARIANT array. A non-empty input never lands here, since
        // coreElementType returns VARIANT only when there is no first element.
        CoreElementType.VARIANT -> this.map { it }.createCoreArray(coreElementType)
        else -> throw UnsupportedOperationException("Cannot convert Iterable<JsonSerializable> to a CoreArray.")
    }
}
