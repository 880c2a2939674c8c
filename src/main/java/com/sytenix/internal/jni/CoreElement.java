package com.sytenix.internal.jni;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java-side wrapper around a native element value, addressed only through the long handle in
 * mHandle. Every operation forwards that handle to a native method.
 */
public class CoreElement implements Closeable {
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * This initializer runs on every construction, including the one inside
   * createCoreElementFromHandle. So even an element that is about to adopt another handle first
   * creates a native value of its own.
   */
  protected long mHandle = nativeCreate();

  static {
    // Runs once, when the class is initialized. That happens before any instance field
    // initializer, so the environment is set up before the first nativeCreate or any other native
    // call made through this class.
    com.sytenix.ArcGISEnvironment.initialize();
  }


  /**
   * Wraps a handle returned by a native factory. Zero means the native call produced nothing, so
   * callers get null instead of an element. Otherwise the element adopts the handle as is. Every
   * from* method below goes through here, so each of them can return null.
   */
  public static CoreElement createCoreElementFromHandle(long handle) {
    if (handle != 0) {
      CoreElement coreElement = new CoreElement();
      // The native value created by the field initializer would be lost once mHandle is
      // overwritten, so it is destroyed first. A zero handle is skipped because there is nothing
      // to destroy.
      if (coreElement.mHandle != 0) {
        nativeDestroy(coreElement.mHandle);
      }
      // From here on the element refers to the caller's handle, and only the Java long is copied.
      // The native value is not duplicated. For example, a factory returning 42 yields an element
      // whose getHandle() returns 42.
      coreElement.mHandle = handle;
      return coreElement;
    } else {
      return null;
    }
  }

  /**
   * Returns a handle to the native instance of this object.
   *
   * @return The handle of this object's native instance.
   */
  public long getHandle() {
    // Returns the raw handle with no check. It can be 0 if nativeCreate returned 0 for an element
    // built directly with the constructor.
    return mHandle;
  }

