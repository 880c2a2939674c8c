package com.sytenix.internal.jni;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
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

  /**
 * Every factory here hands its argument to a matching native constructor and wraps the returned
 * handle with createCoreElementFromHandle. Object arguments cross as their handle, enum arguments
 * as getValue(), and primitives and strings as they are. CoreElement is Closeable, so whoever gets
 * one from these factories is expected to close it.
 */

    public static CoreElement fromIdentifyLayerResult(CoreIdentifyLayerResult value) {
        // A null argument crosses as handle 0L instead of failing on the Java side. Every factory
        // below that takes a handle-bearing object follows this same rule.
        return createCoreElementFromHandle(nativeFromIdentifyLayerResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromImage(CoreImage value) {
        return createCoreElementFromHandle(nativeFromImage(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromImageFrame(CoreImageFrame value) {
        return createCoreElementFromHandle(nativeFromImageFrame(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromImageOverlay(CoreImageOverlay value) {
        return createCoreElementFromHandle(nativeFromImageOverlay(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromIncident(CoreIncident value) {
        return createCoreElementFromHandle(nativeFromIncident(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromInt16(short value) {
        return createCoreElementFromHandle(nativeFromInt16(value));
    }
    
    public static CoreElement fromInt32(int value) {
        return createCoreElementFromHandle(nativeFromInt32(value));
    }
    
    public static CoreElement fromInt64(long value) {
        return createCoreElementFromHandle(nativeFromInt64(value));
    }
    
    public static CoreElement fromInt8(byte value) {
        return createCoreElementFromHandle(nativeFromInt8(value));
    }
    
    public static CoreElement fromItemResourceCache(CoreItemResourceCache value) {
        return createCoreElementFromHandle(nativeFromItemResourceCache(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromJob(CoreJob value) {
        return createCoreElementFromHandle(nativeFromJob(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromJobMessage(CoreJobMessage value) {
        return createCoreElementFromHandle(nativeFromJobMessage(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLGeometry(CoreKMLGeometry value) {
        return createCoreElementFromHandle(nativeFromKMLGeometry(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLNode(CoreKMLNode value) {
        return createCoreElementFromHandle(nativeFromKMLNode(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLSchema(CoreKMLSchema value) {
        return createCoreElementFromHandle(nativeFromKMLSchema(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLSchemaData(CoreKMLSchemaData value) {
        return createCoreElementFromHandle(nativeFromKMLSchemaData(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLSimpleField(CoreKMLSimpleField value) {
        return createCoreElementFromHandle(nativeFromKMLSimpleField(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLTrack(CoreKMLTrack value) {
        return createCoreElementFromHandle(nativeFromKMLTrack(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLTrackElement(CoreKMLTrackElement value) {
        return createCoreElementFromHandle(nativeFromKMLTrackElement(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLabelDefinition(CoreLabelDefinition value) {
        return createCoreElementFromHandle(nativeFromLabelDefinition(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLabelStackSeparator(CoreLabelStackSeparator value) {
        return createCoreElementFromHandle(nativeFromLabelStackSeparator(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLabelingInfo(CoreLabelingInfo value) {
        return createCoreElementFromHandle(nativeFromLabelingInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLayer(CoreLayer value) {
        return createCoreElementFromHandle(nativeFromLayer(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLegendInfo(CoreLegendInfo value) {
        return createCoreElementFromHandle(nativeFromLegendInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLevelOfDetail(CoreLevelOfDetail value) {
        return createCoreElementFromHandle(nativeFromLevelOfDetail(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLicenseInfo(CoreLicenseInfo value) {
        return createCoreElementFromHandle(nativeFromLicenseInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLocalFeatureEdit(CoreLocalFeatureEdit value) {
        return createCoreElementFromHandle(nativeFromLocalFeatureEdit(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLocation(CoreLocation value) {
        return createCoreElementFromHandle(nativeFromLocation(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLocatorAttribute(CoreLocatorAttribute value) {
        return createCoreElementFromHandle(nativeFromLocatorAttribute(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromMap(CoreMap value) {
        return createCoreElementFromHandle(nativeFromMap(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromMapServiceImageFormat(CoreMapServiceImageFormat value) {
        // There is no null check here, unlike the handle-based factories. A null value throws
        // NullPointerException from getValue() before the native call, so callers must pass a
        // non-null format.
        return createCoreElementFromHandle(nativeFromMapServiceImageFormat(value.getValue()));
    }
    
    public static CoreElement fromNMEASatelliteInfo(CoreNMEASatelliteInfo value) {
        return createCoreElementFromHandle(nativeFromNMEASatelliteInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOAuthApplicationCredential(CoreOAuthApplicationCredential value) {
        return createCoreElementFromHandle(nativeFromOAuthApplicationCredential(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOAuthApplicationTokenInfo(CoreOAuthApplicationTokenInfo value) {
        return createCoreElementFromHandle(nativeFromOAuthApplicationTokenInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOAuthUserCredential(CoreOAuthUserCredential value) {
        return createCoreElementFromHandle(nativeFromOAuthUserCredential(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOAuthUserTokenInfo(CoreOAuthUserTokenInfo value) {
        return createCoreElementFromHandle(nativeFromOAuthUserTokenInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOGCFeatureCollectionInfo(CoreOGCFeatureCollectionInfo value) {
        return createCoreElementFromHandle(nativeFromOGCFeatureCollectionInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOGCFeatureCollectionTable(CoreOGCFeatureCollectionTable value) {
        return createCoreElementFromHandle(nativeFromOGCFeatureCollectionTable(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineCapability(CoreOfflineCapability value) {
        return createCoreElementFromHandle(nativeFromOfflineCapability(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapCapabilities(CoreOfflineMapCapabilities value) {
        return createCoreElementFromHandle(nativeFromOfflineMapCapabilities(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapParametersKey(CoreOfflineMapParametersKey value) {
        return createCoreElementFromHandle(nativeFromOfflineMapParametersKey(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapSyncLayerResult(CoreOfflineMapSyncLayerResult value) {
        return createCoreElementFromHandle(nativeFromOfflineMapSyncLayerResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapSyncParameters(CoreOfflineMapSyncParameters value) {
        return createCoreElementFromHandle(nativeFromOfflineMapSyncParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapUpdatesInfo(CoreOfflineMapUpdatesInfo value) {
        return createCoreElementFromHandle(nativeFromOfflineMapUpdatesInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOrderBy(CoreOrderBy value) {
        return createCoreElementFromHandle(nativeFromOrderBy(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPointBarrier(CorePointBarrier value) {
        return createCoreElementFromHandle(nativeFromPointBarrier(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPolygonBarrier(CorePolygonBarrier value) {
        return createCoreElementFromHandle(nativeFromPolygonBarrier(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPolylineBarrier(CorePolylineBarrier value) {
        return createCoreElementFromHandle(nativeFromPolylineBarrier(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopup(CorePopup value) {
        return createCoreElementFromHandle(nativeFromPopup(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupAttachment(CorePopupAttachment value) {
        return createCoreElementFromHandle(nativeFromPopupAttachment(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupElement(CorePopupElement value) {
        return createCoreElementFromHandle(nativeFromPopupElement(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupExpression(CorePopupExpression value) {
        return createCoreElementFromHandle(nativeFromPopupExpression(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupExpressionEvaluation(CorePopupExpressionEvaluation value) {
        return createCoreElementFromHandle(nativeFromPopupExpressionEvaluation(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupField(CorePopupField value) {
        return createCoreElementFromHandle(nativeFromPopupField(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupMedia(CorePopupMedia value) {
        return createCoreElementFromHandle(nativeFromPopupMedia(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupRelatedFeaturesSortOrder(CorePopupRelatedFeaturesSortOrder value) {
        return createCoreElementFromHandle(nativeFromPopupRelatedFeaturesSortOrder(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPortal(CorePortal value) {
        return createCoreElementFromHandle(nativeFromPortal(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPortalItem(CorePortalItem value) {
        return createCoreElementFromHandle(nativeFromPortalItem(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPreplannedMapArea(CorePreplannedMapArea value) {
        return createCoreElementFromHandle(nativeFromPreplannedMapArea(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromQueryParameters(CoreQueryParameters value) {
        return createCoreElementFromHandle(nativeFromQueryParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRasterCell(CoreRasterCell value) {
        return createCoreElementFromHandle(nativeFromRasterCell(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRelatedFeatureQueryResult(CoreRelatedFeatureQueryResult value) {
        return createCoreElementFromHandle(nativeFromRelatedFeatureQueryResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRelationshipConstraintViolation(CoreRelationshipConstraintViolationType value) {
        // The value must be non-null. getValue() runs unguarded, so null throws
        // NullPointerException and nothing reaches native code.
        return createCoreElementFromHandle(nativeFromRelationshipConstraintViolation(value.getValue()));
    }
    
    public static CoreElement fromRelationshipInfo(CoreRelationshipInfo value) {
        return createCoreElementFromHandle(nativeFromRelationshipInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRenderingRuleInfo(CoreRenderingRuleInfo value) {
        return createCoreElementFromHandle(nativeFromRenderingRuleInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRequestAttachment(CoreRequestAttachment value) {
        return createCoreElementFromHandle(nativeFromRequestAttachment(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRestrictionAttribute(CoreRestrictionAttribute value) {
        return createCoreElementFromHandle(nativeFromRestrictionAttribute(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRoute(CoreRoute value) {
        return createCoreElementFromHandle(nativeFromRoute(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRouteParameters(CoreRouteParameters value) {
        return createCoreElementFromHandle(nativeFromRouteParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRouteResult(CoreRouteResult value) {
        return createCoreElementFromHandle(nativeFromRouteResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter value) {
        return createCoreElementFromHandle(nativeFromScaleRangeDisplayFilter(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromScene(CoreScene value) {
        return createCoreElementFromHandle(nativeFromScene(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaFacility(CoreServiceAreaFacility value) {
        return createCoreElementFromHandle(nativeFromServiceAreaFacility(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaParameters(CoreServiceAreaParameters value) {
        return createCoreElementFromHandle(nativeFromServiceAreaParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaPolygon(CoreServiceAreaPolygon value) {
        return createCoreElementFromHandle(nativeFromServiceAreaPolygon(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaPolyline(CoreServiceAreaPolyline value) {
        return createCoreElementFromHandle(nativeFromServiceAreaPolyline(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaResult(CoreServiceAreaResult value) {
        return createCoreElementFromHandle(nativeFromServiceAreaResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceFeatureTable(CoreServiceFeatureTable value) {
        return createCoreElementFromHandle(nativeFromServiceFeatureTable(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceGeodatabase(CoreServiceGeodatabase value) {
        return createCoreElementFromHandle(nativeFromServiceGeodatabase(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSnapRules(CoreSnapRules value) {
        return createCoreElementFromHandle(nativeFromSnapRules(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSnapSourceSettings(CoreSnapSourceSettings value) {
        return createCoreElementFromHandle(nativeFromSnapSourceSettings(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSpatialReference(CoreSpatialReference value) {
        return createCoreElementFromHandle(nativeFromSpatialReference(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStatisticDefinition(CoreStatisticDefinition value) {
        return createCoreElementFromHandle(nativeFromStatisticDefinition(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStatisticRecord(CoreStatisticRecord value) {
        return createCoreElementFromHandle(nativeFromStatisticRecord(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStatisticsQueryParameters(CoreStatisticsQueryParameters value) {
        return createCoreElementFromHandle(nativeFromStatisticsQueryParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStatisticsQueryResult(CoreStatisticsQueryResult value) {
        return createCoreElementFromHandle(nativeFromStatisticsQueryResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStop(CoreStop value) {
        return createCoreElementFromHandle(nativeFromStop(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromString(String value) {
        // The string goes to native code as-is, with no Java-side handling of null or empty input.
        return createCoreElementFromHandle(nativeFromString(value));
    }
    
    public static CoreElement fromSubtypeSublayer(CoreSubtypeSublayer value) {
        return createCoreElementFromHandle(nativeFromSubtypeSublayer(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSubtypeSubtable(CoreSubtypeSubtable value) {
        return createCoreElementFromHandle(nativeFromSubtypeSubtable(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSuggestResult(CoreSuggestResult value) {
        return createCoreElementFromHandle(nativeFromSuggestResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbol(CoreSymbol value) {
        return createCoreElementFromHandle(nativeFromSymbol(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbolLayer(CoreSymbolLayer value) {
        return createCoreElementFromHandle(nativeFromSymbolLayer(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbolStyle(CoreSymbolStyle value) {
        return createCoreElementFromHandle(nativeFromSymbolStyle(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbolStyleSearchParameters(CoreSymbolStyleSearchParameters value) {
        return createCoreElementFromHandle(nativeFromSymbolStyleSearchParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbolStyleSearchResult(CoreSymbolStyleSearchResult value) {
        return createCoreElementFromHandle(nativeFromSymbolStyleSearchResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSyncGeodatabaseParameters(CoreSyncGeodatabaseParameters value) {
        return createCoreElementFromHandle(nativeFromSyncGeodatabaseParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSyncLayerOption(CoreSyncLayerOption value) {
        return createCoreElementFromHandle(nativeFromSyncLayerOption(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSyncLayerResult(CoreSyncLayerResult value) {
        return createCoreElementFromHandle(nativeFromSyncLayerResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTileCache(CoreTileCache value) {
        return createCoreElementFromHandle(nativeFromTileCache(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTileImageFormat(CoreTileImageFormat value) {
        // The value must be non-null. A null format throws NullPointerException at getValue()
        // instead of being mapped to 0 the way handle arguments are.
        return createCoreElementFromHandle(nativeFromTileImageFormat(value.getValue()));
    }
    
    public static CoreElement fromTimeOnly(CoreTimeOnly value) {
        return createCoreElementFromHandle(nativeFromTimeOnly(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTimestampOffset(CoreTimestampOffset value) {
        return createCoreElementFromHandle(nativeFromTimestampOffset(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTokenCredential(CoreTokenCredential value) {
        return createCoreElementFromHandle(nativeFromTokenCredential(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTokenInfo(CoreTokenInfo value) {
        return createCoreElementFromHandle(nativeFromTokenInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTrackingStatus(CoreTrackingStatus value) {
        return createCoreElementFromHandle(nativeFromTrackingStatus(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTransportationNetworkDataset(CoreTransportationNetworkDataset value) {
        return createCoreElementFromHandle(nativeFromTransportationNetworkDataset(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTravelMode(CoreTravelMode value) {
        return createCoreElementFromHandle(nativeFromTravelMode(value == null ? 0L : value.getHandle()));
    }
    
    /**
     * Java has no unsigned 16-bit type, so the value travels in an int. Callers should keep it
     * within 0..65535; for example, 40000 fits in an int, but the same bits in a short would read
     * as -25536.
     */
    public static CoreElement fromUInt16(int value) {
        return createCoreElementFromHandle(nativeFromUInt16(value));
    }
    
    /**
     * A long is used so the full unsigned 32-bit range 0..4294967295 fits. For example, 3000000000
     * fits in a long but would wrap to a negative number in an int.
     */
    public static CoreElement fromUInt32(long value) {
        return createCoreElementFromHandle(nativeFromUInt32(value));
    }
    
    /**
     * A Java long has no room above Long.MAX_VALUE. Unsigned values larger than that can only
     * arrive as the same 64 bits in a negative long, for example -1L for all bits set.
     */
    public static CoreElement fromUInt64(long value) {
        return createCoreElementFromHandle(nativeFromUInt64(value));
    }
    
    /**
     * Java has no unsigned 8-bit type, so the value travels in a short. Callers should keep it
     * within 0..255; for example, 200 fits in a short but would read as -56 in a byte.
     */
    public static CoreElement fromUInt8(short value) {
        return createCoreElementFromHandle(nativeFromUInt8(value));
    }
    
    public static CoreElement fromUniqueValue(CoreUniqueValue value) {
        return createCoreElementFromHandle(nativeFromUniqueValue(value == null ? 0L : value.getHandle()));
    }

  /**
 * Represents any element in a value.
 */

  /**
   * Constructs an element from {@code coreUtilityAssetType}.
   */
  public static CoreElement fromUtilityAssetType(CoreUtilityAssetType coreUtilityAssetType) {
    // A null argument is not rejected in Java; it is sent to the native side as handle 0. Every
    // handle-based factory in this class follows the same pattern, so none of them throws on null
    // before the native call.
    return createCoreElementFromHandle(nativeFromUtilityAssetType(coreUtilityAssetType != null ? coreUtilityAssetType.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityAssociation}.
   */
  public static CoreElement fromUtilityAssociation(CoreUtilityAssociation coreUtilityAssociation) {
    return createCoreElementFromHandle(nativeFromUtilityAssociation(coreUtilityAssociation != null ? coreUtilityAssociation.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityAssociationsFilter}.
   */
  public static CoreElement fromUtilityAssociationsFilter(CoreUtilityAssociationsFilter coreUtilityAssociationsFilter) {
    return createCoreElementFromHandle(nativeFromUtilityAssociationsFilter(coreUtilityAssociationsFilter != null ? coreUtilityAssociationsFilter.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityCategory}.
   */
  public static CoreElement fromUtilityCategory(CoreUtilityCategory coreUtilityCategory) {
    return createCoreElementFromHandle(nativeFromUtilityCategory(coreUtilityCategory != null ? coreUtilityCategory.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityElement}.
   */
  public static CoreElement fromUtilityElement(CoreUtilityElement coreUtilityElement) {
    return createCoreElementFromHandle(nativeFromUtilityElement(coreUtilityElement != null ? coreUtilityElement.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityNetwork}.
   */
  public static CoreElement fromUtilityNetwork(CoreUtilityNetwork coreUtilityNetwork) {
    return createCoreElementFromHandle(nativeFromUtilityNetwork(coreUtilityNetwork != null ? coreUtilityNetwork.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityPropagator}.
   */
  public static CoreElement fromUtilityPropagator(CoreUtilityPropagator coreUtilityPropagator) {
    return createCoreElementFromHandle(nativeFromUtilityPropagator(coreUtilityPropagator != null ? coreUtilityPropagator.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityTraceFunction}.
   */
  public static CoreElement fromUtilityTraceFunction(CoreUtilityTraceFunction coreUtilityTraceFunction) {
    return createCoreElementFromHandle(nativeFromUtilityTraceFunction(coreUtilityTraceFunction != null ? coreUtilityTraceFunction.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityTraceFunctionBarrier}.
   */
  public static CoreElement fromUtilityTraceFunctionBarrier(CoreUtilityTraceFunctionBarrier coreUtilityTraceFunctionBarrier) {
    return createCoreElementFromHandle(nativeFromUtilityTraceFunctionBarrier(coreUtilityTraceFunctionBarrier != null ? coreUtilityTraceFunctionBarrier.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityTraceResultType}.
   */
  public static CoreElement fromUtilityTraceResultType(CoreUtilityTraceResultType coreUtilityTraceResultType) {
    // Unlike the other factories, this one passes the constant's value instead of a handle and has
    // no null check. A null argument therefore throws NullPointerException here rather than
    // reaching native code as 0.
    return createCoreElementFromHandle(nativeFromUtilityTraceResultType(coreUtilityTraceResultType.getValue()));
  }

  /**
   * Constructs an element from {@code coreVector}.
   */
  public static CoreElement fromVector(CoreVector coreVector) {
    return createCoreElementFromHandle(nativeFromVector(coreVector != null ? coreVector.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreVectorMarkerSymbolElement}.
   */
  public static CoreElement fromVectorMarkerSymbolElement(CoreVectorMarkerSymbolElement coreVectorMarkerSymbolElement) {
    return createCoreElementFromHandle(nativeFromVectorMarkerSymbolElement(coreVectorMarkerSymbolElement != null ? coreVectorMarkerSymbolElement.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreVectorTileCache}.
   */
  public static CoreElement fromVectorTileCache(CoreVectorTileCache coreVectorTileCache) {
    return createCoreElementFromHandle(nativeFromVectorTileCache(coreVectorTileCache != null ? coreVectorTileCache.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWFSFeatureTable}.
   */
  public static CoreElement fromWFSFeatureTable(CoreWFSFeatureTable coreWFSFeatureTable) {
    return createCoreElementFromHandle(nativeFromWFSFeatureTable(coreWFSFeatureTable != null ? coreWFSFeatureTable.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWFSLayerInfo}.
   */
  public static CoreElement fromWFSLayerInfo(CoreWFSLayerInfo coreWFSLayerInfo) {
    return createCoreElementFromHandle(nativeFromWFSLayerInfo(coreWFSLayerInfo != null ? coreWFSLayerInfo.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMSFeature}.
   */
  public static CoreElement fromWMSFeature(CoreWMSFeature coreWMSFeature) {
    return createCoreElementFromHandle(nativeFromWMSFeature(coreWMSFeature != null ? coreWMSFeature.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMSLayerInfo}.
   */
  public static CoreElement fromWMSLayerInfo(CoreWMSLayerInfo coreWMSLayerInfo) {
    return createCoreElementFromHandle(nativeFromWMSLayerInfo(coreWMSLayerInfo != null ? coreWMSLayerInfo.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMSSublayer}.
   */
  public static CoreElement fromWMSSublayer(CoreWMSSublayer coreWMSSublayer) {
    return createCoreElementFromHandle(nativeFromWMSSublayer(coreWMSSublayer != null ? coreWMSSublayer.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMTSLayerInfo}.
   */
  public static CoreElement fromWMTSLayerInfo(CoreWMTSLayerInfo coreWMTSLayerInfo) {
    return createCoreElementFromHandle(nativeFromWMTSLayerInfo(coreWMTSLayerInfo != null ? coreWMTSLayerInfo.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMTSTileMatrix}.
   */
  public static CoreElement fromWMTSTileMatrix(CoreWMTSTileMatrix coreWMTSTileMatrix) {
    return createCoreElementFromHandle(nativeFromWMTSTileMatrix(coreWMTSTileMatrix != null ? coreWMTSTileMatrix.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMTSTileMatrixSet}.
   */
  public static CoreElement fromWMTSTileMatrixSet(CoreWMTSTileMatrixSet coreWMTSTileMatrixSet) {
    return createCoreElementFromHandle(nativeFromWMTSTileMatrixSet(coreWMTSTileMatrixSet != null ? coreWMTSTileMatrixSet.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWifiReading}.
   */
  public static CoreElement fromWifiReading(CoreWifiReading coreWifiReading) {
    return createCoreElementFromHandle(nativeFromWifiReading(coreWifiReading != null ? coreWifiReading.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWorldview}.
   */
  public static CoreElement fromWorldview(CoreWorldview coreWorldview) {
    return createCoreElementFromHandle(nativeFromWorldview(coreWorldview != null ? coreWorldview.getHandle() : 0));
  }

  /**
   * Returns the value in the element as a core aggregate field.
   *
   * @return the core aggregate field
   */
  public CoreAggregateField getValueAsAggregateField() {
    // Every getter reads this element's own handle through getHandle() and does no type check in
    // Java. The caller picks the getter, and it must match the kind of value the element holds; a
    // mismatch is handled only by the native call.
    return CoreAggregateField.createCoreAggregateFieldFromHandle(nativeGetValueAsAggregateField(getHandle()));
  }

  /**
   * Returns the value in the element as a core aggregate geo element.
   *
   * @return the core aggregate geo element
   */
  public CoreAggregateGeoElement getValueAsAggregateGeoElement() {
    return CoreAggregateGeoElement.createCoreAggregateGeoElementFromHandle(nativeGetValueAsAggregateGeoElement(getHandle()));
  }

  /**
   * Returns the value in the element as a core aggregation feature reduction.
   *
   * @return the core aggregation feature reduction
   */
  public CoreAggregationFeatureReduction getValueAsAggregationFeatureReduction() {
    // The cast is checked at run time. If the object built from the returned handle is not a
    // CoreAggregationFeatureReduction, this throws ClassCastException rather than returning a
    // wider type.
    return (CoreAggregationFeatureReduction) CoreAggregationFeatureReduction.createFromHandle(nativeGetValueAsAggregationFeatureReduction(getHandle()));
  }

  /**
   * Returns the value in the element as a core analysis.
   *
   * @return the core analysis
   */
  public CoreAnalysis getValueAsAnalysis() {
    return CoreAnalysis.createFromHandle(nativeGetValueAsAnalysis(getHandle()));
  }

  /**
   * Returns the value in the element as a core analysis overlay.
   *
   * @return the core analysis overlay
   */
  public CoreAnalysisOverlay getValueAsAnalysisOverlay() {
    return CoreAnalysisOverlay.createCoreAnalysisOverlayFromHandle(nativeGetValueAsAnalysisOverlay(getHandle()));
  }

  /**
   * Returns the value in the element as a core annotation sublayer.
   *
   * @return the core annotation sublayer
   */
  public CoreAnnotationSublayer getValueAsAnnotationSublayer() {
    return CoreAnnotationSublayer.createCoreAnnotationSublayerFromHandle(nativeGetValueAsAnnotationSublayer(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S credential.
   *
   * @return the core arc G I S credential
   */
  public CoreArcGISCredential getValueAsArcGISCredential() {
    return CoreArcGISCredential.createFromHandle(nativeGetValueAsArcGISCredential(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S feature.
   *
   * @return the core arc G I S feature
   */
  public CoreArcGISFeature getValueAsArcGISFeature() {
    return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeGetValueAsArcGISFeature(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S feature table.
   *
   * @return the core arc G I S feature table
   */
  public CoreArcGISFeatureTable getValueAsArcGISFeatureTable() {
    // This cast is checked at run time in the same way. If the handle yields some other table
    // kind, the call ends in ClassCastException rather than returning a CoreArcGISFeatureTable.
    return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeGetValueAsArcGISFeatureTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S sublayer.
   *
   * @return the core arc G I S sublayer
   */
  public CoreArcGISSublayer getValueAsArcGISSublayer() {
    return CoreArcGISSublayer.createFromHandle(nativeGetValueAsArcGISSublayer(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S token info.
   *
   * @return the core arc G I S token info
   */
  public CoreArcGISTokenInfo getValueAsArcGISTokenInfo() {
    return CoreArcGISTokenInfo.createCoreArcGISTokenInfoFromHandle(nativeGetValueAsArcGISTokenInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core arcade evaluation result.
   *
   * @return the core arcade evaluation result
   */
  public CoreArcadeEvaluationResult getValueAsArcadeEvaluationResult() {
    return CoreArcadeEvaluationResult.createCoreArcadeEvaluationResultFromHandle(nativeGetValueAsArcadeEvaluationResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core array.
   *
   * @return the core array
   */
  public CoreArray getValueAsArray() {
    return CoreArray.createFromHandle(nativeGetValueAsArray(getHandle()));
  }

  /**
   * Returns the value in the element as a core attachment.
   *
   * @return the core attachment
   */
  public CoreAttachment getValueAsAttachment() {
    return CoreAttachment.createCoreAttachmentFromHandle(nativeGetValueAsAttachment(getHandle()));
  }

  /**
   * Returns the value in the element as a core attribute parameter value.
   *
   * @return the core attribute parameter value
   */
  public CoreAttributeParameterValue getValueAsAttributeParameterValue() {
    return CoreAttributeParameterValue.createCoreAttributeParameterValueFromHandle(nativeGetValueAsAttributeParameterValue(getHandle()));
  }

  /**
   * Returns the value in the element as a core basemap style info.
   *
   * @return the core basemap style info
   */
  public CoreBasemapStyleInfo getValueAsBasemapStyleInfo() {
    return CoreBasemapStyleInfo.createCoreBasemapStyleInfoFromHandle(nativeGetValueAsBasemapStyleInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core basemap style language info.
   *
   * @return the core basemap style language info
   */
  public CoreBasemapStyleLanguageInfo getValueAsBasemapStyleLanguageInfo() {
    return CoreBasemapStyleLanguageInfo.createCoreBasemapStyleLanguageInfoFromHandle(nativeGetValueAsBasemapStyleLanguageInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core basemap style language strategy.
   *
   * @return the core basemap style language strategy
   */
  public CoreBasemapStyleLanguageStrategy getValueAsBasemapStyleLanguageStrategy() {
    // The native call yields a raw value that CoreBasemapStyleLanguageStrategy.fromValue maps to a
    // constant. This getter therefore returns an enum constant, not an object wrapped around a
    // handle.
    return CoreBasemapStyleLanguageStrategy.fromValue(nativeGetValueAsBasemapStyleLanguageStrategy(getHandle()));
  }

  /**
   * Returns the value in the element as a core beacon info.
   *
   * @return the core beacon info
   */
  public CoreBeaconInfo getValueAsBeaconInfo() {
    return CoreBeaconInfo.createCoreBeaconInfoFromHandle(nativeGetValueAsBeaconInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core bookmark.
   *
   * @return the core bookmark
   */
  public CoreBookmark getValueAsBookmark() {
    return CoreBookmark.createCoreBookmarkFromHandle(nativeGetValueAsBookmark(getHandle()));
  }

  /**
   * Returns the value in the element as a bool.
   *
   * @return the bool
   */
  public boolean getValueAsBool() {
    // The boolean comes straight from the native call, with no wrapper object created around it.
    return nativeGetValueAsBool(getHandle());
  }

  /**
   * Returns the value in the element as a buffer.
   *
   * @return the buffer
   */
  public byte[] getValueAsBuffer() {
    // The array is returned just as the native call produced it. Java adds no null or length check
    // before handing it to the caller.
    return nativeGetValueAsBuffer(getHandle());
  }

  /**
   * Returns the value in the element as a core chart image.
   *
   * @return the core chart image
   */
  public CoreChartImage getValueAsChartImage() {
    return CoreChartImage.createCoreChartImageFromHandle(nativeGetValueAsChartImage(getHandle()));
  }

  /**
   * Returns the value in the element as a core class break.
   *
   * @return the core class break
   */
  public CoreClassBreak getValueAsClassBreak() {
    return CoreClassBreak.createCoreClassBreakFromHandle(nativeGetValueAsClassBreak(getHandle()));
  }

  /**
   * Returns the value in the element as a client reference.
   *
   * @return the client reference
   */
  public Object getValueAsClientReference() {
    // The value comes back as a plain Object. Callers must cast it to whatever type was stored,
    // and a wrong cast fails only at the caller's cast, not here.
    return nativeGetValueAsClientReference(getHandle());
  }

  /**
   * Returns the value in the element as a core client response.
   *
   * @return the core client response
   */
  public CoreClientResponse getValueAsClientResponse() {
    return CoreClientResponse.createCoreClientResponseFromHandle(nativeGetValueAsClientResponse(getHandle()));
  }

  /**
   * Returns the value in the element as a core closest facility parameters.
   *
   * @return the core closest facility parameters
   */
  public CoreClosestFacilityParameters getValueAsClosestFacilityParameters() {
    return CoreClosestFacilityParameters.createCoreClosestFacilityParametersFromHandle(nativeGetValueAsClosestFacilityParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core closest facility result.
   *
   * @return the core closest facility result
   */
  public CoreClosestFacilityResult getValueAsClosestFacilityResult() {
    return CoreClosestFacilityResult.createCoreClosestFacilityResultFromHandle(nativeGetValueAsClosestFacilityResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core closest facility route.
   *
   * @return the core closest facility route
   */
  public CoreClosestFacilityRoute getValueAsClosestFacilityRoute() {
    return CoreClosestFacilityRoute.createCoreClosestFacilityRouteFromHandle(nativeGetValueAsClosestFacilityRoute(getHandle()));
  }

  /**
   * Returns the value in the element as a core coded value.
   *
   * @return the core coded value
   */
  public CoreCodedValue getValueAsCodedValue() {
    return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetValueAsCodedValue(getHandle()));
  }

  /**
   * Returns the value in the element as a core coded value description.
   *
   * @return the core coded value description
   */
  public CoreCodedValueDescription getValueAsCodedValueDescription() {
    return CoreCodedValueDescription.createCoreCodedValueDescriptionFromHandle(nativeGetValueAsCodedValueDescription(getHandle()));
  }

  /**
   * Returns the value in the element as a core color.
   *
   * @return the core color
   */
  public CoreColor getValueAsColor() {
    return CoreColor.createFromHandle(nativeGetValueAsColor(getHandle()));
  }

  /**
   * Returns the value in the element as a core contingency.
   *
   * @return the core contingency
   */
  public CoreContingency getValueAsContingency() {
    return CoreContingency.createCoreContingencyFromHandle(nativeGetValueAsContingency(getHandle()));
  }

  /**
   * Returns the value in the element as a core contingency constraint violation.
   *
   * @return the core contingency constraint violation
   */
  public CoreContingencyConstraintViolation getValueAsContingencyConstraintViolation() {
    return CoreContingencyConstraintViolation.createCoreContingencyConstraintViolationFromHandle(nativeGetValueAsContingencyConstraintViolation(getHandle()));
  }

  /**
   * Returns the value in the element as a core contingent value.
   *
   * @return the core contingent value
   */
  public CoreContingentValue getValueAsContingentValue() {
    return CoreContingentValue.createFromHandle(nativeGetValueAsContingentValue(getHandle()));
  }

  /**
   * Returns the value in the element as a core cost attribute.
   *
   * @return the core cost attribute
   */
  public CoreCostAttribute getValueAsCostAttribute() {
    return CoreCostAttribute.createCoreCostAttributeFromHandle(nativeGetValueAsCostAttribute(getHandle()));
  }

  /**
   * Returns the value in the element as a core date only.
   *
   * @return the core date only
   */
  public CoreDateOnly getValueAsDateOnly() {
    return CoreDateOnly.createCoreDateOnlyFromHandle(nativeGetValueAsDateOnly(getHandle()));
  }

  /**
   * Returns the value in the element as a core date time.
   *
   * @return the core date time
   */
  public CoreDateTime getValueAsDateTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetValueAsDateTime(getHandle()));
  }

  /**
   * Returns the value in the element as a core datum transformation.
   *
   * @return the core datum transformation
   */
  public CoreDatumTransformation getValueAsDatumTransformation() {
    return CoreDatumTransformation.createFromHandle(nativeGetValueAsDatumTransformation(getHandle()));
  }

  /**
   * Returns the value in the element as a core dictionary.
   *
   * @return the core dictionary
   */
  public CoreDictionary getValueAsDictionary() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetValueAsDictionary(getHandle()));
  }

  /**
   * Returns the value in the element as a core dictionary symbol style configuration.
   *
   * @return the core dictionary symbol style configuration
   */
  public CoreDictionarySymbolStyleConfiguration getValueAsDictionarySymbolStyleConfiguration() {
    return CoreDictionarySymbolStyleConfiguration.createCoreDictionarySymbolStyleConfigurationFromHandle(nativeGetValueAsDictionarySymbolStyleConfiguration(getHandle()));
  }

  /**
   * Returns the value in the element as a core direction event.
   *
   * @return the core direction event
   */
  public CoreDirectionEvent getValueAsDirectionEvent() {
    return CoreDirectionEvent.createCoreDirectionEventFromHandle(nativeGetValueAsDirectionEvent(getHandle()));
  }

  /**
   * Returns the value in the element as a core direction maneuver.
   *
   * @return the core direction maneuver
   */
  public CoreDirectionManeuver getValueAsDirectionManeuver() {
    return CoreDirectionManeuver.createCoreDirectionManeuverFromHandle(nativeGetValueAsDirectionManeuver(getHandle()));
  }

  /**
   * Returns the value in the element as a core direction message.
   *
   * @return the core direction message
   */
  public CoreDirectionMessage getValueAsDirectionMessage() {
    return CoreDirectionMessage.createCoreDirectionMessageFromHandle(nativeGetValueAsDirectionMessage(getHandle()));
  }

  /**
   * Returns the value in the element as a core display filter.
   *
   * @return the core display filter
   */
  public CoreDisplayFilter getValueAsDisplayFilter() {
    return CoreDisplayFilter.createFromHandle(nativeGetValueAsDisplayFilter(getHandle()));
  }

  /**
   * Returns the value in the element as a core distance symbol range.
   *
   * @return the core distance symbol range
   */
  public CoreDistanceSymbolRange getValueAsDistanceSymbolRange() {
    return CoreDistanceSymbolRange.createCoreDistanceSymbolRangeFromHandle(nativeGetValueAsDistanceSymbolRange(getHandle()));
  }

  /**
   * Returns the value in the element as a core domain.
   *
   * @return the core domain
   */
  public CoreDomain getValueAsDomain() {
    return CoreDomain.createFromHandle(nativeGetValueAsDomain(getHandle()));
  }

  /**
   * Returns the value in the element as a core download preplanned offline map parameters.
   *
   * @return the core download preplanned offline map parameters
   */
  public CoreDownloadPreplannedOfflineMapParameters getValueAsDownloadPreplannedOfflineMapParameters() {
    return CoreDownloadPreplannedOfflineMapParameters.createCoreDownloadPreplannedOfflineMapParametersFromHandle(nativeGetValueAsDownloadPreplannedOfflineMapParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core dynamic entity.
   *
   * @return the core dynamic entity
   */
  public CoreDynamicEntity getValueAsDynamicEntity() {
    return CoreDynamicEntity.createCoreDynamicEntityFromHandle(nativeGetValueAsDynamicEntity(getHandle()));
  }

  /**
   * Returns the value in the element as a core dynamic entity observation.
   *
   * @return the core dynamic entity observation
   */
  public CoreDynamicEntityObservation getValueAsDynamicEntityObservation() {
    return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetValueAsDynamicEntityObservation(getHandle()));
  }

  /**
   * Returns the value in the element as a core dynamic entity query result.
   *
   * @return the core dynamic entity query result
   */
  public CoreDynamicEntityQueryResult getValueAsDynamicEntityQueryResult() {
    return CoreDynamicEntityQueryResult.createCoreDynamicEntityQueryResultFromHandle(nativeGetValueAsDynamicEntityQueryResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core e n c dataset.
   *
   * @return the core e n c dataset
   */
  public CoreENCDataset getValueAsENCDataset() {
    return CoreENCDataset.createCoreENCDatasetFromHandle(nativeGetValueAsENCDataset(getHandle()));
  }

  /**
   * Returns the value in the element as a core e n c feature.
   *
   * @return the core e n c feature
   */
  public CoreENCFeature getValueAsENCFeature() {
    return CoreENCFeature.createCoreENCFeatureFromHandle(nativeGetValueAsENCFeature(getHandle()));
  }

  /**
   * Returns the value in the element as a core edit result.
   *
   * @return the core edit result
   */
  public CoreEditResult getValueAsEditResult() {
    return CoreEditResult.createFromHandle(nativeGetValueAsEditResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core elevation source.
   *
   * @return the core elevation source
   */
  public CoreElevationSource getValueAsElevationSource() {
    return CoreElevationSource.createFromHandle(nativeGetValueAsElevationSource(getHandle()));
  }

  /**
   * Returns the value in the element as a core error.
   *
   * @return the core error
   */
  public CoreError getValueAsError() {
    return CoreError.createCoreErrorFromHandle(nativeGetValueAsError(getHandle()));
  }

  /**
   * Returns the value in the element as a core estimate tile cache size result.
   *
   * @return the core estimate tile cache size result
   */
  public CoreEstimateTileCacheSizeResult getValueAsEstimateTileCacheSizeResult() {
    return CoreEstimateTileCacheSizeResult.createCoreEstimateTileCacheSizeResultFromHandle(nativeGetValueAsEstimateTileCacheSizeResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core export tile cache parameters.
   *
   * @return the core export tile cache parameters
   */
  public CoreExportTileCacheParameters getValueAsExportTileCacheParameters() {
    return CoreExportTileCacheParameters.createCoreExportTileCacheParametersFromHandle(nativeGetValueAsExportTileCacheParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core export vector tiles parameters.
   *
   * @return the core export vector tiles parameters
   */
  public CoreExportVectorTilesParameters getValueAsExportVectorTilesParameters() {
    return CoreExportVectorTilesParameters.createCoreExportVectorTilesParametersFromHandle(nativeGetValueAsExportVectorTilesParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core extension license.
   *
   * @return the core extension license
   */
  public CoreExtensionLicense getValueAsExtensionLicense() {
    return CoreExtensionLicense.createCoreExtensionLicenseFromHandle(nativeGetValueAsExtensionLicense(getHandle()));
  }

  /**
   * Returns the value in the element as a core facility.
   *
   * @return the core facility
   */
  public CoreFacility getValueAsFacility() {
    return CoreFacility.createCoreFacilityFromHandle(nativeGetValueAsFacility(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature.
   *
   * @return the core feature
   */
  public CoreFeature getValueAsFeature() {
    return CoreFeature.createFromHandle(nativeGetValueAsFeature(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature collection table.
   *
   * @return the core feature collection table
   */
  public CoreFeatureCollectionTable getValueAsFeatureCollectionTable() {
    return CoreFeatureCollectionTable.createCoreFeatureCollectionTableFromHandle(nativeGetValueAsFeatureCollectionTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature edit result.
   *
   * @return the core feature edit result
   */
  public CoreFeatureEditResult getValueAsFeatureEditResult() {
    return CoreFeatureEditResult.createCoreFeatureEditResultFromHandle(nativeGetValueAsFeatureEditResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature query result.
   *
   * @return the core feature query result
   */
  public CoreFeatureQueryResult getValueAsFeatureQueryResult() {
    return CoreFeatureQueryResult.createCoreFeatureQueryResultFromHandle(nativeGetValueAsFeatureQueryResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature subtype.
   *
   * @return the core feature subtype
   */
  public CoreFeatureSubtype getValueAsFeatureSubtype() {
    return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetValueAsFeatureSubtype(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature table.
   *
   * @return the core feature table
   */
  public CoreFeatureTable getValueAsFeatureTable() {
    return CoreFeatureTable.createFromHandle(nativeGetValueAsFeatureTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature table edit result.
   *
   * @return the core feature table edit result
   */
  public CoreFeatureTableEditResult getValueAsFeatureTableEditResult() {
    return CoreFeatureTableEditResult.createCoreFeatureTableEditResultFromHandle(nativeGetValueAsFeatureTableEditResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature template.
   *
   * @return the core feature template
   */
  public CoreFeatureTemplate getValueAsFeatureTemplate() {
    return CoreFeatureTemplate.createCoreFeatureTemplateFromHandle(nativeGetValueAsFeatureTemplate(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature type.
   *
   * @return the core feature type
   */
  public CoreFeatureType getValueAsFeatureType() {
    return CoreFeatureType.createCoreFeatureTypeFromHandle(nativeGetValueAsFeatureType(getHandle()));
  }

  /**
   * Returns the value in the element as a core field.
   *
   * @return the core field
   */
  public CoreField getValueAsField() {
    return CoreField.createCoreFieldFromHandle(nativeGetValueAsField(getHandle()));
  }

  /**
   * Returns the value in the element as a core field description.
   *
   * @return the core field description
   */
  public CoreFieldDescription getValueAsFieldDescription() {
    return CoreFieldDescription.createCoreFieldDescriptionFromHandle(nativeGetValueAsFieldDescription(getHandle()));
  }

  /**
   * Returns the value in the element as a core field group.
   *
   * @return the core field group
   */
  public CoreFieldGroup getValueAsFieldGroup() {
    return CoreFieldGroup.createCoreFieldGroupFromHandle(nativeGetValueAsFieldGroup(getHandle()));
  }

  /**
   * Returns the value in the element as a float32.
   *
   * @return the float32
   */
  public float getValueAsFloat32() {
    // A float32 maps to a Java float. The value is returned without widening to double.
    return nativeGetValueAsFloat32(getHandle());
  }

  /**
   * Returns the value in the element as a float64.
   *
   * @return the float64
   */
  public double getValueAsFloat64() {
    // A float64 maps to a Java double.
    return nativeGetValueAsFloat64(getHandle());
  }

  /**
   * Returns the value in the element as a core floor facility.
   *
   * @return the core floor facility
   */
  public CoreFloorFacility getValueAsFloorFacility() {
    return CoreFloorFacility.createCoreFloorFacilityFromHandle(nativeGetValueAsFloorFacility(getHandle()));
  }

  /**
   * Returns the value in the element as a core floor level.
   *
   * @return the core floor level
   */
  public CoreFloorLevel getValueAsFloorLevel() {
    return CoreFloorLevel.createCoreFloorLevelFromHandle(nativeGetValueAsFloorLevel(getHandle()));
  }

  /**
   * Returns the value in the element as a core floor site.
   *
   * @return the core floor site
   */
  public CoreFloorSite getValueAsFloorSite() {
    return CoreFloorSite.createCoreFloorSiteFromHandle(nativeGetValueAsFloorSite(getHandle()));
  }

  /**
   * Returns the value in the element as a core form attachment.
   *
   * @return the core form attachment
   */
  public CoreFormAttachment getValueAsFormAttachment() {
    return CoreFormAttachment.createCoreFormAttachmentFromHandle(nativeGetValueAsFormAttachment(getHandle()));
  }

  /**
   * Returns the value in the element as a core form element.
   *
   * @return the core form element
   */
  public CoreFormElement getValueAsFormElement() {
    return CoreFormElement.createFromHandle(nativeGetValueAsFormElement(getHandle()));
  }

  /**
   * Returns the value in the element as a core form expression evaluation error.
   *
   * @return the core form expression evaluation error
   */
  public CoreFormExpressionEvaluationError getValueAsFormExpressionEvaluationError() {
    return CoreFormExpressionEvaluationError.createCoreFormExpressionEvaluationErrorFromHandle(nativeGetValueAsFormExpressionEvaluationError(getHandle()));
  }

  /**
   * Returns the value in the element as a core g u i d.
   *
   * @return the core g u i d
   */
  public CoreGUID getValueAsGUID() {
    return CoreGUID.createCoreGUIDFromHandle(nativeGetValueAsGUID(getHandle()));
  }

  /**
   * Returns the value in the element as a core generate geodatabase parameters.
   *
   * @return the core generate geodatabase parameters
   */
  public CoreGenerateGeodatabaseParameters getValueAsGenerateGeodatabaseParameters() {
    return CoreGenerateGeodatabaseParameters.createCoreGenerateGeodatabaseParametersFromHandle(nativeGetValueAsGenerateGeodatabaseParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core generate layer option.
   *
   * @return the core generate layer option
   */
  public CoreGenerateLayerOption getValueAsGenerateLayerOption() {
    return CoreGenerateLayerOption.createCoreGenerateLayerOptionFromHandle(nativeGetValueAsGenerateLayerOption(getHandle()));
  }

  /**
   * Returns the value in the element as a core generate offline map parameter overrides.
   *
   * @return the core generate offline map parameter overrides
   */
  public CoreGenerateOfflineMapParameterOverrides getValueAsGenerateOfflineMapParameterOverrides() {
    return CoreGenerateOfflineMapParameterOverrides.createCoreGenerateOfflineMapParameterOverridesFromHandle(nativeGetValueAsGenerateOfflineMapParameterOverrides(getHandle()));
  }

  /**
   * Returns the value in the element as a core generate offline map parameters.
   *
   * @return the core generate offline map parameters
   */
  public CoreGenerateOfflineMapParameters getValueAsGenerateOfflineMapParameters() {
    return CoreGenerateOfflineMapParameters.createCoreGenerateOfflineMapParametersFromHandle(nativeGetValueAsGenerateOfflineMapParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core geo package feature table.
   *
   * @return the core geo package feature table
   */
  public CoreGeoPackageFeatureTable getValueAsGeoPackageFeatureTable() {
    return CoreGeoPackageFeatureTable.createCoreGeoPackageFeatureTableFromHandle(nativeGetValueAsGeoPackageFeatureTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core geo package raster.
   *
   * @return the core geo package raster
   */
  public CoreGeoPackageRaster getValueAsGeoPackageRaster() {
    return CoreGeoPackageRaster.createCoreGeoPackageRasterFromHandle(nativeGetValueAsGeoPackageRaster(getHandle()));
  }

  /**
   * Returns the value in the element as a core geocode result.
   *
   * @return the core geocode result
   */
  public CoreGeocodeResult getValueAsGeocodeResult() {
    return CoreGeocodeResult.createCoreGeocodeResultFromHandle(nativeGetValueAsGeocodeResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core geodatabase.
   *
   * @return the core geodatabase
   */
  public CoreGeodatabase getValueAsGeodatabase() {
    return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetValueAsGeodatabase(getHandle()));
  }

  /**
   * Returns the value in the element as a core geodatabase delta info.
   *
   * @return the core geodatabase delta info
   */
  public CoreGeodatabaseDeltaInfo getValueAsGeodatabaseDeltaInfo() {
    return CoreGeodatabaseDeltaInfo.createCoreGeodatabaseDeltaInfoFromHandle(nativeGetValueAsGeodatabaseDeltaInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core geodatabase feature table.
   *
   * @return the core geodatabase feature table
   */
  public CoreGeodatabaseFeatureTable getValueAsGeodatabaseFeatureTable() {
    return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeGetValueAsGeodatabaseFeatureTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core geographic transformation step.
   *
   * @return the core geographic transformation step
   */
  public CoreGeographicTransformationStep getValueAsGeographicTransformationStep() {
    return CoreGeographicTransformationStep.createCoreGeographicTransformationStepFromHandle(nativeGetValueAsGeographicTransformationStep(getHandle()));
  }

  /**
   * Returns the value in the element as a core geometric effect.
   *
   * @return the core geometric effect
   */
  public CoreGeometricEffect getValueAsGeometricEffect() {
    return CoreGeometricEffect.createFromHandle(nativeGetValueAsGeometricEffect(getHandle()));
  }

  /**
   * Returns the value in the element as a core geometry.
   *
   * @return the core geometry
   */
  public CoreGeometry getValueAsGeometry() {
    return CoreGeometry.createFromHandle(nativeGetValueAsGeometry(getHandle()));
  }

  /**
   * Returns the value in the element as a core geometry editor element.
   *
   * @return the core geometry editor element
   */
  public CoreGeometryEditorElement getValueAsGeometryEditorElement() {
    return CoreGeometryEditorElement.createFromHandle(nativeGetValueAsGeometryEditorElement(getHandle()));
  }

  /**
   * Returns the value in the element as a core geoprocessing feature set.
   *
   * @return the core geoprocessing feature set
   */
  public CoreGeoprocessingFeatureSet getValueAsGeoprocessingFeatureSet() {
    return CoreGeoprocessingFeatureSet.createCoreGeoprocessingFeatureSetFromHandle(nativeGetValueAsGeoprocessingFeatureSet(getHandle()));
  }

  /**
   * Returns the value in the element as a core geoprocessing parameter.
   *
   * @return the core geoprocessing parameter
   */
  public CoreGeoprocessingParameter getValueAsGeoprocessingParameter() {
    return CoreGeoprocessingParameter.createFromHandle(nativeGetValueAsGeoprocessingParameter(getHandle()));
  }

  /**
   * Returns the value in the element as a core geoprocessing parameter info.
   *
   * @return the core geoprocessing parameter info
   */
  public CoreGeoprocessingParameterInfo getValueAsGeoprocessingParameterInfo() {
    return CoreGeoprocessingParameterInfo.createCoreGeoprocessingParameterInfoFromHandle(nativeGetValueAsGeoprocessingParameterInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core geoprocessing parameters.
   *
   * @return the core geoprocessing parameters
   */
  public CoreGeoprocessingParameters getValueAsGeoprocessingParameters() {
    return CoreGeoprocessingParameters.createCoreGeoprocessingParametersFromHandle(nativeGetValueAsGeoprocessingParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core geotrigger.
   *
   * @return the core geotrigger
   */
  public CoreGeotrigger getValueAsGeotrigger() {
    return CoreGeotrigger.createFromHandle(nativeGetValueAsGeotrigger(getHandle()));
  }

  /**
   * Returns the value in the element as a core graphic.
   *
   * @return the core graphic
   */
  public CoreGraphic getValueAsGraphic() {
    return CoreGraphic.createCoreGraphicFromHandle(nativeGetValueAsGraphic(getHandle()));
  }

  /**
   * Returns the value in the element as a core graphics overlay.
   *
   * @return the core graphics overlay
   */
  public CoreGraphicsOverlay getValueAsGraphicsOverlay() {
    return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetValueAsGraphicsOverlay(getHandle()));
  }

  /**
   * Returns the value in the element as a core horizontal vertical transformation step.
   *
   * @return the core horizontal vertical transformation step
   */
  public CoreHorizontalVerticalTransformationStep getValueAsHorizontalVerticalTransformationStep() {
    return CoreHorizontalVerticalTransformationStep.createCoreHorizontalVerticalTransformationStepFromHandle(nativeGetValueAsHorizontalVerticalTransformationStep(getHandle()));
  }

  /**
   * Returns the value in the element as a core IAP configuration.
   *
   * @return the core IAP configuration
   */
  public CoreIAPConfiguration getValueAsIAPConfiguration() {
    return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeGetValueAsIAPConfiguration(getHandle()));
  }

  /**
   * Returns the value in the element as a core IAP credential.
   *
   * @return the core IAP credential
   */
  public CoreIAPCredential getValueAsIAPCredential() {
    return CoreIAPCredential.createCoreIAPCredentialFromHandle(nativeGetValueAsIAPCredential(getHandle()));
  }

  /**
   * Returns the value in the element as a core IAP token info.
   *
   * @return the core IAP token info
   */
  public CoreIAPTokenInfo getValueAsIAPTokenInfo() {
    return CoreIAPTokenInfo.createCoreIAPTokenInfoFromHandle(nativeGetValueAsIAPTokenInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core id info.
   *
   * @return the core id info
   */
  public CoreIdInfo getValueAsIdInfo() {
    return CoreIdInfo.createFromHandle(nativeGetValueAsIdInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core identify geometry editor result.
   *
   * @return the core identify geometry editor result
   */
  public CoreIdentifyGeometryEditorResult getValueAsIdentifyGeometryEditorResult() {
    return CoreIdentifyGeometryEditorResult.createCoreIdentifyGeometryEditorResultFromHandle(nativeGetValueAsIdentifyGeometryEditorResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core identify graphics overlay result.
   *
   * @return the core identify graphics overlay result
   */
  public CoreIdentifyGraphicsOverlayResult getValueAsIdentifyGraphicsOverlayResult() {
    return CoreIdentifyGraphicsOverlayResult.createCoreIdentifyGraphicsOverlayResultFromHandle(nativeGetValueAsIdentifyGraphicsOverlayResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core identify layer result.
   *
   * @return the core identify layer result
   */
  public CoreIdentifyLayerResult getValueAsIdentifyLayerResult() {
    return CoreIdentifyLayerResult.createCoreIdentifyLayerResultFromHandle(nativeGetValueAsIdentifyLayerResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core image.
   *
   * @return the core image
   */
  public CoreImage getValueAsImage() {
    return CoreImage.createCoreImageFromHandle(nativeGetValueAsImage(getHandle()));
  }

  /**
   * Returns the value in the element as a core image frame.
   *
   * @return the core image frame
   */
  public CoreImageFrame getValueAsImageFrame() {
    return CoreImageFrame.createCoreImageFrameFromHandle(nativeGetValueAsImageFrame(getHandle()));
  }

  /**
   * Returns the value in the element as a core image overlay.
   *
   * @return the core image overlay
   */
  public CoreImageOverlay getValueAsImageOverlay() {
    return CoreImageOverlay.createCoreImageOverlayFromHandle(nativeGetValueAsImageOverlay(getHandle()));
  }

  /**
   * Returns the value in the element as a core incident.
   *
   * @return the core incident
   */
  public CoreIncident getValueAsIncident() {
    return CoreIncident.createCoreIncidentFromHandle(nativeGetValueAsIncident(getHandle()));
  }

  /**
   * Returns the value in the element as an int 16.
   *
   * @return the int 16
   */
  public short getValueAsInt16() {
    return nativeGetValueAsInt16(getHandle());
  }

  /**
   * Returns the value in the element as an int 32.
   *
   * @return the int 32
   */
  public int getValueAsInt32() {
    return nativeGetValueAsInt32(getHandle());
  }

  /**
   * Returns the value in the element as an int 64.
   *
   * @return the int 64
   */
  public long getValueAsInt64() {
    return nativeGetValueAsInt64(getHandle());
  }

  /**
   * Returns the value in the element as an int 8.
   *
   * @return the int 8
   */
  public byte getValueAsInt8() {
    return nativeGetValueAsInt8(getHandle());
  }

  /**
   * Returns the value in the element as a core item resource cache.
   *
   * @return the core item resource cache
   */
  public CoreItemResourceCache getValueAsItemResourceCache() {
    return CoreItemResourceCache.createCoreItemResourceCacheFromHandle(nativeGetValueAsItemResourceCache(getHandle()));
  }

  /**
   * Returns the value in the element as a core job.
   *
   * @return the core job
   */
  public CoreJob getValueAsJob() {
    return CoreJob.createFromHandle(nativeGetValueAsJob(getHandle()));
  }

  /**
   * Returns the value in the element as a core job message.
   *
   * @return the core job message
   */
  public CoreJobMessage getValueAsJobMessage() {
    return CoreJobMessage.createCoreJobMessageFromHandle(nativeGetValueAsJobMessage(getHandle()));
  }

  /**
   * Returns the value in the element as a core KML geometry.
   *
   * @return the core KML geometry
   */
  public CoreKMLGeometry getValueAsKMLGeometry() {
    return CoreKMLGeometry.createFromHandle(nativeGetValueAsKMLGeometry(getHandle()));
  }

  /**
   * Returns the value in the element as a core KML node.
   *
   * @return the core KML node
   */
  public CoreKMLNode getValueAsKMLNode() {
    return CoreKMLNode.createFromHandle(nativeGetValueAsKMLNode(getHandle()));
  }

  /**
   * Returns the value in the element as a core KML schema.
   *
   * @return the core KML schema
   */
  public CoreKMLSchema getValueAsKMLSchema() {
    return CoreKMLSchema.createCoreKMLSchemaFromHandle(nativeGetValueAsKMLSchema(getHandle()));
  }

  /**
   * Returns the value in the element as a core KML schema data.
   *
   * @return the core KML schema data
   */
  public CoreKMLSchemaData getValueAsKMLSchemaData() {
    return CoreKMLSchemaData.createCoreKMLSchemaDataFromHandle(nativeGetValueAsKMLSchemaData(getHandle()));
  }

  /**
   * Returns the value in the element as a core KML simple field.
   *
   * @return the core KML simple field
   */
  public CoreKMLSimpleField getValueAsKMLSimpleField() {
    return CoreKMLSimpleField.createCoreKMLSimpleFieldFromHandle(nativeGetValueAsKMLSimpleField(getHandle()));
  }

  /**
   * Returns the value in the element as a core KML track.
   *
   * @return the core KML track
   */
  public CoreKMLTrack getValueAsKMLTrack() {
    return CoreKMLTrack.createCoreKMLTrackFromHandle(nativeGetValueAsKMLTrack(getHandle()));
  }

  /**
   * Returns the value in the element as a core KML track element.
   *
   * @return the core KML track element
   */
  public CoreKMLTrackElement getValueAsKMLTrackElement() {
    return CoreKMLTrackElement.createCoreKMLTrackElementFromHandle(nativeGetValueAsKMLTrackElement(getHandle()));
  }

  /**
   * Returns the value in the element as a core label definition.
   *
   * @return the core label definition
   */
  public CoreLabelDefinition getValueAsLabelDefinition() {
    return CoreLabelDefinition.createCoreLabelDefinitionFromHandle(nativeGetValueAsLabelDefinition(getHandle()));
  }

  /**
   * Returns the value in the element as a core label stack separator.
   *
   * @return the core label stack separator
   */
  public CoreLabelStackSeparator getValueAsLabelStackSeparator() {
    return CoreLabelStackSeparator.createCoreLabelStackSeparatorFromHandle(nativeGetValueAsLabelStackSeparator(getHandle()));
  }

  /**
   * Returns the value in the element as a core labeling info.
   *
   * @return the core labeling info
   */
  public CoreLabelingInfo getValueAsLabelingInfo() {
    return CoreLabelingInfo.createCoreLabelingInfoFromHandle(nativeGetValueAsLabelingInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core layer.
   *
   * @return the core layer
   */
  public CoreLayer getValueAsLayer() {
    return CoreLayer.createFromHandle(nativeGetValueAsLayer(getHandle()));
  }

  /**
   * Returns the value in the element as a core legend info.
   *
   * @return the core legend info
   */
  public CoreLegendInfo getValueAsLegendInfo() {
    return CoreLegendInfo.createCoreLegendInfoFromHandle(nativeGetValueAsLegendInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core level of detail.
   *
   * @return the core level of detail
   */
  public CoreLevelOfDetail getValueAsLevelOfDetail() {
    return CoreLevelOfDetail.createCoreLevelOfDetailFromHandle(nativeGetValueAsLevelOfDetail(getHandle()));
  }

  /**
   * Returns the value in the element as a core license info.
   *
   * @return the core license info
   */
  public CoreLicenseInfo getValueAsLicenseInfo() {
    return CoreLicenseInfo.createCoreLicenseInfoFromHandle(nativeGetValueAsLicenseInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core license status.
   *
   * @return the core license status
   */
  public CoreLicenseStatus getValueAsLicenseStatus() {
    return CoreLicenseStatus.fromValue(nativeGetValueAsLicenseStatus(getHandle()));
  }

  /**
   * Returns the value in the element as a core local feature edit.
   *
   * @return the core local feature edit
   */
  public CoreLocalFeatureEdit getValueAsLocalFeatureEdit() {
    return CoreLocalFeatureEdit.createCoreLocalFeatureEditFromHandle(nativeGetValueAsLocalFeatureEdit(getHandle()));
  }

  /**
   * Returns the value in the element as a core local feature edits result.
   *
   * @return the core local feature edits result
   */
  public CoreLocalFeatureEditsResult getValueAsLocalFeatureEditsResult() {
    return CoreLocalFeatureEditsResult.createCoreLocalFeatureEditsResultFromHandle(nativeGetValueAsLocalFeatureEditsResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core location.
   *
   * @return the core location
   */
  public CoreLocation getValueAsLocation() {
    return CoreLocation.createFromHandle(nativeGetValueAsLocation(getHandle()));
  }

  /**
   * Returns the value in the element as a core locator attribute.
   *
   * @return the core locator attribute
   */
  public CoreLocatorAttribute getValueAsLocatorAttribute() {
    return CoreLocatorAttribute.createCoreLocatorAttributeFromHandle(nativeGetValueAsLocatorAttribute(getHandle()));
  }

  /**
   * Returns the value in the element as a core map.
   *
   * @return the core map
   */
  public CoreMap getValueAsMap() {
    return CoreMap.createCoreMapFromHandle(nativeGetValueAsMap(getHandle()));
  }

  /**
   * Returns the value in the element as a core map service image format.
   *
   * @return the core map service image format
   */
  public CoreMapServiceImageFormat getValueAsMapServiceImageFormat() {
    return CoreMapServiceImageFormat.fromValue(nativeGetValueAsMapServiceImageFormat(getHandle()));
  }

  /**
   * Returns the value in the element as a core NMEA satellite info.
   *
   * @return the core NMEA satellite info
   */
  public CoreNMEASatelliteInfo getValueAsNMEASatelliteInfo() {
    return CoreNMEASatelliteInfo.createCoreNMEASatelliteInfoFromHandle(nativeGetValueAsNMEASatelliteInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core o auth application credential.
   *
   * @return the core o auth application credential
   */
  public CoreOAuthApplicationCredential getValueAsOAuthApplicationCredential() {
    return CoreOAuthApplicationCredential.createCoreOAuthApplicationCredentialFromHandle(nativeGetValueAsOAuthApplicationCredential(getHandle()));
  }

  /**
   * Returns the value in the element as a core o auth application token info.
   *
   * @return the core o auth application token info
   */
  public CoreOAuthApplicationTokenInfo getValueAsOAuthApplicationTokenInfo() {
    return CoreOAuthApplicationTokenInfo.createCoreOAuthApplicationTokenInfoFromHandle(nativeGetValueAsOAuthApplicationTokenInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core o auth user credential.
   *
   * @return the core o auth user credential
   */
  public CoreOAuthUserCredential getValueAsOAuthUserCredential() {
    return CoreOAuthUserCredential.createCoreOAuthUserCredentialFromHandle(nativeGetValueAsOAuthUserCredential(getHandle()));
  }

  /**
   * Returns the value in the element as a core o auth user token info.
   *
   * @return the core o auth user token info
   */
  public CoreOAuthUserTokenInfo getValueAsOAuthUserTokenInfo() {
    return CoreOAuthUserTokenInfo.createCoreOAuthUserTokenInfoFromHandle(nativeGetValueAsOAuthUserTokenInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core OGC feature collection info.
   *
   * @return the core OGC feature collection info
   */
  public CoreOGCFeatureCollectionInfo getValueAsOGCFeatureCollectionInfo() {
    return CoreOGCFeatureCollectionInfo.createCoreOGCFeatureCollectionInfoFromHandle(nativeGetValueAsOGCFeatureCollectionInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core OGC feature collection table.
   *
   * @return the core OGC feature collection table
   */
  public CoreOGCFeatureCollectionTable getValueAsOGCFeatureCollectionTable() {
    return CoreOGCFeatureCollectionTable.createCoreOGCFeatureCollectionTableFromHandle(nativeGetValueAsOGCFeatureCollectionTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core offline capability.
   *
   * @return the core offline capability
   */
  public CoreOfflineCapability getValueAsOfflineCapability() {
    return CoreOfflineCapability.createCoreOfflineCapabilityFromHandle(nativeGetValueAsOfflineCapability(getHandle()));
  }

  /**
   * Returns the value in the element as a core offline map capabilities.
   *
   * @return the core offline map capabilities
   */
  public CoreOfflineMapCapabilities getValueAsOfflineMapCapabilities() {
    return CoreOfflineMapCapabilities.createCoreOfflineMapCapabilitiesFromHandle(nativeGetValueAsOfflineMapCapabilities(getHandle()));
  }

  /**
   * Returns the value in the element as a core offline map parameters key.
   *
   * @return the core offline map parameters key
   */
  public CoreOfflineMapParametersKey getValueAsOfflineMapParametersKey() {
    return CoreOfflineMapParametersKey.createCoreOfflineMapParametersKeyFromHandle(nativeGetValueAsOfflineMapParametersKey(getHandle()));
  }

  /**
   * Returns the value in the element as a core offline map sync layer result.
   *
   * @return the core offline map sync layer result
   */
  public CoreOfflineMapSyncLayerResult getValueAsOfflineMapSyncLayerResult() {
    return CoreOfflineMapSyncLayerResult.createCoreOfflineMapSyncLayerResultFromHandle(nativeGetValueAsOfflineMapSyncLayerResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core offline map sync parameters.
   *
   * @return the core offline map sync parameters
   */
  public CoreOfflineMapSyncParameters getValueAsOfflineMapSyncParameters() {
    return CoreOfflineMapSyncParameters.createCoreOfflineMapSyncParametersFromHandle(nativeGetValueAsOfflineMapSyncParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core offline map updates info.
   *
   * @return the core offline map updates info
   */
  public CoreOfflineMapUpdatesInfo getValueAsOfflineMapUpdatesInfo() {
    return CoreOfflineMapUpdatesInfo.createCoreOfflineMapUpdatesInfoFromHandle(nativeGetValueAsOfflineMapUpdatesInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core order by.
   *
   * @return the core order by
   */
  public CoreOrderBy getValueAsOrderBy() {
    return CoreOrderBy.createCoreOrderByFromHandle(nativeGetValueAsOrderBy(getHandle()));
  }

  /**
   * Returns the value in the element as a core point barrier.
   *
   * @return the core point barrier
   */
  public CorePointBarrier getValueAsPointBarrier() {
    return CorePointBarrier.createCorePointBarrierFromHandle(nativeGetValueAsPointBarrier(getHandle()));
  }

  /**
   * Returns the value in the element as a core polygon barrier.
   *
   * @return the core polygon barrier
   */
  public CorePolygonBarrier getValueAsPolygonBarrier() {
    return CorePolygonBarrier.createCorePolygonBarrierFromHandle(nativeGetValueAsPolygonBarrier(getHandle()));
  }

  /**
   * Returns the value in the element as a core polyline barrier.
   *
   * @return the core polyline barrier
   */
  public CorePolylineBarrier getValueAsPolylineBarrier() {
    return CorePolylineBarrier.createCorePolylineBarrierFromHandle(nativeGetValueAsPolylineBarrier(getHandle()));
  }

  /**
   * Returns the value in the element as a core popup.
   *
   * @return the core popup
   */
  public CorePopup getValueAsPopup() {
    return CorePopup.createCorePopupFromHandle(nativeGetValueAsPopup(getHandle()));
  }

  /**
   * Returns the value in the element as a core popup attachment.
   *
   * @return the core popup attachment
   */
  public CorePopupAttachment getValueAsPopupAttachment() {
    return CorePopupAttachment.createCorePopupAttachmentFromHandle(nativeGetValueAsPopupAttachment(getHandle()));
  }

  /**
   * Returns the value in the element as a core popup element.
   *
   * @return the core popup element
   */
  public CorePopupElement getValueAsPopupElement() {
    return CorePopupElement.createFromHandle(nativeGetValueAsPopupElement(getHandle()));
  }

  /**
   * Returns the value in the element as a core popup expression.
   *
   * @return the core popup expression
   */
  public CorePopupExpression getValueAsPopupExpression() {
    return CorePopupExpression.createCorePopupExpressionFromHandle(nativeGetValueAsPopupExpression(getHandle()));
  }

  /**
   * Returns the value in the element as a core popup expression evaluation.
   *
   * @return the core popup expression evaluation
   */
  public CorePopupExpressionEvaluation getValueAsPopupExpressionEvaluation() {
    return CorePopupExpressionEvaluation.createCorePopupExpressionEvaluationFromHandle(nativeGetValueAsPopupExpressionEvaluation(getHandle()));
  }

  /**
   * Returns the value in the element as a core popup field.
   *
   * @return the core popup field
   */
  public CorePopupField getValueAsPopupField() {
    return CorePopupField.createCorePopupFieldFromHandle(nativeGetValueAsPopupField(getHandle()));
  }

  /**
   * Returns the value in the element as a core popup media.
   *
   * @return the core popup media
   */
  public CorePopupMedia getValueAsPopupMedia() {
    return CorePopupMedia.createCorePopupMediaFromHandle(nativeGetValueAsPopupMedia(getHandle()));
  }

  /**
   * Returns the value in the element as a core popup related features sort order.
   *
   * @return the core popup related features sort order
   */
  public CorePopupRelatedFeaturesSortOrder getValueAsPopupRelatedFeaturesSortOrder() {
    return CorePopupRelatedFeaturesSortOrder.createCorePopupRelatedFeaturesSortOrderFromHandle(nativeGetValueAsPopupRelatedFeaturesSortOrder(getHandle()));
  }

  /**
   * Returns the value in the element as a core portal.
   *
   * @return the core portal
   */
  public CorePortal getValueAsPortal() {
    return CorePortal.createCorePortalFromHandle(nativeGetValueAsPortal(getHandle()));
  }

  /**
   * Returns the value in the element as a core portal item.
   *
   * @return the core portal item
   */
  public CorePortalItem getValueAsPortalItem() {
    return CorePortalItem.createCorePortalItemFromHandle(nativeGetValueAsPortalItem(getHandle()));
  }

  /**
   * Returns the value in the element as a core preplanned map area.
   *
   * @return the core preplanned map area
   */
  public CorePreplannedMapArea getValueAsPreplannedMapArea() {
    return CorePreplannedMapArea.createCorePreplannedMapAreaFromHandle(nativeGetValueAsPreplannedMapArea(getHandle()));
  }

  /**
   * Returns the value in the element as a core query parameters.
   *
   * @return the core query parameters
   */
  public CoreQueryParameters getValueAsQueryParameters() {
    return CoreQueryParameters.createCoreQueryParametersFromHandle(nativeGetValueAsQueryParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core raster cell.
   *
   * @return the core raster cell
   */
  public CoreRasterCell getValueAsRasterCell() {
    return CoreRasterCell.createCoreRasterCellFromHandle(nativeGetValueAsRasterCell(getHandle()));
  }

  /**
   * Returns the value in the element as a core related feature query result.
   *
   * @return the core related feature query result
   */
  public CoreRelatedFeatureQueryResult getValueAsRelatedFeatureQueryResult() {
    return CoreRelatedFeatureQueryResult.createCoreRelatedFeatureQueryResultFromHandle(nativeGetValueAsRelatedFeatureQueryResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core relationship constraint violation.
   *
   * @return the core relationship constraint violation
   */
  public CoreRelationshipConstraintViolationType getValueAsRelationshipConstraintViolation() {
    return CoreRelationshipConstraintViolationType.fromValue(nativeGetValueAsRelationshipConstraintViolation(getHandle()));
  }

  /**
   * Returns the value in the element as a core relationship info.
   *
   * @return the core relationship info
   */
  public CoreRelationshipInfo getValueAsRelationshipInfo() {
    return CoreRelationshipInfo.createCoreRelationshipInfoFromHandle(nativeGetValueAsRelationshipInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core rendering rule info.
   *
   * @return the core rendering rule info
   */
  public CoreRenderingRuleInfo getValueAsRenderingRuleInfo() {
    return CoreRenderingRuleInfo.createCoreRenderingRuleInfoFromHandle(nativeGetValueAsRenderingRuleInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core request attachment.
   *
   * @return the core request attachment
   */
  public CoreRequestAttachment getValueAsRequestAttachment() {
    return CoreRequestAttachment.createCoreRequestAttachmentFromHandle(nativeGetValueAsRequestAttachment(getHandle()));
  }

  /**
   * Returns the value in the element as a core restriction attribute.
   *
   * @return the core restriction attribute
   */
  public CoreRestrictionAttribute getValueAsRestrictionAttribute() {
    return CoreRestrictionAttribute.createCoreRestrictionAttributeFromHandle(nativeGetValueAsRestrictionAttribute(getHandle()));
  }

  /**
   * Returns the value in the element as a core route.
   *
   * @return the core route
   */
  public CoreRoute getValueAsRoute() {
    return CoreRoute.createCoreRouteFromHandle(nativeGetValueAsRoute(getHandle()));
  }

  /**
   * Returns the value in the element as a core route parameters.
   *
   * @return the core route parameters
   */
  public CoreRouteParameters getValueAsRouteParameters() {
    return CoreRouteParameters.createCoreRouteParametersFromHandle(nativeGetValueAsRouteParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core route result.
   *
   * @return the core route result
   */
  public CoreRouteResult getValueAsRouteResult() {
    return CoreRouteResult.createCoreRouteResultFromHandle(nativeGetValueAsRouteResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core scale range display filter.
   *
   * @return the core scale range display filter
   */
  public CoreScaleRangeDisplayFilter getValueAsScaleRangeDisplayFilter() {
    return CoreScaleRangeDisplayFilter.createCoreScaleRangeDisplayFilterFromHandle(nativeGetValueAsScaleRangeDisplayFilter(getHandle()));
  }

  /**
   * Returns the value in the element as a core scene.
   *
   * @return the core scene
   */
  public CoreScene getValueAsScene() {
    return CoreScene.createCoreSceneFromHandle(nativeGetValueAsScene(getHandle()));
  }

  /**
   * Returns the value in the element as a core service area facility.
   *
   * @return the core service area facility
   */
  public CoreServiceAreaFacility getValueAsServiceAreaFacility() {
    return CoreServiceAreaFacility.createCoreServiceAreaFacilityFromHandle(nativeGetValueAsServiceAreaFacility(getHandle()));
  }

  /**
   * Returns the value in the element as a core service area parameters.
   *
   * @return the core service area parameters
   */
  public CoreServiceAreaParameters getValueAsServiceAreaParameters() {
    return CoreServiceAreaParameters.createCoreServiceAreaParametersFromHandle(nativeGetValueAsServiceAreaParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core service area polygon.
   *
   * @return the core service area polygon
   */
  public CoreServiceAreaPolygon getValueAsServiceAreaPolygon() {
    return CoreServiceAreaPolygon.createCoreServiceAreaPolygonFromHandle(nativeGetValueAsServiceAreaPolygon(getHandle()));
  }

  /**
   * Returns the value in the element as a core service area polyline.
   *
   * @return the core service area polyline
   */
  public CoreServiceAreaPolyline getValueAsServiceAreaPolyline() {
    return CoreServiceAreaPolyline.createCoreServiceAreaPolylineFromHandle(nativeGetValueAsServiceAreaPolyline(getHandle()));
  }

  /**
   * Returns the value in the element as a core service area result.
   *
   * @return the core service area result
   */
  public CoreServiceAreaResult getValueAsServiceAreaResult() {
    return CoreServiceAreaResult.createCoreServiceAreaResultFromHandle(nativeGetValueAsServiceAreaResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core service feature table.
   *
   * @return the core service feature table
   */
  public CoreServiceFeatureTable getValueAsServiceFeatureTable() {
    return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(nativeGetValueAsServiceFeatureTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core service version info.
   *
   * @return the core service version info
   */
  public CoreServiceVersionInfo getValueAsServiceVersionInfo() {
    return CoreServiceVersionInfo.createCoreServiceVersionInfoFromHandle(nativeGetValueAsServiceVersionInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core snap rules.
   *
   * @return the core snap rules
   */
  public CoreSnapRules getValueAsSnapRules() {
    return CoreSnapRules.createCoreSnapRulesFromHandle(nativeGetValueAsSnapRules(getHandle()));
  }

  /**
   * Returns the value in the element as a core snap source settings.
   *
   * @return the core snap source settings
   */
  public CoreSnapSourceSettings getValueAsSnapSourceSettings() {
    return CoreSnapSourceSettings.createCoreSnapSourceSettingsFromHandle(nativeGetValueAsSnapSourceSettings(getHandle()));
  }

  /**
   * Returns the value in the element as a core spatial reference.
   *
   * @return the core spatial reference
   */
  public CoreSpatialReference getValueAsSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetValueAsSpatialReference(getHandle()));
  }


  /**
 * Native representation of a variant element.
 */

  /**
   * Each typed getter passes this element's handle to native code. It then turns the handle that
   * comes back into a wrapper through that type's own factory. The getter itself does not check
   * that the element holds this type; any such check is left to the native call.
   */
  public CoreStatisticDefinition getValueAsStatisticDefinition() {
    return CoreStatisticDefinition.createCoreStatisticDefinitionFromHandle(nativeGetValueAsStatisticDefinition(getHandle()));
  }

  public CoreStatisticRecord getValueAsStatisticRecord() {
    return CoreStatisticRecord.createCoreStatisticRecordFromHandle(nativeGetValueAsStatisticRecord(getHandle()));
  }

  public CoreStatisticsQueryParameters getValueAsStatisticsQueryParameters() {
    return CoreStatisticsQueryParameters.createCoreStatisticsQueryParametersFromHandle(nativeGetValueAsStatisticsQueryParameters(getHandle()));
  }

  public CoreStatisticsQueryResult getValueAsStatisticsQueryResult() {
    return CoreStatisticsQueryResult.createCoreStatisticsQueryResultFromHandle(nativeGetValueAsStatisticsQueryResult(getHandle()));
  }

  public CoreStop getValueAsStop() {
    return CoreStop.createCoreStopFromHandle(nativeGetValueAsStop(getHandle()));
  }

  /**
   * The native side returns raw bytes rather than a Java string, and this method decodes them as
   * UTF-8. A null array gives back null instead of an empty string, so callers can still tell an
   * absent value from an empty one.
   */
  public String getValueAsString() {
    byte[] bytes = nativeGetValueAsString(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  public CoreSubtypeSublayer getValueAsSubtypeSublayer() {
    return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetValueAsSubtypeSublayer(getHandle()));
  }

  public CoreSubtypeSubtable getValueAsSubtypeSubtable() {
    return CoreSubtypeSubtable.createCoreSubtypeSubtableFromHandle(nativeGetValueAsSubtypeSubtable(getHandle()));
  }

  public CoreSuggestResult getValueAsSuggestResult() {
    return CoreSuggestResult.createCoreSuggestResultFromHandle(nativeGetValueAsSuggestResult(getHandle()));
  }

  /**
   * Symbol, SymbolLayer, SymbolStyle and UtilityTraceResult are built through a factory named
   * createFromHandle. The other getters use the create<Type>FromHandle form. When editing, call
   * whichever factory each type exposes.
   */
  public CoreSymbol getValueAsSymbol() {
    return CoreSymbol.createFromHandle(nativeGetValueAsSymbol(getHandle()));
  }

  public CoreSymbolLayer getValueAsSymbolLayer() {
    return CoreSymbolLayer.createFromHandle(nativeGetValueAsSymbolLayer(getHandle()));
  }

  public CoreSymbolStyle getValueAsSymbolStyle() {
    return CoreSymbolStyle.createFromHandle(nativeGetValueAsSymbolStyle(getHandle()));
  }

  public CoreSymbolStyleSearchParameters getValueAsSymbolStyleSearchParameters() {
    return CoreSymbolStyleSearchParameters.createCoreSymbolStyleSearchParametersFromHandle(nativeGetValueAsSymbolStyleSearchParameters(getHandle()));
  }

  public CoreSymbolStyleSearchResult getValueAsSymbolStyleSearchResult() {
    return CoreSymbolStyleSearchResult.createCoreSymbolStyleSearchResultFromHandle(nativeGetValueAsSymbolStyleSearchResult(getHandle()));
  }

  public CoreSyncGeodatabaseParameters getValueAsSyncGeodatabaseParameters() {
    return CoreSyncGeodatabaseParameters.createCoreSyncGeodatabaseParametersFromHandle(nativeGetValueAsSyncGeodatabaseParameters(getHandle()));
  }

  public CoreSyncLayerOption getValueAsSyncLayerOption() {
    return CoreSyncLayerOption.createCoreSyncLayerOptionFromHandle(nativeGetValueAsSyncLayerOption(getHandle()));
  }

  public CoreSyncLayerResult getValueAsSyncLayerResult() {
    return CoreSyncLayerResult.createCoreSyncLayerResultFromHandle(nativeGetValueAsSyncLayerResult(getHandle()));
  }

  public CoreTileCache getValueAsTileCache() {
    return CoreTileCache.createCoreTileCacheFromHandle(nativeGetValueAsTileCache(getHandle()));
  }

  /**
   * This getter receives an integer code, not an object handle, and maps it to an enum constant
   * with fromValue. No native object stands behind the returned value.
   */
  public CoreTileImageFormat getValueAsTileImageFormat() {
    return CoreTileImageFormat.fromValue(nativeGetValueAsTileImageFormat(getHandle()));
  }

  public CoreTimeOnly getValueAsTimeOnly() {
    return CoreTimeOnly.createCoreTimeOnlyFromHandle(nativeGetValueAsTimeOnly(getHandle()));
  }

  public CoreTimestampOffset getValueAsTimestampOffset() {
    return CoreTimestampOffset.createCoreTimestampOffsetFromHandle(nativeGetValueAsTimestampOffset(getHandle()));
  }

  public CoreTokenCredential getValueAsTokenCredential() {
    return CoreTokenCredential.createCoreTokenCredentialFromHandle(nativeGetValueAsTokenCredential(getHandle()));
  }

  public CoreTokenInfo getValueAsTokenInfo() {
    return CoreTokenInfo.createCoreTokenInfoFromHandle(nativeGetValueAsTokenInfo(getHandle()));
  }

  public CoreTrackingStatus getValueAsTrackingStatus() {
    return CoreTrackingStatus.createCoreTrackingStatusFromHandle(nativeGetValueAsTrackingStatus(getHandle()));
  }

  public CoreTransportationNetworkDataset getValueAsTransportationNetworkDataset() {
    return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetValueAsTransportationNetworkDataset(getHandle()));
  }

  public CoreTravelMode getValueAsTravelMode() {
    return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetValueAsTravelMode(getHandle()));
  }

  /**
   * The 16-bit unsigned value is widened to int so its range of 0 to 65535 stays non-negative. A
   * Java short would wrap values from 32768 upward to negative numbers.
   */
  public int getValueAsUInt16() {
    return nativeGetValueAsUInt16(getHandle());
  }

  /**
   * Java has no unsigned int, so the 32-bit unsigned value is widened to long. Its full range, 0
   * to 4294967295, then stays non-negative. Narrowing the result to int would turn every value
   * from 2147483648 upward negative.
   */
  public long getValueAsUInt32() {
    return nativeGetValueAsUInt32(getHandle());
  }

  /**
   * A Java long is also 64 bits but signed, so it cannot show values of 2^63 and above as
   * positive. If native code passes the bits through unchanged, such values read as negative here.
   * Long.toUnsignedString and Long.compareUnsigned treat the same bits as unsigned.
   */
  public long getValueAsUInt64() {
    return nativeGetValueAsUInt64(getHandle());
  }

  /**
   * The 8-bit unsigned value is widened to short so its range of 0 to 255 stays non-negative. A
   * Java byte would wrap values from 128 upward to negative numbers.
   */
  public short getValueAsUInt8() {
    return nativeGetValueAsUInt8(getHandle());
  }

  public CoreUniqueValue getValueAsUniqueValue() {
    return CoreUniqueValue.createCoreUniqueValueFromHandle(nativeGetValueAsUniqueValue(getHandle()));
  }

  public CoreUtilityAssetGroup getValueAsUtilityAssetGroup() {
    return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetValueAsUtilityAssetGroup(getHandle()));
  }

  public CoreUtilityAssetType getValueAsUtilityAssetType() {
    return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetValueAsUtilityAssetType(getHandle()));
  }

  public CoreUtilityAssociation getValueAsUtilityAssociation() {
    return CoreUtilityAssociation.createCoreUtilityAssociationFromHandle(nativeGetValueAsUtilityAssociation(getHandle()));
  }

  public CoreUtilityAssociationGroupResult getValueAsUtilityAssociationGroupResult() {
    return CoreUtilityAssociationGroupResult.createCoreUtilityAssociationGroupResultFromHandle(nativeGetValueAsUtilityAssociationGroupResult(getHandle()));
  }

  public CoreUtilityAssociationResult getValueAsUtilityAssociationResult() {
    return CoreUtilityAssociationResult.createCoreUtilityAssociationResultFromHandle(nativeGetValueAsUtilityAssociationResult(getHandle()));
  }

  public CoreUtilityAssociationsFilter getValueAsUtilityAssociationsFilter() {
    return CoreUtilityAssociationsFilter.createCoreUtilityAssociationsFilterFromHandle(nativeGetValueAsUtilityAssociationsFilter(getHandle()));
  }

  public CoreUtilityAssociationsFilterResult getValueAsUtilityAssociationsFilterResult() {
    return CoreUtilityAssociationsFilterResult.createCoreUtilityAssociationsFilterResultFromHandle(nativeGetValueAsUtilityAssociationsFilterResult(getHandle()));
  }

  public CoreUtilityCategory getValueAsUtilityCategory() {
    return CoreUtilityCategory.createCoreUtilityCategoryFromHandle(nativeGetValueAsUtilityCategory(getHandle()));
  }

  public CoreUtilityDomainNetwork getValueAsUtilityDomainNetwork() {
    return CoreUtilityDomainNetwork.createCoreUtilityDomainNetworkFromHandle(nativeGetValueAsUtilityDomainNetwork(getHandle()));
  }

  public CoreUtilityElement getValueAsUtilityElement() {
    return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeGetValueAsUtilityElement(getHandle()));
  }

  public CoreUtilityFunctionTraceResult getValueAsUtilityFunctionTraceResult() {
    return CoreUtilityFunctionTraceResult.createCoreUtilityFunctionTraceResultFromHandle(nativeGetValueAsUtilityFunctionTraceResult(getHandle()));
  }

  public CoreUtilityGeometryTraceResult getValueAsUtilityGeometryTraceResult() {
    return CoreUtilityGeometryTraceResult.createCoreUtilityGeometryTraceResultFromHandle(nativeGetValueAsUtilityGeometryTraceResult(getHandle()));
  }

  public CoreUtilityNamedTraceConfiguration getValueAsUtilityNamedTraceConfiguration() {
    return CoreUtilityNamedTraceConfiguration.createCoreUtilityNamedTraceConfigurationFromHandle(nativeGetValueAsUtilityNamedTraceConfiguration(getHandle()));
  }

  public CoreUtilityNetwork getValueAsUtilityNetwork() {
    return CoreUtilityNetwork.createCoreUtilityNetworkFromHandle(nativeGetValueAsUtilityNetwork(getHandle()));
  }

  public CoreUtilityNetworkAttribute getValueAsUtilityNetworkAttribute() {
    return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetValueAsUtilityNetworkAttribute(getHandle()));
  }

  public CoreUtilityNetworkSource getValueAsUtilityNetworkSource() {
    return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetValueAsUtilityNetworkSource(getHandle()));
  }

  public CoreUtilityNetworkState getValueAsUtilityNetworkState() {
    return CoreUtilityNetworkState.createCoreUtilityNetworkStateFromHandle(nativeGetValueAsUtilityNetworkState(getHandle()));
  }

  public CoreUtilityPropagator getValueAsUtilityPropagator() {
    return CoreUtilityPropagator.createCoreUtilityPropagatorFromHandle(nativeGetValueAsUtilityPropagator(getHandle()));
  }

  public CoreUtilityRule getValueAsUtilityRule() {
    return CoreUtilityRule.createCoreUtilityRuleFromHandle(nativeGetValueAsUtilityRule(getHandle()));
  }

  public CoreUtilityTerminal getValueAsUtilityTerminal() {
    return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetValueAsUtilityTerminal(getHandle()));
  }

  public CoreUtilityTerminalConfiguration getValueAsUtilityTerminalConfiguration() {
    return CoreUtilityTerminalConfiguration.createCoreUtilityTerminalConfigurationFromHandle(nativeGetValueAsUtilityTerminalConfiguration(getHandle()));
  }

  public CoreUtilityTerminalConfigurationPath getValueAsUtilityTerminalConfigurationPath() {
    return CoreUtilityTerminalConfigurationPath.createCoreUtilityTerminalConfigurationPathFromHandle(nativeGetValueAsUtilityTerminalConfigurationPath(getHandle()));
  }

  public CoreUtilityTerminalPath getValueAsUtilityTerminalPath() {
    return CoreUtilityTerminalPath.createCoreUtilityTerminalPathFromHandle(nativeGetValueAsUtilityTerminalPath(getHandle()));
  }

  public CoreUtilityTier getValueAsUtilityTier() {
    return CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetValueAsUtilityTier(getHandle()));
  }

  public CoreUtilityTierGroup getValueAsUtilityTierGroup() {
    return CoreUtilityTierGroup.createCoreUtilityTierGroupFromHandle(nativeGetValueAsUtilityTierGroup(getHandle()));
  }

  public CoreUtilityTraceFunction getValueAsUtilityTraceFunction() {
    return CoreUtilityTraceFunction.createCoreUtilityTraceFunctionFromHandle(nativeGetValueAsUtilityTraceFunction(getHandle()));
  }

  public CoreUtilityTraceFunctionBarrier getValueAsUtilityTraceFunctionBarrier() {
    return CoreUtilityTraceFunctionBarrier.createCoreUtilityTraceFunctionBarrierFromHandle(nativeGetValueAsUtilityTraceFunctionBarrier(getHandle()));
  }

  public CoreUtilityTraceFunctionOutput getValueAsUtilityTraceFunctionOutput() {
    return CoreUtilityTraceFunctionOutput.createCoreUtilityTraceFunctionOutputFromHandle(nativeGetValueAsUtilityTraceFunctionOutput(getHandle()));
  }

  public CoreUtilityTraceResult getValueAsUtilityTraceResult() {
    return CoreUtilityTraceResult.createFromHandle(nativeGetValueAsUtilityTraceResult(getHandle()));
  }

  /**
   * This uses the same code-to-enum mapping as getValueAsTileImageFormat, not a handle factory.
   */
  public CoreUtilityTraceResultType getValueAsUtilityTraceResultType() {
    return CoreUtilityTraceResultType.fromValue(nativeGetValueAsUtilityTraceResultType(getHandle()));
  }

  public CoreVector getValueAsVector() {
    return CoreVector.createCoreVectorFromHandle(nativeGetValueAsVector(getHandle()));
  }

  public CoreVectorMarkerSymbolElement getValueAsVectorMarkerSymbolElement() {
    return CoreVectorMarkerSymbolElement.createCoreVectorMarkerSymbolElementFromHandle(nativeGetValueAsVectorMarkerSymbolElement(getHandle()));
  }

  public CoreVectorTileCache getValueAsVectorTileCache() {
    return CoreVectorTileCache.createCoreVectorTileCacheFromHandle(nativeGetValueAsVectorTileCache(getHandle()));
  }

  public CoreWFSFeatureTable getValueAsWFSFeatureTable() {
    return CoreWFSFeatureTable.createCoreWFSFeatureTableFromHandle(nativeGetValueAsWFSFeatureTable(getHandle()));
  }

  public CoreWFSLayerInfo getValueAsWFSLayerInfo() {
    return CoreWFSLayerInfo.createCoreWFSLayerInfoFromHandle(nativeGetValueAsWFSLayerInfo(getHandle()));
  }

  public CoreWMSFeature getValueAsWMSFeature() {
    return CoreWMSFeature.createCoreWMSFeatureFromHandle(nativeGetValueAsWMSFeature(getHandle()));
  }

  public CoreWMSLayerInfo getValueAsWMSLayerInfo() {
    return CoreWMSLayerInfo.createCoreWMSLayerInfoFromHandle(nativeGetValueAsWMSLayerInfo(getHandle()));
  }

  public CoreWMSSublayer getValueAsWMSSublayer() {
    return CoreWMSSublayer.createCoreWMSSublayerFromHandle(nativeGetValueAsWMSSublayer(getHandle()));
  }

  public CoreWMTSLayerInfo getValueAsWMTSLayerInfo() {
    return CoreWMTSLayerInfo.createCoreWMTSLayerInfoFromHandle(nativeGetValueAsWMTSLayerInfo(getHandle()));
  }

  public CoreWMTSTileMatrix getValueAsWMTSTileMatrix() {
    return CoreWMTSTileMatrix.createCoreWMTSTileMatrixFromHandle(nativeGetValueAsWMTSTileMatrix(getHandle()));
  }

  public CoreWMTSTileMatrixSet getValueAsWMTSTileMatrixSet() {
    return CoreWMTSTileMatrixSet.createCoreWMTSTileMatrixSetFromHandle(nativeGetValueAsWMTSTileMatrixSet(getHandle()));
  }

  public CoreWifiReading getValueAsWifiReading() {
    return CoreWifiReading.createCoreWifiReadingFromHandle(nativeGetValueAsWifiReading(getHandle()));
  }

  public CoreWorldview getValueAsWorldview() {
    return CoreWorldview.createCoreWorldviewFromHandle(nativeGetValueAsWorldview(getHandle()));
  }

  /**
   * This asks native code whether the element holds a value. It takes no type argument, so callers
   * can check it before choosing one of the getValueAs methods.
   */
  public boolean isEmpty() {
    return nativeIsEmpty(getHandle());
  }

  /**
   * A null argument is sent to native code as handle 0 rather than throwing. The other setters
   * below that take a wrapper follow the same mapping. The one exception is
   * setValueFromBasemapStyleLanguageStrategy, which takes an enum.
   */
  public void setValueFromAggregateField(CoreAggregateField value) {
    nativeSetValueFromAggregateField(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAggregateGeoElement(CoreAggregateGeoElement value) {
    nativeSetValueFromAggregateGeoElement(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAggregationFeatureReduction(CoreAggregationFeatureReduction value) {
    nativeSetValueFromAggregationFeatureReduction(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAnalysis(CoreAnalysis value) {
    nativeSetValueFromAnalysis(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAnalysisOverlay(CoreAnalysisOverlay value) {
    nativeSetValueFromAnalysisOverlay(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAnnotationSublayer(CoreAnnotationSublayer value) {
    nativeSetValueFromAnnotationSublayer(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcGISCredential(CoreArcGISCredential value) {
    nativeSetValueFromArcGISCredential(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcGISFeatureTable(CoreArcGISFeatureTable value) {
    nativeSetValueFromArcGISFeatureTable(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcGISSublayer(CoreArcGISSublayer value) {
    nativeSetValueFromArcGISSublayer(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcGISTokenInfo(CoreArcGISTokenInfo value) {
    nativeSetValueFromArcGISTokenInfo(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcadeEvaluationResult(CoreArcadeEvaluationResult value) {
    nativeSetValueFromArcadeEvaluationResult(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArray(CoreArray value) {
    nativeSetValueFromArray(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAttachment(CoreAttachment value) {
    nativeSetValueFromAttachment(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAttributeParameterValue(CoreAttributeParameterValue value) {
    nativeSetValueFromAttributeParameterValue(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromBasemapStyleInfo(CoreBasemapStyleInfo value) {
    nativeSetValueFromBasemapStyleInfo(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromBasemapStyleLanguageInfo(CoreBasemapStyleLanguageInfo value) {
    nativeSetValueFromBasemapStyleLanguageInfo(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
   * Unlike the other object setters, this one has no null branch. The value is dereferenced for
   * its integer code, so a null argument throws NullPointerException before native code is
   * reached. The enum is sent as that code, not as a handle.
   */
  public void setValueFromBasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy value) {
    nativeSetValueFromBasemapStyleLanguageStrategy(getHandle(), value.getValue());
  }

  public void setValueFromBeaconInfo(CoreBeaconInfo value) {
    nativeSetValueFromBeaconInfo(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromBookmark(CoreBookmark value) {
    nativeSetValueFromBookmark(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
   * The primitive is passed straight through, so no null case can arise for this setter.
   */
  public void setValueFromBool(boolean value) {
    nativeSetValueFromBool(getHandle(), value);
  }

  /**
   * The array reference is passed through as is. A null array stays null here and is not turned
   * into an empty array. That differs from wrapper arguments, which become handle 0.
   */
  public void setValueFromBuffer(byte[] value) {
    nativeSetValueFromBuffer(getHandle(), value);
  }

  public void setValueFromChartImage(CoreChartImage value) {
    nativeSetValueFromChartImage(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromClassBreak(CoreClassBreak value) {
    nativeSetValueFromClassBreak(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
   * This setter accepts any Java object and passes the reference itself to native code, not a
   * handle. No null-to-0 mapping is applied, so a null reference reaches native code as null.
   */
  public void setValueFromClientReference(Object value) {
    nativeSetValueFromClientReference(getHandle(), value);
  }

  public void setValueFromClientResponse(CoreClientResponse value) {
    nativeSetValueFromClientResponse(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromClosestFacilityParameters(CoreClosestFacilityParameters value) {
    nativeSetValueFromClosestFacilityParameters(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromClosestFacilityResult(CoreClosestFacilityResult value) {
    nativeSetValueFromClosestFacilityResult(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromClosestFacilityRoute(CoreClosestFacilityRoute value) {
    nativeSetValueFromClosestFacilityRoute(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromCodedValue(CoreCodedValue value) {
    nativeSetValueFromCodedValue(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromCodedValueDescription(CoreCodedValueDescription value) {
    nativeSetValueFromCodedValueDescription(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromColor(CoreColor value) {
    nativeSetValueFromColor(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromContingency(CoreContingency value) {
    nativeSetValueFromContingency(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromContingencyConstraintViolation(CoreContingencyConstraintViolation value) {
    nativeSetValueFromContingencyConstraintViolation(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
 * Every setter follows one shape: it makes one native call that takes this element's handle, from
 * getHandle(), followed by the value. Setters that take a Core object pass that object's own
 * handle rather than the object. Setters that take a Java primitive pass the primitive straight
 * through with no range check or conversion. The one setter that takes a format passes its
 * getValue() result instead of a handle.
 */


    /**
     * This is the rule shared by every object-typed setter below. A null argument is sent as
     * handle 0 rather than throwing, so native code receives 0 to mean "no object". A non-null
     * argument is sent as its own getHandle() result, read at the moment of the call. The null
     * test guards only the argument, and getHandle() on this element is called in every case.
     * Since 0 is the single sentinel used for null across all of these setters, any new object
     * setter should map null to 0 the same way.
     */
    public void setValueFromContingentValue(CoreContingentValue valueFrom) {
        nativeSetValueFromContingentValue(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromCostAttribute(CoreCostAttribute valueFrom) {
        nativeSetValueFromCostAttribute(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDateOnly(CoreDateOnly valueFrom) {
        nativeSetValueFromDateOnly(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDateTime(CoreDateTime valueFrom) {
        nativeSetValueFromDateTime(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDatumTransformation(CoreDatumTransformation valueFrom) {
        nativeSetValueFromDatumTransformation(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDictionary(CoreDictionary valueFrom) {
        nativeSetValueFromDictionary(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDictionarySymbolStyleConfiguration(CoreDictionarySymbolStyleConfiguration valueFrom) {
        nativeSetValueFromDictionarySymbolStyleConfiguration(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDirectionEvent(CoreDirectionEvent valueFrom) {
        nativeSetValueFromDirectionEvent(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDirectionManeuver(CoreDirectionManeuver valueFrom) {
        nativeSetValueFromDirectionManeuver(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDirectionMessage(CoreDirectionMessage valueFrom) {
        nativeSetValueFromDirectionMessage(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDisplayFilter(CoreDisplayFilter valueFrom) {
        nativeSetValueFromDisplayFilter(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDistanceSymbolRange(CoreDistanceSymbolRange valueFrom) {
        nativeSetValueFromDistanceSymbolRange(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDomain(CoreDomain valueFrom) {
        nativeSetValueFromDomain(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDownloadPreplannedOfflineMapParameters(CoreDownloadPreplannedOfflineMapParameters valueFrom) {
        nativeSetValueFromDownloadPreplannedOfflineMapParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDynamicEntity(CoreDynamicEntity valueFrom) {
        nativeSetValueFromDynamicEntity(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDynamicEntityObservation(CoreDynamicEntityObservation valueFrom) {
        nativeSetValueFromDynamicEntityObservation(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromENCDataset(CoreENCDataset valueFrom) {
        nativeSetValueFromENCDataset(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromENCFeature(CoreENCFeature valueFrom) {
        nativeSetValueFromENCFeature(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromEditResult(CoreEditResult valueFrom) {
        nativeSetValueFromEditResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromElevationSource(CoreElevationSource valueFrom) {
        nativeSetValueFromElevationSource(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromError(CoreError valueFrom) {
        nativeSetValueFromError(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromEstimateTileCacheSizeResult(CoreEstimateTileCacheSizeResult valueFrom) {
        nativeSetValueFromEstimateTileCacheSizeResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromExportTileCacheParameters(CoreExportTileCacheParameters valueFrom) {
        nativeSetValueFromExportTileCacheParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromExportVectorTilesParameters(CoreExportVectorTilesParameters valueFrom) {
        nativeSetValueFromExportVectorTilesParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromExtensionLicense(CoreExtensionLicense valueFrom) {
        nativeSetValueFromExtensionLicense(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFacility(CoreFacility valueFrom) {
        nativeSetValueFromFacility(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeature(CoreFeature valueFrom) {
        nativeSetValueFromFeature(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureCollectionTable(CoreFeatureCollectionTable valueFrom) {
        nativeSetValueFromFeatureCollectionTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureEditResult(CoreFeatureEditResult valueFrom) {
        nativeSetValueFromFeatureEditResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureQueryResult(CoreFeatureQueryResult valueFrom) {
        nativeSetValueFromFeatureQueryResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureSubtype(CoreFeatureSubtype valueFrom) {
        nativeSetValueFromFeatureSubtype(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureTable(CoreFeatureTable valueFrom) {
        nativeSetValueFromFeatureTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureTemplate(CoreFeatureTemplate valueFrom) {
        nativeSetValueFromFeatureTemplate(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureType(CoreFeatureType valueFrom) {
        nativeSetValueFromFeatureType(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromField(CoreField valueFrom) {
        nativeSetValueFromField(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFieldDescription(CoreFieldDescription valueFrom) {
        nativeSetValueFromFieldDescription(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFieldGroup(CoreFieldGroup valueFrom) {
        nativeSetValueFromFieldGroup(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    /**
     * The float is passed as is. A caller holding a double must narrow it first, and that can
     * change the value: 0.1 becomes 0.10000000149011612 once widened back to double. Use
     * setValueFromFloat64 when the full double precision has to survive. NaN and infinities are
     * not filtered here.
     */
    public void setValueFromFloat32(float valueFrom) {
        nativeSetValueFromFloat32(getHandle(), valueFrom);
    }

    /**
     * The double is passed unchanged, including NaN, infinities and negative zero. No rounding to
     * float precision happens on this path, so this is the setter for values that must keep all 64
     * bits.
     */
    public void setValueFromFloat64(double valueFrom) {
        nativeSetValueFromFloat64(getHandle(), valueFrom);
    }

    public void setValueFromFloorFacility(CoreFloorFacility valueFrom) {
        nativeSetValueFromFloorFacility(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFloorLevel(CoreFloorLevel valueFrom) {
        nativeSetValueFromFloorLevel(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFloorSite(CoreFloorSite valueFrom) {
        nativeSetValueFromFloorSite(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGUID(CoreGUID valueFrom) {
        nativeSetValueFromGUID(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGenerateGeodatabaseParameters(CoreGenerateGeodatabaseParameters valueFrom) {
        nativeSetValueFromGenerateGeodatabaseParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGenerateLayerOption(CoreGenerateLayerOption valueFrom) {
        nativeSetValueFromGenerateLayerOption(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGenerateOfflineMapParameterOverrides(CoreGenerateOfflineMapParameterOverrides valueFrom) {
        nativeSetValueFromGenerateOfflineMapParameterOverrides(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGenerateOfflineMapParameters(CoreGenerateOfflineMapParameters valueFrom) {
        nativeSetValueFromGenerateOfflineMapParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoPackageFeatureTable(CoreGeoPackageFeatureTable valueFrom) {
        nativeSetValueFromGeoPackageFeatureTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoPackageRaster(CoreGeoPackageRaster valueFrom) {
        nativeSetValueFromGeoPackageRaster(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeocodeResult(CoreGeocodeResult valueFrom) {
        nativeSetValueFromGeocodeResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeodatabase(CoreGeodatabase valueFrom) {
        nativeSetValueFromGeodatabase(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeodatabaseDeltaInfo(CoreGeodatabaseDeltaInfo valueFrom) {
        nativeSetValueFromGeodatabaseDeltaInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable valueFrom) {
        nativeSetValueFromGeodatabaseFeatureTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeographicTransformationStep(CoreGeographicTransformationStep valueFrom) {
        nativeSetValueFromGeographicTransformationStep(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeometricEffect(CoreGeometricEffect valueFrom) {
        nativeSetValueFromGeometricEffect(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeometry(CoreGeometry valueFrom) {
        nativeSetValueFromGeometry(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeometryEditorElement(CoreGeometryEditorElement valueFrom) {
        nativeSetValueFromGeometryEditorElement(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoprocessingFeatureSet(CoreGeoprocessingFeatureSet valueFrom) {
        nativeSetValueFromGeoprocessingFeatureSet(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoprocessingParameter(CoreGeoprocessingParameter valueFrom) {
        nativeSetValueFromGeoprocessingParameter(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoprocessingParameterInfo(CoreGeoprocessingParameterInfo valueFrom) {
        nativeSetValueFromGeoprocessingParameterInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoprocessingParameters(CoreGeoprocessingParameters valueFrom) {
        nativeSetValueFromGeoprocessingParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGraphic(CoreGraphic valueFrom) {
        nativeSetValueFromGraphic(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGraphicsOverlay(CoreGraphicsOverlay valueFrom) {
        nativeSetValueFromGraphicsOverlay(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromHorizontalVerticalTransformationStep(CoreHorizontalVerticalTransformationStep valueFrom) {
        nativeSetValueFromHorizontalVerticalTransformationStep(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIAPConfiguration(CoreIAPConfiguration valueFrom) {
        nativeSetValueFromIAPConfiguration(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIAPCredential(CoreIAPCredential valueFrom) {
        nativeSetValueFromIAPCredential(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIAPTokenInfo(CoreIAPTokenInfo valueFrom) {
        nativeSetValueFromIAPTokenInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIdInfo(CoreIdInfo valueFrom) {
        nativeSetValueFromIdInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIdentifyGeometryEditorResult(CoreIdentifyGeometryEditorResult valueFrom) {
        nativeSetValueFromIdentifyGeometryEditorResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIdentifyGraphicsOverlayResult(CoreIdentifyGraphicsOverlayResult valueFrom) {
        nativeSetValueFromIdentifyGraphicsOverlayResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIdentifyLayerResult(CoreIdentifyLayerResult valueFrom) {
        nativeSetValueFromIdentifyLayerResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromImage(CoreImage valueFrom) {
        nativeSetValueFromImage(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromImageFrame(CoreImageFrame valueFrom) {
        nativeSetValueFromImageFrame(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromImageOverlay(CoreImageOverlay valueFrom) {
        nativeSetValueFromImageOverlay(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIncident(CoreIncident valueFrom) {
        nativeSetValueFromIncident(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    /**
     * This takes a signed Java short, in the range -32768 to 32767. Larger values have to be cast
     * by the caller and wrap around: (short) 40000 arrives as -25536. The short is passed
     * unchanged, with no check here.
     */
    public void setValueFromInt16(short valueFrom) {
        nativeSetValueFromInt16(getHandle(), valueFrom);
    }

    /**
     * The full signed int range is passed unchanged. A caller starting from a long must narrow it
     * first, and (int) 3000000000L arrives as -1294967296.
     */
    public void setValueFromInt32(int valueFrom) {
        nativeSetValueFromInt32(getHandle(), valueFrom);
    }

    /**
     * The full signed long range is passed unchanged with no narrowing. This is the only integer
     * setter that can carry values beyond the int range, such as 3000000000.
     */
    public void setValueFromInt64(long valueFrom) {
        nativeSetValueFromInt64(getHandle(), valueFrom);
    }

    /**
     * This takes a signed Java byte, in the range -128 to 127. A caller holding an unsigned value
     * above 127 must cast it first, and the cast wraps it: (byte) 200 arrives as -56. Nothing here
     * widens the byte or masks it back to 0..255, so the native side sees the signed value.
     */
    public void setValueFromInt8(byte valueFrom) {
        nativeSetValueFromInt8(getHandle(), valueFrom);
    }

    public void setValueFromItemResourceCache(CoreItemResourceCache valueFrom) {
        nativeSetValueFromItemResourceCache(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromJob(CoreJob valueFrom) {
        nativeSetValueFromJob(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromJobMessage(CoreJobMessage valueFrom) {
        nativeSetValueFromJobMessage(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLGeometry(CoreKMLGeometry valueFrom) {
        nativeSetValueFromKMLGeometry(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLNode(CoreKMLNode valueFrom) {
        nativeSetValueFromKMLNode(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLSchema(CoreKMLSchema valueFrom) {
        nativeSetValueFromKMLSchema(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLSchemaData(CoreKMLSchemaData valueFrom) {
        nativeSetValueFromKMLSchemaData(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLSimpleField(CoreKMLSimpleField valueFrom) {
        nativeSetValueFromKMLSimpleField(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLTrack(CoreKMLTrack valueFrom) {
        nativeSetValueFromKMLTrack(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLTrackElement(CoreKMLTrackElement valueFrom) {
        nativeSetValueFromKMLTrackElement(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLabelDefinition(CoreLabelDefinition valueFrom) {
        nativeSetValueFromLabelDefinition(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLabelStackSeparator(CoreLabelStackSeparator valueFrom) {
        nativeSetValueFromLabelStackSeparator(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLabelingInfo(CoreLabelingInfo valueFrom) {
        nativeSetValueFromLabelingInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLayer(CoreLayer valueFrom) {
        nativeSetValueFromLayer(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLegendInfo(CoreLegendInfo valueFrom) {
        nativeSetValueFromLegendInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLevelOfDetail(CoreLevelOfDetail valueFrom) {
        nativeSetValueFromLevelOfDetail(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLicenseInfo(CoreLicenseInfo valueFrom) {
        nativeSetValueFromLicenseInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLocation(CoreLocation valueFrom) {
        nativeSetValueFromLocation(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLocatorAttribute(CoreLocatorAttribute valueFrom) {
        nativeSetValueFromLocatorAttribute(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromMap(CoreMap valueFrom) {
        nativeSetValueFromMap(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    /**
     * Unlike the object setters around it, this one has no null check. A null argument throws
     * NullPointerException from getValue() before the native call is made. Java evaluates
     * arguments left to right, so getHandle() on this element has already run by then. What is
     * passed is the format's getValue() result, not a handle, so there is no 0 fallback for "no
     * format" here. Callers that may hold null must test for it before calling.
     */
    public void setValueFromMapServiceImageFormat(CoreMapServiceImageFormat valueFrom) {
        nativeSetValueFromMapServiceImageFormat(getHandle(), valueFrom.getValue());
    }

    public void setValueFromNMEASatelliteInfo(CoreNMEASatelliteInfo valueFrom) {
        nativeSetValueFromNMEASatelliteInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOAuthApplicationCredential(CoreOAuthApplicationCredential valueFrom) {
        nativeSetValueFromOAuthApplicationCredential(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOAuthApplicationTokenInfo(CoreOAuthApplicationTokenInfo valueFrom) {
        nativeSetValueFromOAuthApplicationTokenInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOAuthUserCredential(CoreOAuthUserCredential valueFrom) {
        nativeSetValueFromOAuthUserCredential(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOAuthUserTokenInfo(CoreOAuthUserTokenInfo valueFrom) {
        nativeSetValueFromOAuthUserTokenInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOGCFeatureCollectionInfo(CoreOGCFeatureCollectionInfo valueFrom) {
        nativeSetValueFromOGCFeatureCollectionInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOGCFeatureCollectionTable(CoreOGCFeatureCollectionTable valueFrom) {
        nativeSetValueFromOGCFeatureCollectionTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineCapability(CoreOfflineCapability valueFrom) {
        nativeSetValueFromOfflineCapability(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapCapabilities(CoreOfflineMapCapabilities valueFrom) {
        nativeSetValueFromOfflineMapCapabilities(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapParametersKey(CoreOfflineMapParametersKey valueFrom) {
        nativeSetValueFromOfflineMapParametersKey(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapSyncLayerResult(CoreOfflineMapSyncLayerResult valueFrom) {
        nativeSetValueFromOfflineMapSyncLayerResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapSyncParameters(CoreOfflineMapSyncParameters valueFrom) {
        nativeSetValueFromOfflineMapSyncParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapUpdatesInfo(CoreOfflineMapUpdatesInfo valueFrom) {
        nativeSetValueFromOfflineMapUpdatesInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOrderBy(CoreOrderBy valueFrom) {
        nativeSetValueFromOrderBy(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromPointBarrier(CorePointBarrier valueFrom) {
        nativeSetValueFromPointBarrier(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromPolygonBarrier(CorePolygonBarrier valueFrom) {
        nativeSetValueFromPolygonBarrier(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromPolylineBarrier(CorePolylineBarrier valueFrom) {
        nativeSetValueFromPolylineBarrier(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromPopup(CorePopup valueFrom) {
        nativeSetValueFromPopup(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

  /**
 * Java wrapper around one native element object identified by a long handle. The handle is created
 * with the instance and released at most once, by close, dispose or the finalizer, whichever runs
 * first. Implementing Closeable lets try-with-resources release it at a known point instead of
 * waiting for garbage collection.
 */

  /**
   * Wrapper setters pass the argument's handle, or 0 when the argument is null, so null reaches
   * the native side as a zero handle rather than throwing in Java. Every setValueFrom method
   * taking a wrapper object follows this pattern.
   */
  public void setValueFromPopupAttachment(CorePopupAttachment object) {
    nativeSetValueFromPopupAttachment(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupElement(CorePopupElement object) {
    nativeSetValueFromPopupElement(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupExpression(CorePopupExpression object) {
    nativeSetValueFromPopupExpression(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupExpressionEvaluation(CorePopupExpressionEvaluation object) {
    nativeSetValueFromPopupExpressionEvaluation(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupField(CorePopupField object) {
    nativeSetValueFromPopupField(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupMedia(CorePopupMedia object) {
    nativeSetValueFromPopupMedia(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupRelatedFeaturesSortOrder(CorePopupRelatedFeaturesSortOrder object) {
    nativeSetValueFromPopupRelatedFeaturesSortOrder(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPortal(CorePortal object) {
    nativeSetValueFromPortal(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPortalItem(CorePortalItem object) {
    nativeSetValueFromPortalItem(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPreplannedMapArea(CorePreplannedMapArea object) {
    nativeSetValueFromPreplannedMapArea(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromQueryParameters(CoreQueryParameters object) {
    nativeSetValueFromQueryParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRasterCell(CoreRasterCell object) {
    nativeSetValueFromRasterCell(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRelatedFeatureQueryResult(CoreRelatedFeatureQueryResult object) {
    nativeSetValueFromRelatedFeatureQueryResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * Unlike the wrapper setters there is no null check here. getValue() is called directly, so a
   * null argument throws NullPointerException and the native setter is never reached.
   */
  public void setValueFromRelationshipConstraintViolation(CoreRelationshipConstraintViolationType object) {
    nativeSetValueFromRelationshipConstraintViolation(getHandle(), object.getValue());
  }

  public void setValueFromRelationshipInfo(CoreRelationshipInfo object) {
    nativeSetValueFromRelationshipInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRequestAttachment(CoreRequestAttachment object) {
    nativeSetValueFromRequestAttachment(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRestrictionAttribute(CoreRestrictionAttribute object) {
    nativeSetValueFromRestrictionAttribute(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRoute(CoreRoute object) {
    nativeSetValueFromRoute(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRouteParameters(CoreRouteParameters object) {
    nativeSetValueFromRouteParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRouteResult(CoreRouteResult object) {
    nativeSetValueFromRouteResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter object) {
    nativeSetValueFromScaleRangeDisplayFilter(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromScene(CoreScene object) {
    nativeSetValueFromScene(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaFacility(CoreServiceAreaFacility object) {
    nativeSetValueFromServiceAreaFacility(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaParameters(CoreServiceAreaParameters object) {
    nativeSetValueFromServiceAreaParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaPolygon(CoreServiceAreaPolygon object) {
    nativeSetValueFromServiceAreaPolygon(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaPolyline(CoreServiceAreaPolyline object) {
    nativeSetValueFromServiceAreaPolyline(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaResult(CoreServiceAreaResult object) {
    nativeSetValueFromServiceAreaResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceFeatureTable(CoreServiceFeatureTable object) {
    nativeSetValueFromServiceFeatureTable(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceGeodatabase(CoreServiceGeodatabase object) {
    nativeSetValueFromServiceGeodatabase(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSnapRules(CoreSnapRules object) {
    nativeSetValueFromSnapRules(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSnapSourceSettings(CoreSnapSourceSettings object) {
    nativeSetValueFromSnapSourceSettings(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStatisticDefinition(CoreStatisticDefinition object) {
    nativeSetValueFromStatisticDefinition(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStatisticRecord(CoreStatisticRecord object) {
    nativeSetValueFromStatisticRecord(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStatisticsQueryParameters(CoreStatisticsQueryParameters object) {
    nativeSetValueFromStatisticsQueryParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStatisticsQueryResult(CoreStatisticsQueryResult object) {
    nativeSetValueFromStatisticsQueryResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStop(CoreStop object) {
    nativeSetValueFromStop(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * The String goes to the native call as given, with no null check. This differs from the wrapper
   * setters, which turn null into 0.
   */
  public void setValueFromString(String object) {
    nativeSetValueFromString(getHandle(), object);
  }

  public void setValueFromSubtypeSublayer(CoreSubtypeSublayer object) {
    nativeSetValueFromSubtypeSublayer(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSubtypeSubtable(CoreSubtypeSubtable object) {
    nativeSetValueFromSubtypeSubtable(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSuggestResult(CoreSuggestResult object) {
    nativeSetValueFromSuggestResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbol(CoreSymbol object) {
    nativeSetValueFromSymbol(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbolLayer(CoreSymbolLayer object) {
    nativeSetValueFromSymbolLayer(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbolStyle(CoreSymbolStyle object) {
    nativeSetValueFromSymbolStyle(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbolStyleSearchParameters(CoreSymbolStyleSearchParameters object) {
    nativeSetValueFromSymbolStyleSearchParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbolStyleSearchResult(CoreSymbolStyleSearchResult object) {
    nativeSetValueFromSymbolStyleSearchResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSyncGeodatabaseParameters(CoreSyncGeodatabaseParameters object) {
    nativeSetValueFromSyncGeodatabaseParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSyncLayerOption(CoreSyncLayerOption object) {
    nativeSetValueFromSyncLayerOption(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSyncLayerResult(CoreSyncLayerResult object) {
    nativeSetValueFromSyncLayerResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTileCache(CoreTileCache object) {
    nativeSetValueFromTileCache(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * As with setValueFromRelationshipConstraintViolation, a null argument throws
   * NullPointerException from getValue() before any native call.
   */
  public void setValueFromTileImageFormat(CoreTileImageFormat object) {
    nativeSetValueFromTileImageFormat(getHandle(), object.getValue());
  }

  public void setValueFromTimeOnly(CoreTimeOnly object) {
    nativeSetValueFromTimeOnly(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTimestampOffset(CoreTimestampOffset object) {
    nativeSetValueFromTimestampOffset(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTokenCredential(CoreTokenCredential object) {
    nativeSetValueFromTokenCredential(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTokenInfo(CoreTokenInfo object) {
    nativeSetValueFromTokenInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTrackingStatus(CoreTrackingStatus object) {
    nativeSetValueFromTrackingStatus(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTransportationNetworkDataset(CoreTransportationNetworkDataset object) {
    nativeSetValueFromTransportationNetworkDataset(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTravelMode(CoreTravelMode object) {
    nativeSetValueFromTravelMode(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * An int holds every UInt16 value, 0 to 65,535, which a short cannot above 32,767. No range
   * check is made here.
   */
  public void setValueFromUInt16(int object) {
    nativeSetValueFromUInt16(getHandle(), object);
  }

  /**
   * A long holds every UInt32 value, 0 to 4,294,967,295, without turning negative. An int would
   * not, above 2,147,483,647. No range check is made, so values outside that range reach the
   * native call unchanged.
   */
  public void setValueFromUInt32(long object) {
    nativeSetValueFromUInt32(getHandle(), object);
  }

  /**
   * Java has no unsigned 64-bit type, so the full UInt64 range shares a signed long. Values from
   * 2^63 up to 2^64 - 1 can only be written as negative longs; for example, 2^64 - 1 is -1L.
   */
  public void setValueFromUInt64(long object) {
    nativeSetValueFromUInt64(getHandle(), object);
  }

  /**
   * A short holds every UInt8 value, 0 to 255, which Java's signed byte cannot above 127. Values
   * outside 0 to 255 are passed on unchanged.
   */
  public void setValueFromUInt8(short object) {
    nativeSetValueFromUInt8(getHandle(), object);
  }

  public void setValueFromUniqueValue(CoreUniqueValue object) {
    nativeSetValueFromUniqueValue(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityAssetType(CoreUtilityAssetType object) {
    nativeSetValueFromUtilityAssetType(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityAssociation(CoreUtilityAssociation object) {
    nativeSetValueFromUtilityAssociation(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityAssociationsFilter(CoreUtilityAssociationsFilter object) {
    nativeSetValueFromUtilityAssociationsFilter(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityCategory(CoreUtilityCategory object) {
    nativeSetValueFromUtilityCategory(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityElement(CoreUtilityElement object) {
    nativeSetValueFromUtilityElement(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityNetwork(CoreUtilityNetwork object) {
    nativeSetValueFromUtilityNetwork(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityPropagator(CoreUtilityPropagator object) {
    nativeSetValueFromUtilityPropagator(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityTraceFunction(CoreUtilityTraceFunction object) {
    nativeSetValueFromUtilityTraceFunction(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityTraceFunctionBarrier(CoreUtilityTraceFunctionBarrier object) {
    nativeSetValueFromUtilityTraceFunctionBarrier(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * A null argument throws NullPointerException from getValue(); the enum's value, not a handle,
   * is what reaches the native side.
   */
  public void setValueFromUtilityTraceResultType(CoreUtilityTraceResultType object) {
    nativeSetValueFromUtilityTraceResultType(getHandle(), object.getValue());
  }

  public void setValueFromVector(CoreVector object) {
    nativeSetValueFromVector(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromVectorMarkerSymbolElement(CoreVectorMarkerSymbolElement object) {
    nativeSetValueFromVectorMarkerSymbolElement(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromVectorTileCache(CoreVectorTileCache object) {
    nativeSetValueFromVectorTileCache(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWFSFeatureTable(CoreWFSFeatureTable object) {
    nativeSetValueFromWFSFeatureTable(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWFSLayerInfo(CoreWFSLayerInfo object) {
    nativeSetValueFromWFSLayerInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMSFeature(CoreWMSFeature object) {
    nativeSetValueFromWMSFeature(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMSLayerInfo(CoreWMSLayerInfo object) {
    nativeSetValueFromWMSLayerInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMSSublayer(CoreWMSSublayer object) {
    nativeSetValueFromWMSSublayer(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMTSLayerInfo(CoreWMTSLayerInfo object) {
    nativeSetValueFromWMTSLayerInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMTSTileMatrix(CoreWMTSTileMatrix object) {
    nativeSetValueFromWMTSTileMatrix(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMTSTileMatrixSet(CoreWMTSTileMatrixSet object) {
    nativeSetValueFromWMTSTileMatrixSet(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWifiReading(CoreWifiReading object) {
    nativeSetValueFromWifiReading(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWorldview(CoreWorldview object) {
    nativeSetValueFromWorldview(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * Runs when the garbage collector reclaims an instance. If close or dispose already ran, the
   * flag in disposeInner makes this a no-op.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      // Exceptions are printed and swallowed so a failing release cannot escape the finalizer.
      // Errors are not caught here.
      System.err.println("Error - exception thrown in finalizer of CoreElement.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      // Runs whether or not disposal threw, so the superclass finalizer is always invoked.
      super.finalize();
    }
  }

  /**
   * Closeable entry point that delegates to dispose. Closing twice, or closing and then disposing,
   * releases the native object once.
   */
  @Override
  public void close() {
    dispose();

  }

  /**
   * Public release. Repeat calls, and a later finalizer run, do nothing once the first call has
   * gone through disposeInner.
   */
  public void dispose() {
    disposeInner();

  }

  /**
   * Shared by close, dispose and finalize, so the release step and its once-only guard live in a
   * single place.
   */
  private void disposeInner() {
    // The flag flips from false to true exactly once, so only the first caller among close,
    // dispose and the finalizer reaches nativeDestroy. Later calls do nothing, even when they race
    // from other threads. A plain boolean check could let two threads both pass it and destroy the
    // same native object twice.
    if (mDisposed.compareAndSet(false, true)) {
      // A zero handle means there is no native object to release, so nativeDestroy is never called
      // with 0.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Cleared after destruction so the instance no longer holds the address of a freed native
      // object. It is cleared even when the handle was already 0.
      mHandle = 0;
    }
  }

  /**
   * Called by the field initializer of mHandle, once for every new instance.
   */
  private static native long nativeCreate();

  /**
   * Each nativeFrom method taking a long receives another native object's handle and returns a
   * handle as a long. The ones taking Java values receive the value itself.
   */
  private static native long nativeFromAggregateField(long ptr);

  private static native long nativeFromAggregateGeoElement(long ptr);

  private static native long nativeFromAggregationFeatureReduction(long ptr);

  private static native long nativeFromAnalysis(long ptr);

  private static native long nativeFromAnalysisOverlay(long ptr);

  private static native long nativeFromAnnotationSublayer(long ptr);

  private static native long nativeFromArcGISCredential(long ptr);

  private static native long nativeFromArcGISFeatureTable(long ptr);

  private static native long nativeFromArcGISSublayer(long ptr);

  private static native long nativeFromArcGISTokenInfo(long ptr);

  private static native long nativeFromArcadeEvaluationResult(long ptr);

  private static native long nativeFromArray(long ptr);

  private static native long nativeFromAttachment(long ptr);

  private static native long nativeFromAttributeParameterValue(long ptr);

  private static native long nativeFromBasemapStyleInfo(long ptr);

  private static native long nativeFromBasemapStyleLanguageInfo(long ptr);

  /**
   * Takes an enum's int value rather than a handle, the same form the enum setters pass via
   * getValue().
   */
  private static native long nativeFromBasemapStyleLanguageStrategy(int value);

  private static native long nativeFromBeaconInfo(long ptr);

  private static native long nativeFromBookmark(long ptr);

  private static native long nativeFromBool(boolean value);

  /**
   * Takes the Java byte array itself rather than a handle.
   */
  private static native long nativeFromBuffer(byte[] value);

  private static native long nativeFromClassBreak(long ptr);

  /**
   * Takes any Java object reference rather than a handle.
   */
  private static native long nativeFromClientReference(Object value);

  private static native long nativeFromClientResponse(long ptr);

  private static native long nativeFromClosestFacilityParameters(long ptr);

  private static native long nativeFromClosestFacilityResult(long ptr);

  private static native long nativeFromClosestFacilityRoute(long ptr);

  private static native long nativeFromCodedValue(long ptr);

  private static native long nativeFromCodedValueDescription(long ptr);

  private static native long nativeFromColor(long ptr);

  private static native long nativeFromContingency(long ptr);

  private static native long nativeFromContingencyConstraintViolation(long ptr);

  private static native long nativeFromContingentValue(long ptr);

  private static native long nativeFromCostAttribute(long ptr);

  private static native long nativeFromDateOnly(long ptr);

  private static native long nativeFromDateTime(long ptr);

  private static native long nativeFromDatumTransformation(long ptr);

  private static native long nativeFromDictionary(long ptr);

  private static native long nativeFromDictionarySymbolStyleConfiguration(long ptr);

  private static native long nativeFromDirectionEvent(long ptr);

  private static native long nativeFromDirectionManeuver(long ptr);

  private static native long nativeFromDirectionMessage(long ptr);

  private static native long nativeFromDisplayFilter(long ptr);

  private static native long nativeFromDistanceSymbolRange(long ptr);

  private static native long nativeFromDomain(long ptr);

  private static native long nativeFromDownloadPreplannedOfflineMapParameters(long ptr);

  private static native long nativeFromDynamicEntity(long ptr);

  private static native long nativeFromDynamicEntityObservation(long ptr);

  private static native long nativeFromDynamicEntityQueryResult(long ptr);

  private static native long nativeFromENCDataset(long ptr);

  private static native long nativeFromENCFeature(long ptr);

  private static native long nativeFromEditResult(long ptr);

  private static native long nativeFromElevationSource(long ptr);

  private static native long nativeFromError(long ptr);

  private static native long nativeFromEstimateTileCacheSizeResult(long ptr);

  private static native long nativeFromExportTileCacheParameters(long ptr);

  private static native long nativeFromExportVectorTilesParameters(long ptr);

  private static native long nativeFromExtensionLicense(long ptr);

  private static native long nativeFromFacility(long ptr);

  private static native long nativeFromFeature(long ptr);

  private static native long nativeFromFeatureCollectionTable(long ptr);

  private static native long nativeFromFeatureEditResult(long ptr);

  private static native long nativeFromFeatureQueryResult(long ptr);

  private static native long nativeFromFeatureSubtype(long ptr);

  private static native long nativeFromFeatureTable(long ptr);

  private static native long nativeFromFeatureTemplate(long ptr);

  private static native long nativeFromFeatureType(long ptr);

  private static native long nativeFromField(long ptr);

  private static native long nativeFromFieldDescription(long ptr);

  private static native long nativeFromFieldGroup(long ptr);

  private static native long nativeFromFloat32(float value);

  private static native long nativeFromFloat64(double value);

  private static native long nativeFromFloorFacility(long ptr);

  private static native long nativeFromFloorLevel(long ptr);

  private static native long nativeFromFloorSite(long ptr);

  private static native long nativeFromGUID(long ptr);

  private static native long nativeFromGenerateGeodatabaseParameters(long ptr);

  private static native long nativeFromGenerateLayerOption(long ptr);

  private static native long nativeFromGenerateOfflineMapParameterOverrides(long ptr);

  private static native long nativeFromGenerateOfflineMapParameters(long ptr);

  private static native long nativeFromGeoPackageFeatureTable(long ptr);

  private static native long nativeFromGeoPackageRaster(long ptr);

  private static native long nativeFromGeocodeResult(long ptr);

  private static native long nativeFromGeodatabase(long ptr);

  private static native long nativeFromGeodatabaseDeltaInfo(long ptr);

  private static native long nativeFromGeodatabaseFeatureTable(long ptr);

  private static native long nativeFromGeographicTransformationStep(long ptr);

  private static native long nativeFromGeometricEffect(long ptr);

  private static native long nativeFromGeometry(long ptr);

  private static native long nativeFromGeometryEditorElement(long ptr);

  private static native long nativeFromGeoprocessingFeatureSet(long ptr);

  private static native long nativeFromGeoprocessingParameter(long ptr);

  private static native long nativeFromGeoprocessingParameterInfo(long ptr);

  private static native long nativeFromGeoprocessingParameters(long ptr);

  private static native long nativeFromGeotrigger(long ptr);

  private static native void nativeClear(long ptr);

  /**
   * Static and protected, so subclasses can reach it. disposeInner is the only caller in this
   * class and never passes 0.
   */
  protected static native void nativeDestroy(long ptr);

  /**
   * Takes two raw handles rather than wrapper objects.
   */
  private static native boolean nativeEquals(long ptr, long value);


  /**
 * Java side of a native element that can hold one value of many kinds: primitives, strings, int
 * codes, a Java object, or handles to other native objects. Every native method is static and
 * works on raw long handles, so it can be called without an instance of this class. Implementing
 * Closeable lets instances be used in try-with-resources.
 */


    /**
     * Each nativeFromX takes a native handle to an object of type X and returns a handle to an
     * element holding it. Handles are plain longs, so the compiler cannot catch a mismatch:
     * passing a Map handle to nativeFromLayer compiles without complaint. Keep the handle's real
     * type aligned with the method name.
     */
    private static native long nativeFromGraphic(long handle);

    private static native long nativeFromGraphicsOverlay(long handle);

    private static native long nativeFromHorizontalVerticalTransformationStep(long handle);

    private static native long nativeFromIAPConfiguration(long handle);

    private static native long nativeFromIAPCredential(long handle);

    private static native long nativeFromIAPTokenInfo(long handle);

    private static native long nativeFromIdInfo(long handle);

    private static native long nativeFromIdentifyGeometryEditorResult(long handle);

    private static native long nativeFromIdentifyGraphicsOverlayResult(long handle);

    private static native long nativeFromIdentifyLayerResult(long handle);

    private static native long nativeFromImage(long handle);

    private static native long nativeFromImageFrame(long handle);

    private static native long nativeFromImageOverlay(long handle);

    private static native long nativeFromIncident(long handle);

    /**
     * The signed integer setters use the Java type of exactly the same width (Int8 byte, Int16
     * short, Int32 int, Int64 long), so every Java value of that type is in range and no widening
     * or checking is needed.
     */
    private static native long nativeFromInt16(short value);

    private static native long nativeFromInt32(int value);

    private static native long nativeFromInt64(long value);

    private static native long nativeFromInt8(byte value);

    private static native long nativeFromItemResourceCache(long handle);

    private static native long nativeFromJob(long handle);

    private static native long nativeFromJobMessage(long handle);

    private static native long nativeFromKMLGeometry(long handle);

    private static native long nativeFromKMLNode(long handle);

    private static native long nativeFromKMLSchema(long handle);

    private static native long nativeFromKMLSchemaData(long handle);

    private static native long nativeFromKMLSimpleField(long handle);

    private static native long nativeFromKMLTrack(long handle);

    private static native long nativeFromKMLTrackElement(long handle);

    private static native long nativeFromLabelDefinition(long handle);

    private static native long nativeFromLabelStackSeparator(long handle);

    private static native long nativeFromLabelingInfo(long handle);

    private static native long nativeFromLayer(long handle);

    private static native long nativeFromLegendInfo(long handle);

    private static native long nativeFromLevelOfDetail(long handle);

    private static native long nativeFromLicenseInfo(long handle);

    private static native long nativeFromLocalFeatureEdit(long handle);

    private static native long nativeFromLocation(long handle);

    private static native long nativeFromLocatorAttribute(long handle);

    private static native long nativeFromMap(long handle);

    /**
     * Takes an int code, not a handle. No native object stands behind the argument, only the
     * number. The matching getter, nativeGetValueAsMapServiceImageFormat, returns the same kind of
     * int, so codes written here should read back unchanged.
     */
    private static native long nativeFromMapServiceImageFormat(int value);

    private static native long nativeFromNMEASatelliteInfo(long handle);

    private static native long nativeFromOAuthApplicationCredential(long handle);

    private static native long nativeFromOAuthApplicationTokenInfo(long handle);

    private static native long nativeFromOAuthUserCredential(long handle);

    private static native long nativeFromOAuthUserTokenInfo(long handle);

    private static native long nativeFromOGCFeatureCollectionInfo(long handle);

    private static native long nativeFromOGCFeatureCollectionTable(long handle);

    private static native long nativeFromOfflineCapability(long handle);

    private static native long nativeFromOfflineMapCapabilities(long handle);

    private static native long nativeFromOfflineMapParametersKey(long handle);

    private static native long nativeFromOfflineMapSyncLayerResult(long handle);

    private static native long nativeFromOfflineMapSyncParameters(long handle);

    private static native long nativeFromOfflineMapUpdatesInfo(long handle);

    private static native long nativeFromOrderBy(long handle);

    private static native long nativeFromPointBarrier(long handle);

    private static native long nativeFromPolygonBarrier(long handle);

    private static native long nativeFromPolylineBarrier(long handle);

    private static native long nativeFromPopup(long handle);

    private static native long nativeFromPopupAttachment(long handle);

    private static native long nativeFromPopupElement(long handle);

    private static native long nativeFromPopupExpression(long handle);

    private static native long nativeFromPopupExpressionEvaluation(long handle);

    private static native long nativeFromPopupField(long handle);

    private static native long nativeFromPopupMedia(long handle);

    private static native long nativeFromPopupRelatedFeaturesSortOrder(long handle);

    private static native long nativeFromPortal(long handle);

    private static native long nativeFromPortalItem(long handle);

    private static native long nativeFromPreplannedMapArea(long handle);

    private static native long nativeFromQueryParameters(long handle);

    private static native long nativeFromRasterCell(long handle);

    private static native long nativeFromRelatedFeatureQueryResult(long handle);

    /**
     * Takes an int code rather than a handle, like the other enumeration-style setters.
     * nativeGetValueAsRelationshipConstraintViolation returns the same int form for the reverse
     * direction.
     */
    private static native long nativeFromRelationshipConstraintViolation(int value);

    private static native long nativeFromRelationshipInfo(long handle);

    private static native long nativeFromRenderingRuleInfo(long handle);

    private static native long nativeFromRequestAttachment(long handle);

    private static native long nativeFromRestrictionAttribute(long handle);

    private static native long nativeFromRoute(long handle);

    private static native long nativeFromRouteParameters(long handle);

    private static native long nativeFromRouteResult(long handle);

    private static native long nativeFromScaleRangeDisplayFilter(long handle);

    private static native long nativeFromScene(long handle);

    private static native long nativeFromServiceAreaFacility(long handle);

    private static native long nativeFromServiceAreaParameters(long handle);

    private static native long nativeFromServiceAreaPolygon(long handle);

    private static native long nativeFromServiceAreaPolyline(long handle);

    private static native long nativeFromServiceAreaResult(long handle);

    private static native long nativeFromServiceFeatureTable(long handle);

    private static native long nativeFromServiceGeodatabase(long handle);

    private static native long nativeFromSnapRules(long handle);

    private static native long nativeFromSnapSourceSettings(long handle);

    private static native long nativeFromSpatialReference(long handle);

    private static native long nativeFromStatisticDefinition(long handle);

    private static native long nativeFromStatisticRecord(long handle);

    private static native long nativeFromStatisticsQueryParameters(long handle);

    private static native long nativeFromStatisticsQueryResult(long handle);

    private static native long nativeFromStop(long handle);

    /**
     * Takes a Java String directly, while reading it back through nativeGetValueAsString yields a
     * byte[]. Code that stores and reloads text must decode on the way out.
     */
    private static native long nativeFromString(String value);

    private static native long nativeFromSubtypeSublayer(long handle);

    private static native long nativeFromSubtypeSubtable(long handle);

    private static native long nativeFromSuggestResult(long handle);

    private static native long nativeFromSymbol(long handle);

    private static native long nativeFromSymbolLayer(long handle);

    private static native long nativeFromSymbolStyle(long handle);

    private static native long nativeFromSymbolStyleSearchParameters(long handle);

    private static native long nativeFromSymbolStyleSearchResult(long handle);

    private static native long nativeFromSyncGeodatabaseParameters(long handle);

    private static native long nativeFromSyncLayerOption(long handle);

    private static native long nativeFromSyncLayerResult(long handle);

    private static native long nativeFromTileCache(long handle);

    /**
     * An int code passed by value, not a handle to a native object.
     */
    private static native long nativeFromTileImageFormat(int value);

    /**
     * The long here is named handle like its neighbours and is a handle to a TimeOnly object, not
     * a count of time units. The same holds for nativeFromTimestampOffset below.
     */
    private static native long nativeFromTimeOnly(long handle);

    private static native long nativeFromTimestampOffset(long handle);

    private static native long nativeFromTokenCredential(long handle);

    private static native long nativeFromTokenInfo(long handle);

    private static native long nativeFromTrackingStatus(long handle);

    private static native long nativeFromTransportationNetworkDataset(long handle);

    private static native long nativeFromTravelMode(long handle);

    /**
     * UInt16 travels in an int because a short stops at 32,767, below the unsigned maximum of
     * 65,535. For example, 40,000 fits an int but would wrap to -25,536 as a short. Only 0 to
     * 65,535 is meaningful, and nothing here enforces it.
     */
    private static native long nativeFromUInt16(int value);

    /**
     * UInt32 travels in a long because an int stops at 2,147,483,647, below the unsigned maximum
     * of 4,294,967,295. The signature accepts any long, negative or too large, so keeping the
     * value within 0 to 4,294,967,295 is the caller's job.
     */
    private static native long nativeFromUInt32(long value);

    /**
     * Int64 and UInt64 both take a long, so only the choice of method decides signedness. The same
     * bits mean different numbers: -1L is -1 through nativeFromInt64 but 2^64 − 1 through this
     * method, and 2^63 arrives as Long.MIN_VALUE. Use Long.toUnsignedString or
     * Long.compareUnsigned when showing or comparing such values in Java.
     */
    private static native long nativeFromUInt64(long value);

    /**
     * UInt8 travels in a short because a byte stops at 127. For example, 200 fits a short but
     * would wrap to -56 as a byte. Only 0 to 255 is meaningful, and nothing here enforces it.
     */
    private static native long nativeFromUInt8(short value);

    private static native long nativeFromUniqueValue(long handle);

    private static native long nativeFromUtilityAssetType(long handle);

    private static native long nativeFromUtilityAssociation(long handle);

    private static native long nativeFromUtilityAssociationsFilter(long handle);

    private static native long nativeFromUtilityCategory(long handle);

    private static native long nativeFromUtilityElement(long handle);

    private static native long nativeFromUtilityNetwork(long handle);

    private static native long nativeFromUtilityPropagator(long handle);

    private static native long nativeFromUtilityTraceFunction(long handle);

    private static native long nativeFromUtilityTraceFunctionBarrier(long handle);

    /**
     * An int code passed by value, not a handle to a native object.
     */
    private static native long nativeFromUtilityTraceResultType(int value);

    private static native long nativeFromVector(long handle);

    private static native long nativeFromVectorMarkerSymbolElement(long handle);

    private static native long nativeFromVectorTileCache(long handle);

    private static native long nativeFromWFSFeatureTable(long handle);

    private static native long nativeFromWFSLayerInfo(long handle);

    private static native long nativeFromWMSFeature(long handle);

    private static native long nativeFromWMSLayerInfo(long handle);

    private static native long nativeFromWMSSublayer(long handle);

    private static native long nativeFromWMTSLayerInfo(long handle);

    private static native long nativeFromWMTSTileMatrix(long handle);

    private static native long nativeFromWMTSTileMatrixSet(long handle);

    private static native long nativeFromWifiReading(long handle);

    private static native long nativeFromWorldview(long handle);

    /**
     * Reports the stored value's type as an int code. Each getValueAs method reads one specific
     * type, so this code is how a caller tells which getter matches a given handle, instead of
     * trying getters in turn.
     */
    private static native int nativeGetObjectType(long handle);

    /**
     * The only getter that returns a Java Object rather than a native handle or primitive. The
     * result needs a cast on the Java side, and there is no handle to keep track of.
     */
    private static native Object nativeGetValueAsClientReference(long handle);

    /**
     * Each getValueAs method that returns a long hands back a handle to the value of the named
     * type. As with the setters, nothing in the Java types ties the handle to the element's actual
     * content. Choose the getter from nativeGetObjectType rather than by guessing.
     */
    private static native long nativeGetValueAsAggregateField(long handle);

    private static native long nativeGetValueAsAggregateGeoElement(long handle);

    private static native long nativeGetValueAsAggregationFeatureReduction(long handle);

    private static native long nativeGetValueAsAnalysis(long handle);

    private static native long nativeGetValueAsAnalysisOverlay(long handle);

    private static native long nativeGetValueAsAnnotationSublayer(long handle);

    private static native long nativeGetValueAsArcGISCredential(long handle);

    private static native long nativeGetValueAsArcGISFeature(long handle);

    private static native long nativeGetValueAsArcGISFeatureTable(long handle);

    private static native long nativeGetValueAsArcGISSublayer(long handle);

    private static native long nativeGetValueAsArcGISTokenInfo(long handle);

    private static native long nativeGetValueAsArcadeEvaluationResult(long handle);

    private static native long nativeGetValueAsArray(long handle);

    private static native long nativeGetValueAsAttachment(long handle);

    private static native long nativeGetValueAsAttributeParameterValue(long handle);

    private static native long nativeGetValueAsBasemapStyleInfo(long handle);

    private static native long nativeGetValueAsBasemapStyleLanguageInfo(long handle);

    /**
     * Returns an int code rather than a handle, so there is nothing to release or wrap. Callers
     * map the number to their own enumeration.
     */
    private static native int nativeGetValueAsBasemapStyleLanguageStrategy(long handle);

    private static native long nativeGetValueAsBeaconInfo(long handle);

    private static native long nativeGetValueAsBookmark(long handle);

    /**
     * Primitive getters such as this one and the float and integer readers return the value
     * itself, not a handle.
     */
    private static native boolean nativeGetValueAsBool(long handle);

    /**
     * Returns the content as a Java byte array rather than a handle, so the result is an ordinary
     * Java object and no native handle comes back with it.
     */
    private static native byte[] nativeGetValueAsBuffer(long handle);

    private static native long nativeGetValueAsChartImage(long handle);

    private static native long nativeGetValueAsClassBreak(long handle);

    private static native long nativeGetValueAsClientResponse(long handle);

    private static native long nativeGetValueAsClosestFacilityParameters(long handle);

    private static native long nativeGetValueAsClosestFacilityResult(long handle);

    private static native long nativeGetValueAsClosestFacilityRoute(long handle);

    private static native long nativeGetValueAsCodedValue(long handle);

    private static native long nativeGetValueAsCodedValueDescription(long handle);

    private static native long nativeGetValueAsColor(long handle);

    private static native long nativeGetValueAsContingency(long handle);

    private static native long nativeGetValueAsContingencyConstraintViolation(long handle);

    private static native long nativeGetValueAsContingentValue(long handle);

    private static native long nativeGetValueAsCostAttribute(long handle);

    private static native long nativeGetValueAsDateOnly(long handle);

    private static native long nativeGetValueAsDateTime(long handle);

    private static native long nativeGetValueAsDatumTransformation(long handle);

    private static native long nativeGetValueAsDictionary(long handle);

    private static native long nativeGetValueAsDictionarySymbolStyleConfiguration(long handle);

    private static native long nativeGetValueAsDirectionEvent(long handle);

    private static native long nativeGetValueAsDirectionManeuver(long handle);

    private static native long nativeGetValueAsDirectionMessage(long handle);

    private static native long nativeGetValueAsDisplayFilter(long handle);

    private static native long nativeGetValueAsDistanceSymbolRange(long handle);

    private static native long nativeGetValueAsDomain(long handle);

    private static native long nativeGetValueAsDownloadPreplannedOfflineMapParameters(long handle);

    private static native long nativeGetValueAsDynamicEntity(long handle);

    private static native long nativeGetValueAsDynamicEntityObservation(long handle);

    private static native long nativeGetValueAsDynamicEntityQueryResult(long handle);

    private static native long nativeGetValueAsENCDataset(long handle);

    private static native long nativeGetValueAsENCFeature(long handle);

    private static native long nativeGetValueAsEditResult(long handle);

    private static native long nativeGetValueAsElevationSource(long handle);

    private static native long nativeGetValueAsError(long handle);

    private static native long nativeGetValueAsEstimateTileCacheSizeResult(long handle);

    private static native long nativeGetValueAsExportTileCacheParameters(long handle);

    private static native long nativeGetValueAsExportVectorTilesParameters(long handle);

    private static native long nativeGetValueAsExtensionLicense(long handle);

    private static native long nativeGetValueAsFacility(long handle);

    private static native long nativeGetValueAsFeature(long handle);

    private static native long nativeGetValueAsFeatureCollectionTable(long handle);

    private static native long nativeGetValueAsFeatureEditResult(long handle);

    private static native long nativeGetValueAsFeatureQueryResult(long handle);

    private static native long nativeGetValueAsFeatureSubtype(long handle);

    private static native long nativeGetValueAsFeatureTable(long handle);

    private static native long nativeGetValueAsFeatureTableEditResult(long handle);

    private static native long nativeGetValueAsFeatureTemplate(long handle);

    private static native long nativeGetValueAsFeatureType(long handle);

    private static native long nativeGetValueAsField(long handle);

    private static native long nativeGetValueAsFieldDescription(long handle);

    private static native long nativeGetValueAsFieldGroup(long handle);

    /**
     * Float32 maps to Java float and Float64 to double. Both have the same width as their names,
     * so no precision is lost crossing the boundary.
     */
    private static native float nativeGetValueAsFloat32(long handle);

    private static native double nativeGetValueAsFloat64(long handle);

    private static native long nativeGetValueAsFloorFacility(long handle);

    private static native long nativeGetValueAsFloorLevel(long handle);

    private static native long nativeGetValueAsFloorSite(long handle);

    private static native long nativeGetValueAsFormAttachment(long handle);

    private static native long nativeGetValueAsFormElement(long handle);

    private static native long nativeGetValueAsFormExpressionEvaluationError(long handle);

    private static native long nativeGetValueAsGUID(long handle);

    private static native long nativeGetValueAsGenerateGeodatabaseParameters(long handle);

    private static native long nativeGetValueAsGenerateLayerOption(long handle);

    private static native long nativeGetValueAsGenerateOfflineMapParameterOverrides(long handle);

    private static native long nativeGetValueAsGenerateOfflineMapParameters(long handle);

    private static native long nativeGetValueAsGeoPackageFeatureTable(long handle);

    private static native long nativeGetValueAsGeoPackageRaster(long handle);

    private static native long nativeGetValueAsGeocodeResult(long handle);

    private static native long nativeGetValueAsGeodatabase(long handle);

    private static native long nativeGetValueAsGeodatabaseDeltaInfo(long handle);

    private static native long nativeGetValueAsGeodatabaseFeatureTable(long handle);

    private static native long nativeGetValueAsGeographicTransformationStep(long handle);

    private static native long nativeGetValueAsGeometricEffect(long handle);

    private static native long nativeGetValueAsGeometry(long handle);

    private static native long nativeGetValueAsGeometryEditorElement(long handle);

    private static native long nativeGetValueAsGeoprocessingFeatureSet(long handle);

    private static native long nativeGetValueAsGeoprocessingParameter(long handle);

    private static native long nativeGetValueAsGeoprocessingParameterInfo(long handle);

    private static native long nativeGetValueAsGeoprocessingParameters(long handle);

    private static native long nativeGetValueAsGeotrigger(long handle);

    private static native long nativeGetValueAsGraphic(long handle);

    private static native long nativeGetValueAsGraphicsOverlay(long handle);

    private static native long nativeGetValueAsHorizontalVerticalTransformationStep(long handle);

    private static native long nativeGetValueAsIAPConfiguration(long handle);

    private static native long nativeGetValueAsIAPCredential(long handle);

    private static native long nativeGetValueAsIAPTokenInfo(long handle);

    private static native long nativeGetValueAsIdInfo(long handle);

    private static native long nativeGetValueAsIdentifyGeometryEditorResult(long handle);

    private static native long nativeGetValueAsIdentifyGraphicsOverlayResult(long handle);

    private static native long nativeGetValueAsIdentifyLayerResult(long handle);

    private static native long nativeGetValueAsImage(long handle);

    private static native long nativeGetValueAsImageFrame(long handle);

    private static native long nativeGetValueAsImageOverlay(long handle);

    private static native long nativeGetValueAsIncident(long handle);

    /**
     * The signed integer getters mirror the setters and return exactly the Java type of the same
     * width.
     */
    private static native short nativeGetValueAsInt16(long handle);

    private static native int nativeGetValueAsInt32(long handle);

    private static native long nativeGetValueAsInt64(long handle);

    private static native byte nativeGetValueAsInt8(long handle);

    private static native long nativeGetValueAsItemResourceCache(long handle);

    private static native long nativeGetValueAsJob(long handle);

    private static native long nativeGetValueAsJobMessage(long handle);

    private static native long nativeGetValueAsKMLGeometry(long handle);

    private static native long nativeGetValueAsKMLNode(long handle);

    private static native long nativeGetValueAsKMLSchema(long handle);

    private static native long nativeGetValueAsKMLSchemaData(long handle);

    private static native long nativeGetValueAsKMLSimpleField(long handle);

    private static native long nativeGetValueAsKMLTrack(long handle);

    private static native long nativeGetValueAsKMLTrackElement(long handle);

    private static native long nativeGetValueAsLabelDefinition(long handle);

    private static native long nativeGetValueAsLabelStackSeparator(long handle);

    private static native long nativeGetValueAsLabelingInfo(long handle);

    private static native long nativeGetValueAsLayer(long handle);

    private static native long nativeGetValueAsLegendInfo(long handle);

    private static native long nativeGetValueAsLevelOfDetail(long handle);

    private static native long nativeGetValueAsLicenseInfo(long handle);

    /**
     * Returns an int code rather than a handle, like the other enumeration-style getters.
     */
    private static native int nativeGetValueAsLicenseStatus(long handle);

    private static native long nativeGetValueAsLocalFeatureEdit(long handle);

    private static native long nativeGetValueAsLocalFeatureEditsResult(long handle);

    private static native long nativeGetValueAsLocation(long handle);

    private static native long nativeGetValueAsLocatorAttribute(long handle);

    private static native long nativeGetValueAsMap(long handle);

    /**
     * Returns the int form accepted by nativeFromMapServiceImageFormat, so the two use one
     * numbering.
     */
    private static native int nativeGetValueAsMapServiceImageFormat(long handle);

    private static native long nativeGetValueAsNMEASatelliteInfo(long handle);

    private static native long nativeGetValueAsOAuthApplicationCredential(long handle);

    private static native long nativeGetValueAsOAuthApplicationTokenInfo(long handle);

    private static native long nativeGetValueAsOAuthUserCredential(long handle);

    private static native long nativeGetValueAsOAuthUserTokenInfo(long handle);

    private static native long nativeGetValueAsOGCFeatureCollectionInfo(long handle);

    private static native long nativeGetValueAsOGCFeatureCollectionTable(long handle);

    private static native long nativeGetValueAsOfflineCapability(long handle);

    private static native long nativeGetValueAsOfflineMapCapabilities(long handle);

    private static native long nativeGetValueAsOfflineMapParametersKey(long handle);

    private static native long nativeGetValueAsOfflineMapSyncLayerResult(long handle);

    private static native long nativeGetValueAsOfflineMapSyncParameters(long handle);

    private static native long nativeGetValueAsOfflineMapUpdatesInfo(long handle);

    private static native long nativeGetValueAsOrderBy(long handle);

    private static native long nativeGetValueAsPointBarrier(long handle);

    private static native long nativeGetValueAsPolygonBarrier(long handle);

    private static native long nativeGetValueAsPolylineBarrier(long handle);

    private static native long nativeGetValueAsPopup(long handle);

    private static native long nativeGetValueAsPopupAttachment(long handle);

    private static native long nativeGetValueAsPopupElement(long handle);

    private static native long nativeGetValueAsPopupExpression(long handle);

    private static native long nativeGetValueAsPopupExpressionEvaluation(long handle);

    private static native long nativeGetValueAsPopupField(long handle);

    private static native long nativeGetValueAsPopupMedia(long handle);

    private static native long nativeGetValueAsPopupRelatedFeaturesSortOrder(long handle);

    private static native long nativeGetValueAsPortal(long handle);

    private static native long nativeGetValueAsPortalItem(long handle);

    private static native long nativeGetValueAsPreplannedMapArea(long handle);

    private static native long nativeGetValueAsQueryParameters(long handle);

    private static native long nativeGetValueAsRasterCell(long handle);

    private static native long nativeGetValueAsRelatedFeatureQueryResult(long handle);

    /**
     * Returns the int form accepted by nativeFromRelationshipConstraintViolation, so the two use
     * one numbering.
     */
    private static native int nativeGetValueAsRelationshipConstraintViolation(long handle);

    private static native long nativeGetValueAsRelationshipInfo(long handle);

    private static native long nativeGetValueAsRenderingRuleInfo(long handle);

    private static native long nativeGetValueAsRequestAttachment(long handle);

    private static native long nativeGetValueAsRestrictionAttribute(long handle);

    private static native long nativeGetValueAsRoute(long handle);

    private static native long nativeGetValueAsRouteParameters(long handle);

    private static native long nativeGetValueAsRouteResult(long handle);

    private static native long nativeGetValueAsScaleRangeDisplayFilter(long handle);

    private static native long nativeGetValueAsScene(long handle);

    private static native long nativeGetValueAsServiceAreaFacility(long handle);

    private static native long nativeGetValueAsServiceAreaParameters(long handle);

    private static native long nativeGetValueAsServiceAreaPolygon(long handle);

    private static native long nativeGetValueAsServiceAreaPolyline(long handle);

    private static native long nativeGetValueAsServiceAreaResult(long handle);

    private static native long nativeGetValueAsServiceFeatureTable(long handle);

    private static native long nativeGetValueAsServiceVersionInfo(long handle);

    private static native long nativeGetValueAsSnapRules(long handle);

    private static native long nativeGetValueAsSnapSourceSettings(long handle);

    private static native long nativeGetValueAsSpatialReference(long handle);

    private static native long nativeGetValueAsStatisticDefinition(long handle);

    private static native long nativeGetValueAsStatisticRecord(long handle);

    private static native long nativeGetValueAsStatisticsQueryParameters(long handle);

    private static native long nativeGetValueAsStatisticsQueryResult(long handle);

    private static native long nativeGetValueAsStop(long handle);

    /**
     * Unlike nativeFromString, which takes a String, this returns raw bytes. The round trip is
     * asymmetric, and turning the bytes back into text is left to the caller with whatever charset
     * the native layer writes.
     */
    private static native byte[] nativeGetValueAsString(long handle);

    private static native long nativeGetValueAsSubtypeSublayer(long handle);

    private static native long nativeGetValueAsSubtypeSubtable(long handle);

    private static native long nativeGetValueAsSuggestResult(long handle);

    private static native long nativeGetValueAsSymbol(long handle);

    private static native long nativeGetValueAsSymbolLayer(long handle);

    private static native long nativeGetValueAsSymbolStyle(long handle);

    private static native long nativeGetValueAsSymbolStyleSearchParameters(long handle);

    private static native long nativeGetValueAsSymbolStyleSearchResult(long handle);

  /**
 * Java side of a native element value that is addressed by a long handle. Every native method is
 * static and takes the handle explicitly, so no call depends on Java instance state. Nothing here
 * checks the handle before it crosses into native code.
 */


  //region JNI Return Methods
  private static native boolean nativeIsEmpty(long handle);

  /**
   * Getters for object-valued types return a raw long handle, not a Java object. The caller gets a
   * plain number, so the compiler cannot catch a mix-up about which getter produced it or what
   * type it refers to.
   */
  private static native long nativeGetValueAsSyncGeodatabaseParameters(long handle);

  private static native long nativeGetValueAsSyncLayerOption(long handle);

  private static native long nativeGetValueAsSyncLayerResult(long handle);

  private static native long nativeGetValueAsTileCache(long handle);

  /**
   * TileImageFormat comes back as an int rather than a long, so it is not a handle like the
   * object-valued results around it. Don't pass it where a handle is expected.
   */
  private static native int nativeGetValueAsTileImageFormat(long handle);

  private static native long nativeGetValueAsTimeOnly(long handle);

  private static native long nativeGetValueAsTimestampOffset(long handle);

  private static native long nativeGetValueAsTokenCredential(long handle);

  private static native long nativeGetValueAsTokenInfo(long handle);

  private static native long nativeGetValueAsTrackingStatus(long handle);

  private static native long nativeGetValueAsTransportationNetworkDataset(long handle);

  private static native long nativeGetValueAsTravelMode(long handle);

  /**
   * UInt8 comes back as short because its range, 0 to 255, is larger than byte's maximum of 127.
   * In a byte, 200 would read as -56.
   */
  private static native short nativeGetValueAsUInt8(long handle);

  /**
   * UInt16 comes back as int because its range, 0 to 65535, is larger than short's maximum of
   * 32767.
   */
  private static native int nativeGetValueAsUInt16(long handle);

  /**
   * UInt32 is widened to long so its whole range, 0 to 4294967295, stays non-negative. An int
   * would show everything above 2147483647 as a negative number.
   */
  private static native long nativeGetValueAsUInt32(long handle);

  /**
   * UInt64 comes back in a signed long because Java has no wider primitive. A long tops out at
   * 2^63 - 1, so the upper half of the UInt64 range can only appear as negative longs; the bit
   * pattern of 2^64 - 1, for example, reads as -1. Use Long.toUnsignedString or
   * Long.compareUnsigned when printing or comparing it.
   */
  private static native long nativeGetValueAsUInt64(long handle);

  private static native long nativeGetValueAsUniqueValue(long handle);

  private static native long nativeGetValueAsUtilityAssetGroup(long handle);

  private static native long nativeGetValueAsUtilityAssetType(long handle);

  private static native long nativeGetValueAsUtilityAssociation(long handle);

  private static native long nativeGetValueAsUtilityAssociationsFilter(long handle);

  private static native long nativeGetValueAsUtilityCategory(long handle);

  private static native long nativeGetValueAsUtilityElement(long handle);

  private static native long nativeGetValueAsUtilityNetwork(long handle);

  private static native long nativeGetValueAsUtilityPropagator(long handle);

  private static native long nativeGetValueAsUtilityTraceFunction(long handle);

  private static native long nativeGetValueAsUtilityTraceFunctionBarrier(long handle);

  /**
   * UtilityTraceResultType is returned as an int, not a handle, just like TileImageFormat.
   */
  private static native int nativeGetValueAsUtilityTraceResultType(long handle);

  private static native long nativeGetValueAsVector(long handle);

  private static native long nativeGetValueAsVectorMarkerSymbolElement(long handle);

  private static native long nativeGetValueAsVectorTileCache(long handle);

  private static native long nativeGetValueAsWFSFeatureTable(long handle);

  private static native long nativeGetValueAsWFSLayerInfo(long handle);

  private static native long nativeGetValueAsWMSFeature(long handle);

  private static native long nativeGetValueAsWMSLayerInfo(long handle);

  private static native long nativeGetValueAsWMSSublayer(long handle);

  private static native long nativeGetValueAsWMTSLayerInfo(long handle);

  private static native long nativeGetValueAsWMTSTileMatrix(long handle);

  private static native long nativeGetValueAsWMTSTileMatrixSet(long handle);

  private static native long nativeGetValueAsWifiReading(long handle);

  private static native long nativeGetValueAsWorldview(long handle);

  private static native long nativeGetValueAsUtilityNamedTraceConfiguration(long handle);

  private static native long nativeGetValueAsUtilityAssociationGroupResult(long handle);

  private static native long nativeGetValueAsUtilityTerminalConfigurationPath(long handle);

  private static native long nativeGetValueAsUtilityFunctionTraceResult(long handle);

  private static native long nativeGetValueAsUtilityNetworkState(long handle);

  private static native long nativeGetValueAsUtilityTerminalPath(long handle);

  private static native long nativeGetValueAsUtilityTraceResult(long handle);

  private static native long nativeGetValueAsUtilityAssociationsFilterResult(long handle);

  private static native long nativeGetValueAsUtilityRule(long handle);

  private static native long nativeGetValueAsUtilityTier(long handle);

  private static native long nativeGetValueAsUtilityDomainNetwork(long handle);

  private static native long nativeGetValueAsUtilityAssociationResult(long handle);

  private static native long nativeGetValueAsUtilityNetworkAttribute(long handle);

  private static native long nativeGetValueAsUtilityTerminalConfiguration(long handle);

  private static native long nativeGetValueAsUtilityTierGroup(long handle);

  private static native long nativeGetValueAsUtilityGeometryTraceResult(long handle);

  private static native long nativeGetValueAsUtilityNetworkSource(long handle);

  private static native long nativeGetValueAsUtilityTerminal(long handle);

  private static native long nativeGetValueAsUtilityTraceFunctionOutput(long handle);

  //endregion

  //region JNI Set Methods
  private static native void nativeSetValueFromString(long handle, String value);

  /**
   * Int8 maps straight onto Java's signed byte (-128 to 127), so unlike UInt8 it needs no
   * widening.
   */
  private static native void nativeSetValueFromInt8(long handle, byte value);

  private static native void nativeSetValueFromInt16(long handle, short value);

  private static native void nativeSetValueFromInt32(long handle, int value);

  /**
   * Int64 and UInt64 setters share the long parameter type. Calling the wrong one compiles, but a
   * negative number is then read in the other signedness.
   */
  private static native void nativeSetValueFromInt64(long handle, long value);

  /**
   * The UInt8 setter takes a short to mirror the getter. Only 0 to 255 are UInt8 values, but the
   * short also accepts negatives and numbers above 255. Nothing on this side rejects them, so the
   * caller has to keep the range.
   */
  private static native void nativeSetValueFromUInt8(long handle, short value);

  /**
   * The UInt16 setter takes an int. Only 0 to 65535 are in range, and this declaration does not
   * check that.
   */
  private static native void nativeSetValueFromUInt16(long handle, int value);

  /**
   * The UInt32 setter takes a long. Only 0 to 4294967295 are in range, and this declaration does
   * not check that.
   */
  private static native void nativeSetValueFromUInt32(long handle, long value);

  /**
   * UInt64 is set from the same long type as Int64, and only the method name tells them apart.
   * Values from 2^63 to 2^64 - 1 have to be passed as negative longs, e.g. -1 for 2^64 - 1;
   * Long.parseUnsignedLong produces that form from decimal text.
   */
  private static native void nativeSetValueFromUInt64(long handle, long value);

  /**
   * Float32 maps to Java float and Float64 to double, so the widths match with no conversion.
   */
  private static native void nativeSetValueFromFloat32(long handle, float value);

  private static native void nativeSetValueFromFloat64(long handle, double value);

  /**
   * Bool maps directly to Java boolean.
   */
  private static native void nativeSetValueFromBool(long handle, boolean value);

  /**
   * Buffer is passed as a Java byte array. Nothing on this side checks it for null or length
   * before the native call.
   */
  private static native void nativeSetValueFromBuffer(long handle, byte[] value);

  /**
   * ClientReference is the only setter that takes an arbitrary Java Object instead of a primitive,
   * array or handle. Any Java reference can be stored into the native element through it.
   */
  private static native void nativeSetValueFromClientReference(long handle, Object value);

  /**
   * DateTime is passed as a bare long. Its unit and starting point are fixed by the native side,
   * not by this declaration.
   */
  private static native void nativeSetValueFromDateTime(long handle, long value);

  /**
   * From here on, object-valued setters take the source object's native handle as a long. The long
   * carries no type, so a handle of a different type than the method name still compiles.
   */
  private static native void nativeSetValueFromAggregateField(long handle, long value);

  private static native void nativeSetValueFromAggregateGeoElement(long handle, long value);

  /**
   * MapServiceImageFormat is set from an int rather than a handle. BasemapStyleLanguageStrategy,
   * RelationshipConstraintViolation, TileImageFormat and UtilityTraceResultType follow the same
   * pattern.
   */
  private static native void nativeSetValueFromMapServiceImageFormat(long handle, int value);

  private static native void nativeSetValueFromAggregationFeatureReduction(long handle,
      long value);

  private static native void nativeSetValueFromAnalysis(long handle, long value);

  private static native void nativeSetValueFromAnalysisOverlay(long handle, long value);

  private static native void nativeSetValueFromAnnotationSublayer(long handle, long value);

  private static native void nativeSetValueFromArcGISCredential(long handle, long value);

  private static native void nativeSetValueFromArcGISFeatureTable(long handle, long value);

  private static native void nativeSetValueFromArcGISSublayer(long handle, long value);

  private static native void nativeSetValueFromArcGISTokenInfo(long handle, long value);

  private static native void nativeSetValueFromArcadeEvaluationResult(long handle, long value);

  /**
   * Array is set from a handle to a native array, not from a Java array. Java byte arrays go
   * through the Buffer setter instead.
   */
  private static native void nativeSetValueFromArray(long handle, long value);

  private static native void nativeSetValueFromAttachment(long handle, long value);

  private static native void nativeSetValueFromAttributeParameterValue(long handle, long value);

  private static native void nativeSetValueFromBasemapStyleInfo(long handle, long value);

  private static native void nativeSetValueFromBasemapStyleLanguageInfo(long handle, long value);

  /**
   * BasemapStyleLanguageStrategy is set from an int, not from a handle.
   */
  private static native void nativeSetValueFromBasemapStyleLanguageStrategy(long handle,
      int value);

  private static native void nativeSetValueFromBeaconInfo(long handle, long value);

  private static native void nativeSetValueFromBookmark(long handle, long value);

  private static native void nativeSetValueFromChartImage(long handle, long value);

  private static native void nativeSetValueFromClassBreak(long handle, long value);

  private static native void nativeSetValueFromClientResponse(long handle, long value);

  private static native void nativeSetValueFromClosestFacilityParameters(long handle, long value);

  private static native void nativeSetValueFromClosestFacilityResult(long handle, long value);

  private static native void nativeSetValueFromClosestFacilityRoute(long handle, long value);

  private static native void nativeSetValueFromCodedValue(long handle, long value);

  private static native void nativeSetValueFromCodedValueDescription(long handle, long value);

  private static native void nativeSetValueFromColor(long handle, long value);

  private static native void nativeSetValueFromContingency(long handle, long value);

  private static native void nativeSetValueFromContingencyConstraintViolation(long handle,
      long value);

  private static native void nativeSetValueFromContingentValue(long handle, long value);

  private static native void nativeSetValueFromCostAttribute(long handle, long value);

  private static native void nativeSetValueFromDateOnly(long handle, long value);

  private static native void nativeSetValueFromDatumTransformation(long handle, long value);

  /**
   * Dictionary is set from a native handle, not from a Java Map.
   */
  private static native void nativeSetValueFromDictionary(long handle, long value);

  private static native void nativeSetValueFromDictionarySymbolStyleConfiguration(long handle,
      long value);

  private static native void nativeSetValueFromDirectionEvent(long handle, long value);

  private static native void nativeSetValueFromDirectionManeuver(long handle, long value);

  private static native void nativeSetValueFromDirectionMessage(long handle, long value);

  private static native void nativeSetValueFromDisplayFilter(long handle, long value);

  private static native void nativeSetValueFromDistanceSymbolRange(long handle, long value);

  private static native void nativeSetValueFromDomain(long handle, long value);

  private static native void nativeSetValueFromDownloadPreplannedOfflineMapParameters(long handle,
      long value);

  private static native void nativeSetValueFromDynamicEntity(long handle, long value);

  private static native void nativeSetValueFromDynamicEntityObservation(long handle, long value);

  private static native void nativeSetValueFromENCDataset(long handle, long value);

  private static native void nativeSetValueFromENCFeature(long handle, long value);

  private static native void nativeSetValueFromEditResult(long handle, long value);

  private static native void nativeSetValueFromElevationSource(long handle, long value);

  /**
   * Error values are stored through a handle just like other objects. An element can therefore
   * carry an error as its value rather than signalling through an exception here.
   */
  private static native void nativeSetValueFromError(long handle, long value);

  private static native void nativeSetValueFromEstimateTileCacheSizeResult(long handle, long value);

  private static native void nativeSetValueFromExportTileCacheParameters(long handle, long value);

  private static native void nativeSetValueFromExportVectorTilesParameters(long handle, long value);

  private static native void nativeSetValueFromExtensionLicense(long handle, long value);

  private static native void nativeSetValueFromFacility(long handle, long value);

  private static native void nativeSetValueFromFeature(long handle, long value);

  private static native void nativeSetValueFromFeatureCollectionTable(long handle, long value);

  private static native void nativeSetValueFromFeatureEditResult(long handle, long value);

  private static native void nativeSetValueFromFeatureQueryResult(long handle, long value);

  private static native void nativeSetValueFromFeatureSubtype(long handle, long value);

  private static native void nativeSetValueFromFeatureTable(long handle, long value);

  private static native void nativeSetValueFromFeatureTemplate(long handle, long value);

  private static native void nativeSetValueFromFeatureType(long handle, long value);

  private static native void nativeSetValueFromField(long handle, long value);

  private static native void nativeSetValueFromFieldDescription(long handle, long value);

  private static native void nativeSetValueFromFieldGroup(long handle, long value);

  private static native void nativeSetValueFromFloorFacility(long handle, long value);

  private static native void nativeSetValueFromFloorLevel(long handle, long value);

  private static native void nativeSetValueFromFloorSite(long handle, long value);

  /**
   * GUID is set from a long handle, not from its value bits, so the long here is not the
   * identifier itself.
   */
  private static native void nativeSetValueFromGUID(long handle, long value);

  private static native void nativeSetValueFromGenerateGeodatabaseParameters(long handle,
      long value);

  private static native void nativeSetValueFromGenerateLayerOption(long handle, long value);

  private static native void nativeSetValueFromGenerateOfflineMapParameterOverrides(long handle,
      long value);

  private static native void nativeSetValueFromGenerateOfflineMapParameters(long handle, long value);

  private static native void nativeSetValueFromGeoPackageFeatureTable(long handle, long value);

  private static native void nativeSetValueFromGeoPackageRaster(long handle, long value);

  private static native void nativeSetValueFromGeocodeResult(long handle, long value);

  private static native void nativeSetValueFromGeodatabase(long handle, long value);

  private static native void nativeSetValueFromGeodatabaseDeltaInfo(long handle, long value);

  private static native void nativeSetValueFromGeodatabaseFeatureTable(long handle, long value);

  private static native void nativeSetValueFromGeographicTransformationStep(long handle, long value);

  private static native void nativeSetValueFromGeometricEffect(long handle, long value);

  private static native void nativeSetValueFromGeometry(long handle, long value);

  private static native void nativeSetValueFromGeometryEditorElement(long handle, long value);

  private static native void nativeSetValueFromGeoprocessingFeatureSet(long handle, long value);

  private static native void nativeSetValueFromGeoprocessingParameter(long handle, long value);

  private static native void nativeSetValueFromGeoprocessingParameterInfo(long handle, long value);

  private static native void nativeSetValueFromGeoprocessingParameters(long handle, long value);

  private static native void nativeSetValueFromGraphic(long handle, long value);

  private static native void nativeSetValueFromGraphicsOverlay(long handle, long value);

  private static native void nativeSetValueFromHorizontalVerticalTransformationStep(long handle,
      long value);

  private static native void nativeSetValueFromIAPConfiguration(long handle, long value);

  private static native void nativeSetValueFromIAPCredential(long handle, long value);

  private static native void nativeSetValueFromIAPTokenInfo(long handle, long value);

  private static native void nativeSetValueFromIdInfo(long handle, long value);

  private static native void nativeSetValueFromIdentifyGeometryEditorResult(long handle,
      long value);

  private static native void nativeSetValueFromIdentifyGraphicsOverlayResult(long handle,
      long value);

  private static native void nativeSetValueFromIdentifyLayerResult(long handle, long value);

  private static native void nativeSetValueFromImage(long handle, long value);

  private static native void nativeSetValueFromImageFrame(long handle, long value);

  private static native void nativeSetValueFromImageOverlay(long handle, long value);

  private static native void nativeSetValueFromIncident(long handle, long value);

  private static native void nativeSetValueFromItemResourceCache(long handle, long value);

  private static native void nativeSetValueFromJob(long handle, long value);

  private static native void nativeSetValueFromJobMessage(long handle, long value);

  private static native void nativeSetValueFromKMLGeometry(long handle, long value);

  private static native void nativeSetValueFromKMLNode(long handle, long value);

  private static native void nativeSetValueFromKMLSchema(long handle, long value);

  private static native void nativeSetValueFromKMLSchemaData(long handle, long value);

  private static native void nativeSetValueFromKMLSimpleField(long handle, long value);

  private static native void nativeSetValueFromKMLTrack(long handle, long value);

  private static native void nativeSetValueFromKMLTrackElement(long handle, long value);

  private static native void nativeSetValueFromLabelDefinition(long handle, long value);

  private static native void nativeSetValueFromLabelStackSeparator(long handle, long value);

  private static native void nativeSetValueFromLabelingInfo(long handle, long value);

  private static native void nativeSetValueFromLayer(long handle, long value);

  private static native void nativeSetValueFromLegendInfo(long handle, long value);

  private static native void nativeSetValueFromLevelOfDetail(long handle, long value);

  private static native void nativeSetValueFromLicenseInfo(long handle, long value);

  private static native void nativeSetValueFromLocation(long handle, long value);

  private static native void nativeSetValueFromLocatorAttribute(long handle, long value);

  private static native void nativeSetValueFromMap(long handle, long value);

  private static native void nativeSetValueFromNMEASatelliteInfo(long handle, long value);

  private static native void nativeSetValueFromOAuthApplicationCredential(long handle, long value);

  private static native void nativeSetValueFromOAuthApplicationTokenInfo(long handle, long value);

  private static native void nativeSetValueFromOAuthUserCredential(long handle, long value);

  private static native void nativeSetValueFromOAuthUserTokenInfo(long handle, long value);

  private static native void nativeSetValueFromOGCFeatureCollectionInfo(long handle, long value);

  private static native void nativeSetValueFromOGCFeatureCollectionTable(long handle, long value);

  private static native void nativeSetValueFromOfflineCapability(long handle, long value);

  private static native void nativeSetValueFromOfflineMapCapabilities(long handle, long value);

  private static native void nativeSetValueFromOfflineMapParametersKey(long handle, long value);

  private static native void nativeSetValueFromOfflineMapSyncLayerResult(long handle, long value);

  private static native void nativeSetValueFromOfflineMapSyncParameters(long handle, long value);

  private static native void nativeSetValueFromOfflineMapUpdatesInfo(long handle, long value);

  private static native void nativeSetValueFromOrderBy(long handle, long value);

  private static native void nativeSetValueFromPointBarrier(long handle, long value);

  private static native void nativeSetValueFromPolygonBarrier(long handle, long value);

  private static native void nativeSetValueFromPolylineBarrier(long handle, long value);

  private static native void nativeSetValueFromPopup(long handle, long value);

  private static native void nativeSetValueFromPopupAttachment(long handle, long value);

  private static native void nativeSetValueFromPopupElement(long handle, long value);

  private static native void nativeSetValueFromPopupExpression(long handle, long value);

  private static native void nativeSetValueFromPopupExpressionEvaluation(long handle, long value);

  private static native void nativeSetValueFromPopupField(long handle, long value);

  private static native void nativeSetValueFromPopupMedia(long handle, long value);

  private static native void nativeSetValueFromPopupRelatedFeaturesSortOrder(long handle,
      long value);

  private static native void nativeSetValueFromPortal(long handle, long value);

  private static native void nativeSetValueFromPortalItem(long handle, long value);

  private static native void nativeSetValueFromPreplannedMapArea(long handle, long value);

  private static native void nativeSetValueFromQueryParameters(long handle, long value);

  private static native void nativeSetValueFromRasterCell(long handle, long value);

  private static native void nativeSetValueFromRelatedFeatureQueryResult(long handle, long value);

  /**
   * RelationshipConstraintViolation is set from an int. The ContingencyConstraintViolation setter
   * takes a long handle instead, so the two are not interchangeable despite the similar names.
   */
  private static native void nativeSetValueFromRelationshipConstraintViolation(long handle,
      int value);

  private static native void nativeSetValueFromRelationshipInfo(long handle, long value);

  private static native void nativeSetValueFromRequestAttachment(long handle, long value);

  private static native void nativeSetValueFromRestrictionAttribute(long handle, long value);

  private static native void nativeSetValueFromRoute(long handle, long value);

  private static native void nativeSetValueFromRouteParameters(long handle, long value);

  private static native void nativeSetValueFromRouteResult(long handle, long value);

  private static native void nativeSetValueFromScaleRangeDisplayFilter(long handle, long value);

  private static native void nativeSetValueFromScene(long handle, long value);

  private static native void nativeSetValueFromServiceAreaFacility(long handle, long value);

  private static native void nativeSetValueFromServiceAreaParameters(long handle, long value);

  private static native void nativeSetValueFromServiceAreaPolygon(long handle, long value);

  private static native void nativeSetValueFromServiceAreaPolyline(long handle, long value);

  private static native void nativeSetValueFromServiceAreaResult(long handle, long value);

  private static native void nativeSetValueFromServiceFeatureTable(long handle, long value);

  private static native void nativeSetValueFromServiceGeodatabase(long handle, long value);

  private static native void nativeSetValueFromSnapRules(long handle, long value);

  private static native void nativeSetValueFromSnapSourceSettings(long handle, long value);

  private static native void nativeSetValueFromStatisticDefinition(long handle, long value);

  private static native void nativeSetValueFromStatisticRecord(long handle, long value);

  private static native void nativeSetValueFromStatisticsQueryParameters(long handle, long value);

  private static native void nativeSetValueFromStatisticsQueryResult(long handle, long value);

  private static native void nativeSetValueFromStop(long handle, long value);

  private static native void nativeSetValueFromSubtypeSublayer(long handle, long value);

  private static native void nativeSetValueFromSubtypeSubtable(long handle, long value);

  private static native void nativeSetValueFromSuggestResult(long handle, long value);

  private static native void nativeSetValueFromSymbol(long handle, long value);

  private static native void nativeSetValueFromSymbolLayer(long handle, long value);

  private static native void nativeSetValueFromSymbolStyle(long handle, long value);

  private static native void nativeSetValueFromSymbolStyleSearchParameters(long handle, long value);

  private static native void nativeSetValueFromSymbolStyleSearchResult(long handle, long value);

  private static native void nativeSetValueFromSyncGeodatabaseParameters(long handle,
      long value);

  private static native void nativeSetValueFromSyncLayerOption(long handle, long value);

  private static native void nativeSetValueFromSyncLayerResult(long handle, long value);

  private static native void nativeSetValueFromTileCache(long handle, long value);

  /**
   * TileImageFormat is set from an int, matching what its getter returns.
   */
  private static native void nativeSetValueFromTileImageFormat(long handle, int value);

  private static native void nativeSetValueFromTimeOnly(long handle, long value);

  private static native void nativeSetValueFromTimestampOffset(long handle, long value);

  private static native void nativeSetValueFromTokenCredential(long handle, long value);

  private static native void nativeSetValueFromTokenInfo(long handle, long value);

  private static native void nativeSetValueFromTrackingStatus(long handle, long value);

  private static native void nativeSetValueFromTransportationNetworkDataset(long handle,
      long value);

  private static native void nativeSetValueFromTravelMode(long handle, long value);

  private static native void nativeSetValueFromUniqueValue(long handle, long value);

  private static native void nativeSetValueFromUtilityAssetType(long handle, long value);

  private static native void nativeSetValueFromUtilityAssociation(long handle, long value);

  private static native void nativeSetValueFromUtilityAssociationsFilter(long handle, long value);

  private static native void nativeSetValueFromUtilityCategory(long handle, long value);

  private static native void nativeSetValueFromUtilityElement(long handle, long value);

  private static native void nativeSetValueFromUtilityNetwork(long handle, long value);

  private static native void nativeSetValueFromUtilityPropagator(long handle, long value);

  private static native void nativeSetValueFromUtilityTraceFunction(long handle, long value);

  private static native void nativeSetValueFromUtilityTraceFunctionBarrier(long handle, long value);

  /**
   * UtilityTraceResultType is set from an int, matching what its getter returns.
   */
  private static native void nativeSetValueFromUtilityTraceResultType(long handle, int value);

  private static native void nativeSetValueFromVector(long handle, long value);

  private static native void nativeSetValueFromVectorMarkerSymbolElement(long handle, long value);

  private static native void nativeSetValueFromVectorTileCache(long handle, long value);

  private static native void nativeSetValueFromWFSFeatureTable(long handle, long value);

  private static native void nativeSetValueFromWFSLayerInfo(long handle, long value);

  private static native void nativeSetValueFromWMSFeature(long handle, long value);

  private static native void nativeSetValueFromWMSLayerInfo(long handle, long value);

  private static native void nativeSetValueFromWMSSublayer(long handle, long value);

  private static native void nativeSetValueFromWMTSLayerInfo(long handle, long value);

  private static native void nativeSetValueFromWMTSTileMatrix(long handle, long value);

  private static native void nativeSetValueFromWMTSTileMatrixSet(long handle, long value);

  private static native void nativeSetValueFromWifiReading(long handle, long value);

  private static native void nativeSetValueFromWorldview(long handle, long value);

  //endregion
}