  /**
   * Returns which type of value this element contains.
   */
  public CoreElementType getObjectType() {
    // The native call returns a numeric type code, which is mapped to the enum through
    // CoreElementType.fromValue.
    return CoreElementType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Destroys the value contained by this element.
   */
  public void clear() {
    // Only the contained value is destroyed. The element keeps its handle, so getHandle() returns
    // the same number afterwards.
    nativeClear(getHandle());
  }

  /**
   * Returns whether this element represents the same value as the supplied element.
   *
   * @param coreElement the value to check equality with
   */
  public boolean equals(CoreElement coreElement) {
    // This overloads equals with a CoreElement parameter and does not override Object.equals.
    // Hash-based collections and any code typed as Object still compare by identity. A null
    // argument is sent as handle 0, so the native side decides the result instead of a
    // NullPointerException.
    return nativeEquals(
      getHandle(),
      coreElement != null ? coreElement.getHandle() : 0
    );
  }

  /**
   * Creates an element from an AggregateField.
   *
   * @param field the AggregateField value
   */
  public static CoreElement fromAggregateField(CoreAggregateField field) {
    // A null field is sent as handle 0 rather than throwing. Whatever the native call returns,
    // including 0, goes through createCoreElementFromHandle, so a 0 result comes back as null. The
    // handle-based factories below follow the same rule.
    return createCoreElementFromHandle(nativeFromAggregateField(
      field != null ? field.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an AggregateGeoElement.
   *
   * @param element the AggregateGeoElement value
   */
  public static CoreElement fromAggregateGeoElement(CoreAggregateGeoElement element) {
    return createCoreElementFromHandle(nativeFromAggregateGeoElement(
      element != null ? element.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an AggregationFeatureReduction.
   *
   * @param reduction the AggregationFeatureReduction value
   */
  public static CoreElement fromAggregationFeatureReduction(CoreAggregationFeatureReduction reduction) {
    return createCoreElementFromHandle(nativeFromAggregationFeatureReduction(
      reduction != null ? reduction.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an Analysis.
   *
   * @param analysis the Analysis value
   */
  public static CoreElement fromAnalysis(CoreAnalysis analysis) {
    return createCoreElementFromHandle(nativeFromAnalysis(
      analysis != null ? analysis.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an AnalysisOverlay.
   *
   * @param overlay the AnalysisOverlay value
   */
  public static CoreElement fromAnalysisOverlay(CoreAnalysisOverlay overlay) {
    return createCoreElementFromHandle(nativeFromAnalysisOverlay(
      overlay != null ? overlay.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an AnnotationSublayer.
   *
   * @param sublayer the AnnotationSublayer value
   */
  public static CoreElement fromAnnotationSublayer(CoreAnnotationSublayer sublayer) {
    return createCoreElementFromHandle(nativeFromAnnotationSublayer(
      sublayer != null ? sublayer.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ArcGISCredential.
   *
   * @param credential the ArcGISCredential value
   */
  public static CoreElement fromArcGISCredential(CoreArcGISCredential credential) {
    return createCoreElementFromHandle(nativeFromArcGISCredential(
      credential != null ? credential.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ArcGISFeatureTable.
   *
   * @param table the ArcGISFeatureTable value
   */
  public static CoreElement fromArcGISFeatureTable(CoreArcGISFeatureTable table) {
    return createCoreElementFromHandle(nativeFromArcGISFeatureTable(
      table != null ? table.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ArcGISSublayer.
   *
   * @param sublayer the ArcGISSublayer value
   */
  public static CoreElement fromArcGISSublayer(CoreArcGISSublayer sublayer) {
    return createCoreElementFromHandle(nativeFromArcGISSublayer(
      sublayer != null ? sublayer.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ArcGISTokenInfo.
   *
   * @param info the ArcGISTokenInfo value
   */
  public static CoreElement fromArcGISTokenInfo(CoreArcGISTokenInfo info) {
    return createCoreElementFromHandle(nativeFromArcGISTokenInfo(
      info != null ? info.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ArcadeEvaluationResult.
   *
   * @param result the ArcadeEvaluationResult value
   */
  public static CoreElement fromArcadeEvaluationResult(CoreArcadeEvaluationResult result) {
    return createCoreElementFromHandle(nativeFromArcadeEvaluationResult(
      result != null ? result.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an Array.
   *
   * @param array the Array value
   */
  public static CoreElement fromArray(CoreArray array) {
    // The array is wrapped by handle, so the element refers to the native array rather than to a
    // Java copy of its items. A null array is sent as 0.
    return createCoreElementFromHandle(nativeFromArray(
      array != null ? array.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an Attachment.
   *
   * @param attachment the Attachment value
   */
  public static CoreElement fromAttachment(CoreAttachment attachment) {
    return createCoreElementFromHandle(nativeFromAttachment(
      attachment != null ? attachment.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an AttributeParameterValue.
   *
   * @param value the AttributeParameterValue value
   */
  public static CoreElement fromAttributeParameterValue(CoreAttributeParameterValue value) {
    return createCoreElementFromHandle(nativeFromAttributeParameterValue(
      value != null ? value.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a BasemapStyleInfo.
   *
   * @param info the BasemapStyleInfo value
   */
  public static CoreElement fromBasemapStyleInfo(CoreBasemapStyleInfo info) {
    return createCoreElementFromHandle(nativeFromBasemapStyleInfo(
      info != null ? info.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a BasemapStyleLanguageInfo.
   *
   * @param info the BasemapStyleLanguageInfo value
   */
  public static CoreElement fromBasemapStyleLanguageInfo(CoreBasemapStyleLanguageInfo info) {
    return createCoreElementFromHandle(nativeFromBasemapStyleLanguageInfo(
      info != null ? info.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a BasemapStyleLanguageStrategy.
   *
   * @param strategy the BasemapStyleLanguageStrategy value
   */
  public static CoreElement fromBasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy strategy) {
    // Unlike the handle-based factories, this one passes the enum's getValue() rather than a
    // handle. A null strategy is not turned into 0; dereferencing it throws NullPointerException
    // before the native call is made.
    return createCoreElementFromHandle(nativeFromBasemapStyleLanguageStrategy(
      strategy.getValue()
    ));
  }

  /**
   * Creates an element from a BeaconInfo.
   *
   * @param info the BeaconInfo value
   */
  public static CoreElement fromBeaconInfo(CoreBeaconInfo info) {
    return createCoreElementFromHandle(nativeFromBeaconInfo(
      info != null ? info.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Bookmark.
   *
   * @param bookmark the Bookmark value
   */
  public static CoreElement fromBookmark(CoreBookmark bookmark) {
    return createCoreElementFromHandle(nativeFromBookmark(
      bookmark != null ? bookmark.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a boolean.
   *
   * @param value the boolean value
   */
  public static CoreElement fromBool(boolean value) {
    // Primitive values have no null case, so they are passed straight through. A null result still
    // depends only on what the native factory returns.
    return createCoreElementFromHandle(nativeFromBool(
      value
    ));
  }

  /**
   * Creates an element from a byte array.
   *
   * @param value the byte array value
   */
  public static CoreElement fromBuffer(byte[] value) {
    // The array reference is handed to the native method as is, including null. Nothing on the
    // Java side copies it or checks its length first.
    return createCoreElementFromHandle(nativeFromBuffer(
      value
    ));
  }

  /**
   * Creates an element from a ClassBreak.
   *
   * @param ccb the ClassBreak value
   */
  public static CoreElement fromClassBreak(CoreClassBreak ccb) {
    return createCoreElementFromHandle(nativeFromClassBreak(
      ccb != null ? ccb.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an Object.
   *
   * @param value the Object value
   */
  public static CoreElement fromClientReference(Object value) {
    // The object reference itself is passed to the native side, not a handle. This is the only
    // factory here that takes an arbitrary Object.
    return createCoreElementFromHandle(nativeFromClientReference(
      value
    ));
  }

  /**
   * Creates an element from a ClientResponse.
   *
   * @param response the ClientResponse value
   */
  public static CoreElement fromClientResponse(CoreClientResponse response) {
    return createCoreElementFromHandle(nativeFromClientResponse(
      response != null ? response.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a ClosestFacilityParameters.
   *
   * @param parameters the ClosestFacilityParameters value
   */
  public static CoreElement fromClosestFacilityParameters(CoreClosestFacilityParameters parameters) {
    return createCoreElementFromHandle(nativeFromClosestFacilityParameters(
      parameters != null ? parameters.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a ClosestFacilityResult.
   *
   * @param result the ClosestFacilityResult value
   */
  public static CoreElement fromClosestFacilityResult(CoreClosestFacilityResult result) {
    return createCoreElementFromHandle(nativeFromClosestFacilityResult(
      result != null ? result.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a ClosestFacilityRoute.
   *
   * @param route the ClosestFacilityRoute value
   */
  public static CoreElement fromClosestFacilityRoute(CoreClosestFacilityRoute route) {
    return createCoreElementFromHandle(nativeFromClosestFacilityRoute(
      route != null ? route.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a CodedValue.
   *
   * @param value the CodedValue value
   */
  public static CoreElement fromCodedValue(CoreCodedValue value) {
    return createCoreElementFromHandle(nativeFromCodedValue(
      value != null ? value.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a CodedValueDescription.
   *
   * @param description the CodedValueDescription value
   */
  public static CoreElement fromCodedValueDescription(CoreCodedValueDescription description) {
    return createCoreElementFromHandle(nativeFromCodedValueDescription(
      description != null ? description.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Color.
   *
   * @param color the Color value
   */
  public static CoreElement fromColor(CoreColor color) {
    return createCoreElementFromHandle(nativeFromColor(
      color != null ? color.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Contingency.
   *
   * @param contingency the Contingency value
   */
  public static CoreElement fromContingency(CoreContingency contingency) {
    return createCoreElementFromHandle(nativeFromContingency(
      contingency != null ? contingency.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a ContingencyConstraintViolation.
   *
   * @param violation the ContingencyConstraintViolation value
   */
  public static CoreElement fromContingencyConstraintViolation(CoreContingencyConstraintViolation violation) {
    return createCoreElementFromHandle(nativeFromContingencyConstraintViolation(
      violation != null ? violation.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a ContingentValue.
   *
   * @param value the ContingentValue value
   */
  public static CoreElement fromContingentValue(CoreContingentValue value) {
    return createCoreElementFromHandle(nativeFromContingentValue(
      value != null ? value.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a CostAttribute.
   *
   * @param attribute the CostAttribute value
   */
  public static CoreElement fromCostAttribute(CoreCostAttribute attribute) {
    return createCoreElementFromHandle(nativeFromCostAttribute(
      attribute != null ? attribute.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DateOnly.
   *
   * @param only the DateOnly value
   */
  public static CoreElement fromDateOnly(CoreDateOnly only) {
    // The date-only value is passed by its handle. A null value becomes 0 rather than a default
    // date.
    return createCoreElementFromHandle(nativeFromDateOnly(
      only != null ? only.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DateTime.
   *
   * @param time the DateTime value
   */
  public static CoreElement fromDateTime(CoreDateTime time) {
    // The date-time value is passed by its handle. A null time becomes 0 rather than a default
    // date.
    return createCoreElementFromHandle(nativeFromDateTime(
      time != null ? time.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DatumTransformation.
   *
   * @param transformation the DatumTransformation value
   */
  public static CoreElement fromDatumTransformation(CoreDatumTransformation transformation) {
    return createCoreElementFromHandle(nativeFromDatumTransformation(
      transformation != null ? transformation.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Dictionary.
   *
   * @param dictionary the Dictionary value
   */
  public static CoreElement fromDictionary(CoreDictionary dictionary) {
    // The dictionary is wrapped by handle, so the element refers to the native dictionary rather
    // than to a Java copy of its entries. A null dictionary is sent as 0.
    return createCoreElementFromHandle(nativeFromDictionary(
      dictionary != null ? dictionary.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DictionarySymbolStyleConfiguration.
   *
   * @param configuration the DictionarySymbolStyleConfiguration value
   */
  public static CoreElement fromDictionarySymbolStyleConfiguration(CoreDictionarySymbolStyleConfiguration configuration) {
    return createCoreElementFromHandle(nativeFromDictionarySymbolStyleConfiguration(
      configuration != null ? configuration.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DirectionEvent.
   *
   * @param event the DirectionEvent value
   */
  public static CoreElement fromDirectionEvent(CoreDirectionEvent event) {
    return createCoreElementFromHandle(nativeFromDirectionEvent(
      event != null ? event.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DirectionManeuver.
   *
   * @param maneuver the DirectionManeuver value
   */
  public static CoreElement fromDirectionManeuver(CoreDirectionManeuver maneuver) {
    return createCoreElementFromHandle(nativeFromDirectionManeuver(
      maneuver != null ? maneuver.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DirectionMessage.
   *
   * @param message the DirectionMessage value
   */
  public static CoreElement fromDirectionMessage(CoreDirectionMessage message) {
    return createCoreElementFromHandle(nativeFromDirectionMessage(
      message != null ? message.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DisplayFilter.
   *
   * @param filter the DisplayFilter value
   */
  public static CoreElement fromDisplayFilter(CoreDisplayFilter filter) {
    return createCoreElementFromHandle(nativeFromDisplayFilter(
      filter != null ? filter.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DistanceSymbolRange.
   *
   * @param range the DistanceSymbolRange value
   */
  public static CoreElement fromDistanceSymbolRange(CoreDistanceSymbolRange range) {
    return createCoreElementFromHandle(nativeFromDistanceSymbolRange(
      range != null ? range.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Domain.
   *
   * @param domain the Domain value
   */
  public static CoreElement fromDomain(CoreDomain domain) {
    return createCoreElementFromHandle(nativeFromDomain(
      domain != null ? domain.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DownloadPreplannedOfflineMapParameters.
   *
   * @param parameters the DownloadPreplannedOfflineMapParameters value
   */
  public static CoreElement fromDownloadPreplannedOfflineMapParameters(CoreDownloadPreplannedOfflineMapParameters parameters) {
    return createCoreElementFromHandle(nativeFromDownloadPreplannedOfflineMapParameters(
      parameters != null ? parameters.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DynamicEntity.
   *
   * @param entity the DynamicEntity value
   */
  public static CoreElement fromDynamicEntity(CoreDynamicEntity entity) {
    return createCoreElementFromHandle(nativeFromDynamicEntity(
      entity != null ? entity.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DynamicEntityObservation.
   *
   * @param observation the DynamicEntityObservation value
   */
  public static CoreElement fromDynamicEntityObservation(CoreDynamicEntityObservation observation) {
    return createCoreElementFromHandle(nativeFromDynamicEntityObservation(
      observation != null ? observation.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a DynamicEntityQueryResult.
   *
   * @param result the DynamicEntityQueryResult value
   */
  public static CoreElement fromDynamicEntityQueryResult(CoreDynamicEntityQueryResult result) {
    return createCoreElementFromHandle(nativeFromDynamicEntityQueryResult(
      result != null ? result.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ENCDataset.
   *
   * @param dataset the ENCDataset value
   */
  public static CoreElement fromENCDataset(CoreENCDataset dataset) {
    return createCoreElementFromHandle(nativeFromENCDataset(
      dataset != null ? dataset.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ENCFeature.
   *
   * @param feature the ENCFeature value
   */
  public static CoreElement fromENCFeature(CoreENCFeature feature) {
    return createCoreElementFromHandle(nativeFromENCFeature(
      feature != null ? feature.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an EditResult.
   *
   * @param result the EditResult value
   */
  public static CoreElement fromEditResult(CoreEditResult result) {
    return createCoreElementFromHandle(nativeFromEditResult(
      result != null ? result.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ElevationSource.
   *
   * @param source the ElevationSource value
   */
  public static CoreElement fromElevationSource(CoreElevationSource source) {
    return createCoreElementFromHandle(nativeFromElevationSource(
      source != null ? source.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an Error.
   *
   * @param error the Error value
   */
  public static CoreElement fromError(CoreError error) {
    // Error values are wrapped like any other handle. A null error is sent as 0, and a 0 result
    // comes back as null.
    return createCoreElementFromHandle(nativeFromError(
      error != null ? error.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an EstimateTileCacheSizeResult.
   *
   * @param result the EstimateTileCacheSizeResult value
   */
  public static CoreElement fromEstimateTileCacheSizeResult(CoreEstimateTileCacheSizeResult result) {
    return createCoreElementFromHandle(nativeFromEstimateTileCacheSizeResult(
      result != null ? result.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ExportTileCacheParameters.
   *
   * @param parameters the ExportTileCacheParameters value
   */
  public static CoreElement fromExportTileCacheParameters(CoreExportTileCacheParameters parameters) {
    return createCoreElementFromHandle(nativeFromExportTileCacheParameters(
      parameters != null ? parameters.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ExportVectorTilesParameters.
   *
   * @param parameters the ExportVectorTilesParameters value
   */
  public static CoreElement fromExportVectorTilesParameters(CoreExportVectorTilesParameters parameters) {
    return createCoreElementFromHandle(nativeFromExportVectorTilesParameters(
      parameters != null ? parameters.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an ExtensionLicense.
   *
   * @param license the ExtensionLicense value
   */
  public static CoreElement fromExtensionLicense(CoreExtensionLicense license) {
    return createCoreElementFromHandle(nativeFromExtensionLicense(
      license != null ? license.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Facility.
   *
   * @param facility the Facility value
   */
  public static CoreElement fromFacility(CoreFacility facility) {
    return createCoreElementFromHandle(nativeFromFacility(
      facility != null ? facility.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Feature.
   *
   * @param feature the Feature value
   */
  public static CoreElement fromFeature(CoreFeature feature) {
    return createCoreElementFromHandle(nativeFromFeature(
      feature != null ? feature.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FeatureCollectionTable.
   *
   * @param table the FeatureCollectionTable value
   */
  public static CoreElement fromFeatureCollectionTable(CoreFeatureCollectionTable table) {
    return createCoreElementFromHandle(nativeFromFeatureCollectionTable(
      table != null ? table.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FeatureEditResult.
   *
   * @param result the FeatureEditResult value
   */
  public static CoreElement fromFeatureEditResult(CoreFeatureEditResult result) {
    return createCoreElementFromHandle(nativeFromFeatureEditResult(
      result != null ? result.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FeatureQueryResult.
   *
   * @param result the FeatureQueryResult value
   */
  public static CoreElement fromFeatureQueryResult(CoreFeatureQueryResult result) {
    return createCoreElementFromHandle(nativeFromFeatureQueryResult(
      result != null ? result.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FeatureSubtype.
   *
   * @param subtype the FeatureSubtype value
   */
  public static CoreElement fromFeatureSubtype(CoreFeatureSubtype subtype) {
    return createCoreElementFromHandle(nativeFromFeatureSubtype(
      subtype != null ? subtype.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FeatureTable.
   *
   * @param table the FeatureTable value
   */
  public static CoreElement fromFeatureTable(CoreFeatureTable table) {
    return createCoreElementFromHandle(nativeFromFeatureTable(
      table != null ? table.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FeatureTemplate.
   *
   * @param template the FeatureTemplate value
   */
  public static CoreElement fromFeatureTemplate(CoreFeatureTemplate template) {
    return createCoreElementFromHandle(nativeFromFeatureTemplate(
      template != null ? template.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FeatureType.
   *
   * @param type the FeatureType value
   */
  public static CoreElement fromFeatureType(CoreFeatureType type) {
    return createCoreElementFromHandle(nativeFromFeatureType(
      type != null ? type.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Field.
   *
   * @param field the Field value
   */
  public static CoreElement fromField(CoreField field) {
    return createCoreElementFromHandle(nativeFromField(
      field != null ? field.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FieldDescription.
   *
   * @param description the FieldDescription value
   */
  public static CoreElement fromFieldDescription(CoreFieldDescription description) {
    return createCoreElementFromHandle(nativeFromFieldDescription(
      description != null ? description.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FieldGroup.
   *
   * @param group the FieldGroup value
   */
  public static CoreElement fromFieldGroup(CoreFieldGroup group) {
    return createCoreElementFromHandle(nativeFromFieldGroup(
      group != null ? group.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Float32.
   *
   * @param value the Float32 value
   */
  public static CoreElement fromFloat32(float value) {
    // The parameter stays a 32-bit float, so the native side receives single precision. Use
    // fromFloat64 when a double must keep its full precision, since narrowing a double to float
    // can lose digits.
    return createCoreElementFromHandle(nativeFromFloat32(
      value
    ));
  }

  /**
   * Creates an element from a Float64.
   *
   * @param value the Float64 value
   */
  public static CoreElement fromFloat64(double value) {
    // Takes a double, kept separate from fromFloat32. A float argument widens here without loss,
    // but the element then carries the 64-bit type.
    return createCoreElementFromHandle(nativeFromFloat64(
      value
    ));
  }

  /**
   * Creates an element from a FloorFacility.
   *
   * @param facility the FloorFacility value
   */
  public static CoreElement fromFloorFacility(CoreFloorFacility facility) {
    return createCoreElementFromHandle(nativeFromFloorFacility(
      facility != null ? facility.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FloorLevel.
   *
   * @param level the FloorLevel value
   */
  public static CoreElement fromFloorLevel(CoreFloorLevel level) {
    return createCoreElementFromHandle(nativeFromFloorLevel(
      level != null ? level.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a FloorSite.
   *
   * @param site the FloorSite value
   */
  public static CoreElement fromFloorSite(CoreFloorSite site) {
    return createCoreElementFromHandle(nativeFromFloorSite(
      site != null ? site.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GUID.
   *
   * @param guid the GUID value
   */
  public static CoreElement fromGUID(CoreGUID guid) {
    // The GUID is passed by handle like the other wrapped types, not as a string or byte array. A
    // null guid is sent as 0.
    return createCoreElementFromHandle(nativeFromGUID(
      guid != null ? guid.getHandle() : 0
    ));
  }

  /**
   * Creates an element from GenerateGeodatabaseParameters.
   *
   * @param parameters the GenerateGeodatabaseParameters value
   */
  public static CoreElement fromGenerateGeodatabaseParameters(CoreGenerateGeodatabaseParameters parameters) {
    return createCoreElementFromHandle(nativeFromGenerateGeodatabaseParameters(
      parameters != null ? parameters.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GenerateLayerOption.
   *
   * @param option the GenerateLayerOption value
   */
  public static CoreElement fromGenerateLayerOption(CoreGenerateLayerOption option) {
    return createCoreElementFromHandle(nativeFromGenerateLayerOption(
      option != null ? option.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GenerateOfflineMapParameterOverrides.
   *
   * @param overrides the GenerateOfflineMapParameterOverrides value
   */
  public static CoreElement fromGenerateOfflineMapParameterOverrides(CoreGenerateOfflineMapParameterOverrides overrides) {
    return createCoreElementFromHandle(nativeFromGenerateOfflineMapParameterOverrides(
      overrides != null ? overrides.getHandle() : 0
    ));
  }

  /**
   * Creates an element from GenerateOfflineMapParameters.
   *
   * @param parameters the GenerateOfflineMapParameters value
   */
  public static CoreElement fromGenerateOfflineMapParameters(CoreGenerateOfflineMapParameters parameters) {
    return createCoreElementFromHandle(nativeFromGenerateOfflineMapParameters(
      parameters != null ? parameters.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeoPackageFeatureTable.
   *
   * @param table the GeoPackageFeatureTable value
   */
  public static CoreElement fromGeoPackageFeatureTable(CoreGeoPackageFeatureTable table) {
    return createCoreElementFromHandle(nativeFromGeoPackageFeatureTable(
      table != null ? table.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeoPackageRaster.
   *
   * @param raster the GeoPackageRaster value
   */
  public static CoreElement fromGeoPackageRaster(CoreGeoPackageRaster raster) {
    return createCoreElementFromHandle(nativeFromGeoPackageRaster(
      raster != null ? raster.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeocodeResult.
   *
   * @param result the GeocodeResult value
   */
  public static CoreElement fromGeocodeResult(CoreGeocodeResult result) {
    return createCoreElementFromHandle(nativeFromGeocodeResult(
      result != null ? result.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Geodatabase.
   *
   * @param geodatabase the Geodatabase value
   */
  public static CoreElement fromGeodatabase(CoreGeodatabase geodatabase) {
    return createCoreElementFromHandle(nativeFromGeodatabase(
      geodatabase != null ? geodatabase.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeodatabaseDeltaInfo.
   *
   * @param info the GeodatabaseDeltaInfo value
   */
  public static CoreElement fromGeodatabaseDeltaInfo(CoreGeodatabaseDeltaInfo info) {
    return createCoreElementFromHandle(nativeFromGeodatabaseDeltaInfo(
      info != null ? info.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeodatabaseFeatureTable.
   *
   * @param table the GeodatabaseFeatureTable value
   */
  public static CoreElement fromGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable table) {
    return createCoreElementFromHandle(nativeFromGeodatabaseFeatureTable(
      table != null ? table.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeographicTransformationStep.
   *
   * @param step the GeographicTransformationStep value
   */
  public static CoreElement fromGeographicTransformationStep(CoreGeographicTransformationStep step) {
    return createCoreElementFromHandle(nativeFromGeographicTransformationStep(
      step != null ? step.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeometricEffect.
   *
   * @param effect the GeometricEffect value
   */
  public static CoreElement fromGeometricEffect(CoreGeometricEffect effect) {
    return createCoreElementFromHandle(nativeFromGeometricEffect(
      effect != null ? effect.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Geometry.
   *
   * @param geometry the Geometry value
   */
  public static CoreElement fromGeometry(CoreGeometry geometry) {
    // Same null-to-0 rule as the other handle-based factories. A null geometry yields handle 0 on
    // input, and a 0 result yields null.
    return createCoreElementFromHandle(nativeFromGeometry(
    geometry != null ? geometry.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeometryEditorElement.
   *
   * @param element the GeometryEditorElement value
   */
  public static CoreElement fromGeometryEditorElement(CoreGeometryEditorElement element) {
    return createCoreElementFromHandle(nativeFromGeometryEditorElement(
      element != null ? element.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeoprocessingFeatureSet.
   *
   * @param set the GeoprocessingFeatureSet value
   */
  public static CoreElement fromGeoprocessingFeatureSet(CoreGeoprocessingFeatureSet set) {
    return createCoreElementFromHandle(nativeFromGeoprocessingFeatureSet(
      set != null ? set.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeoprocessingParameter.
   *
   * @param parameter the GeoprocessingParameter value
   */
  public static CoreElement fromGeoprocessingParameter(CoreGeoprocessingParameter parameter) {
    return createCoreElementFromHandle(nativeFromGeoprocessingParameter(
      parameter != null ? parameter.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GeoprocessingParameterInfo.
   *
   * @param info the GeoprocessingParameterInfo value
   */
  public static CoreElement fromGeoprocessingParameterInfo(CoreGeoprocessingParameterInfo info) {
    return createCoreElementFromHandle(nativeFromGeoprocessingParameterInfo(
      info != null ? info.getHandle() : 0
    ));
  }

  /**
   * Creates an element from GeoprocessingParameters.
   *
   * @param parameters the GeoprocessingParameters value
   */
  public static CoreElement fromGeoprocessingParameters(CoreGeoprocessingParameters parameters) {
    return createCoreElementFromHandle(nativeFromGeoprocessingParameters(
      parameters != null ? parameters.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Geotrigger.
   *
   * @param geotrigger the Geotrigger value
   */
  public static CoreElement fromGeotrigger(CoreGeotrigger geotrigger) {
    return createCoreElementFromHandle(nativeFromGeotrigger(
      geotrigger != null ? geotrigger.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a Graphic.
   *
   * @param graphic the Graphic value
   */
  public static CoreElement fromGraphic(CoreGraphic graphic) {
    // Same null-to-0 rule as the other handle-based factories. A null graphic is sent as 0, and a
    // 0 result is returned as null.
    return createCoreElementFromHandle(nativeFromGraphic(
    graphic != null ? graphic.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a GraphicsOverlay.
   *
   * @param overlay the GraphicsOverlay value
   */
  public static CoreElement fromGraphicsOverlay(CoreGraphicsOverlay overlay) {
    return createCoreElementFromHandle(nativeFromGraphicsOverlay(
      overlay != null ? overlay.getHandle() : 0
    ));
  }

  /**
   * Creates an element from a HorizontalVerticalTransformationStep.
   *
   * @param step the HorizontalVerticalTransformationStep value
   */
  public static CoreElement fromHorizontalVerticalTransformationStep(CoreHorizontalVerticalTransformationStep step) {
    return createCoreElementFromHandle(nativeFromHorizontalVerticalTransformationStep(
      step != null ? step.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an IAPConfiguration.
   *
   * @param configuration the IAPConfiguration value
   */
  public static CoreElement fromIAPConfiguration(CoreIAPConfiguration configuration) {
    return createCoreElementFromHandle(nativeFromIAPConfiguration(
      configuration != null ? configuration.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an IAPCredential.
   *
   * @param credential the IAPCredential value
   */
  public static CoreElement fromIAPCredential(CoreIAPCredential credential) {
    return createCoreElementFromHandle(nativeFromIAPCredential(
      credential != null ? credential.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an IAPTokenInfo.
   *
   * @param info the IAPTokenInfo value
   */
  public static CoreElement fromIAPTokenInfo(CoreIAPTokenInfo info) {
    return createCoreElementFromHandle(nativeFromIAPTokenInfo(
      info != null ? info.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an IdInfo.
   *
   * @param info the IdInfo value
   */
  public static CoreElement fromIdInfo(CoreIdInfo info) {
    return createCoreElementFromHandle(nativeFromIdInfo(
      info != null ? info.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an IdentifyGeometryEditorResult.
   *
   * @param result the IdentifyGeometryEditorResult value
   */
  public static CoreElement fromIdentifyGeometryEditorResult(CoreIdentifyGeometryEditorResult result) {
    return createCoreElementFromHandle(nativeFromIdentifyGeometryEditorResult(
      result != null ? result.getHandle() : 0
    ));
  }

  /**
   * Creates an element from an IdentifyGraphicsOverlayResult.
   *
   * @param result the IdentifyGraphicsOverlayResult value
   */
  public static CoreElement fromIdentifyGraphicsOverlayResult(CoreIdentifyGraphicsOverlayResult result) {
    return createCoreElementFromHandle(nativeFromIdentifyGraphicsOverlayResult(
      result != null ? result.getHandle() : 0
    ));
  }

}
