package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
Implementation of an ArcGISFeatureTable, which manages and persists data in collections of Features, each of which has a set of attributes, one of which uniquely IDs that feature.

@note Call queryRelatedFeatures to query related features.
 */
public class CoreArcGISFeatureTable extends CoreFeatureTable implements CoreFeatureFormSource {

	/**
	 * Protected, so outside code gets instances through createCoreArcGISFeatureTableFromHandle,
	 * which sets the native handle after this constructor runs.
	 */
	protected CoreArcGISFeatureTable() {
		super();
	}

	/**
	 * 	 Factory constructor for an object from an existing handle
	 *
	 */
	public static CoreArcGISFeatureTable createCoreArcGISFeatureTableFromHandle(long handle) {
		// A zero handle yields null rather than a wrapper with no native object behind it.
		CoreArcGISFeatureTable temp = null;
		if (handle != 0)
		{
			temp = new CoreArcGISFeatureTable();
			// If the superclass constructor left a native handle in place, it is destroyed first,
			// so only the adopted handle remains and the earlier one is not lost.
			if (temp.mHandle != 0)
			{
				nativeDestroy(temp.mHandle);
			}
			// The caller's handle is stored as is, with no copy made on the Java side.
			temp.mHandle = handle;
		}
		return temp;
	}
	/** 
	 * Returns the table's contingent values definition.     A contingent values definition contains all adef::ContingencyConstraint, a collection of    defined ContingentValuesGroup, and a collection of defined fields.
	 */
	public CoreContingentValuesDefinition getContingentValuesDefinition()
	{
		// Each getter below passes this table's current handle to native code and wraps the handle
		// that comes back; the wrapping factory decides what a zero result becomes.
		return CoreContingentValuesDefinition.createCoreContingentValuesDefinitionFromHandle( nativeGetContingentValuesDefinition(getHandle()));
	}

	private static native long nativeGetContingentValuesDefinition(long objHandle);

	/** 
	 * Gets the default subtype code.
	 */
	public CoreElement getDefaultSubtypeCode()
	{
		return CoreElement.createCoreElementFromHandle( nativeGetDefaultSubtypeCode(getHandle()));
	}

	private static native long nativeGetDefaultSubtypeCode(long objHandle);

	/** 
	 * A list of attribute Fields that are editable.
	 *
	 * @return Array of editable attribute fields.
	 */
	public CoreArray getEditableAttributeFields()
	{
		return CoreArray.createFromHandle( nativeGetEditableAttributeFields(getHandle()));
	}

	private static native long nativeGetEditableAttributeFields(long objHandle);

	@Override
	public CoreFeatureFormDefinition getFeatureFormDefinition()
	{
		return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle( nativeGetFeatureFormDefinition(getHandle()));
	}

	private static native long nativeGetFeatureFormDefinition(long objHandle);

	/** 
	 * Returns a collection of feature subtypes.
	 *
	 * @return Collection of feature subtypes.
	 */
	public CoreArray getFeatureSubtypes()
	{
		return CoreArray.createFromHandle( nativeGetFeatureSubtypes(getHandle()));
	}

	private static native long nativeGetFeatureSubtypes(long objHandle);

	/** 
	 * Return an array of FeatureTemplate objects, one templated Feature per allowed type that can be added to this table.
	 */
	public CoreArray getFeatureTemplates()
	{
		return CoreArray.createFromHandle( nativeGetFeatureTemplates(getHandle()));
	}

	private static native long nativeGetFeatureTemplates(long objHandle);

	/** 
	 * Return the types of Feature allowed to be added to this table.
	 *
	 * @return The collection of the types of Features for this table.
	 */
	public CoreArray getFeatureTypes()
	{
		return CoreArray.createFromHandle( nativeGetFeatureTypes(getHandle()));
	}

	private static native long nativeGetFeatureTypes(long objHandle);

	/** 
	 * Gets the globalIdField name.
	 *
	 * @return The name of the table's globalId field.
	 */
	public String getGlobalIdField()
	{
		// Native strings arrive as UTF-8 bytes. A null array becomes a null String, not an empty
		// one, so an absent name stays distinct from an empty name.
		byte[] str = nativeGetGlobalIdField(getHandle());
		String retVal = str != null ? new String(str, StandardCharsets.UTF_8) : null;
		return retVal;
	}

	private static native byte[] nativeGetGlobalIdField(long objHandle);

	/** 
	 * Gets the hasAttachments attribute value.
	 *
	 * @return Value of hasAttachments attribute.
	 */
	public boolean getHasAttachments()
	{
		return  nativeGetHasAttachments(getHandle());
	}

	private static native boolean nativeGetHasAttachments(long objHandle);

	/** 
	 * Returns the underlying layer info object.
	 *
	 * @return The ArcGISFeatureLayerInfo object.
	 */
	public CoreArcGISFeatureLayerInfo getLayerInfo()
	{
		return CoreArcGISFeatureLayerInfo.createCoreArcGISFeatureLayerInfoFromHandle( nativeGetLayerInfo(getHandle()));
	}

	private static native long nativeGetLayerInfo(long objHandle);

	/** 
	 * Gets the objectIdField name.
	 *
	 * @return The name of the table's objectId field.
	 */
	public String getObjectIdField()
	{
		byte[] str = nativeGetObjectIdField(getHandle());
		String retVal = str != null ? new String(str, StandardCharsets.UTF_8) : null;
		return retVal;
	}

	private static native byte[] nativeGetObjectIdField(long objHandle);

	/** 
	 * Returns the service's layer ID.
	 *
	 * @return The service's layer ID.
	 */
	public long getServiceLayerId()
	{
		// The layer ID is passed through as a raw long with no translation or range check on this
		// side.
		return nativeGetServiceLayerId(getHandle());
	}

	private static native long nativeGetServiceLayerId(long objHandle);

	/** 
	 * The Field name of the field with Domain applied based on the subtype.
	 *
	 * @return Name of the subtype field.
	 */
	public String getSubtypeField()
	{
		byte[] str = nativeGetSubtypeField(getHandle());
		String retVal = str != null ? new String(str, StandardCharsets.UTF_8) : null;
		return retVal;
	}

	private static native byte[] nativeGetSubtypeField(long objHandle);

	/** 
	 * The Subtype Subtables define unique subtable specifications for individual subtypes of type ArcGISFeatureTable.  
	 */
	public CoreVector getSubtypeSubtables()
	{
		return CoreVector.createCoreVectorFromHandle( nativeGetSubtypeSubtables(getHandle()));
	}

	private static native long nativeGetSubtypeSubtables(long objHandle);

	public void setSubtypeSubtables(CoreVector subtypeSubtables)
	{
		// Passing null sends handle 0 to native code; no check is made here.
		nativeSetSubtypeSubtables( getHandle(), subtypeSubtables != null ? subtypeSubtables.getHandle() : 0 );
	}

	private static native void nativeSetSubtypeSubtables(long objHandle, long subtypeSubtables);

	/** 
	 * Gets the typeIdField name.
	 *
	 * @return The name of the table's type Id field.
	 */
	public String getTypeIdField()
	{
		byte[] str = nativeGetTypeIdField(getHandle());
		String retVal = str != null ? new String(str, StandardCharsets.UTF_8) : null;
		return retVal;
	}

	private static native byte[] nativeGetTypeIdField(long objHandle);

	/** 
	 * Gets the values for the JSON properties that are present in the incoming JSON but not recognized by the JSON library.
	 *
	 * @return The values for the properties that are present in the incoming JSON but not recognized by the JSON library.
	 */
	public CoreDictionary getUnknownJSON()
	{
		return CoreDictionary.createCoreDictionaryFromHandle( nativeGetUnknownJSON(getHandle()));
	}

	private static native long nativeGetUnknownJSON(long objHandle);

	/** 
	 * Gets the values of the JSON properties which are not yet supported.
	 *
	 * @return The values of the properties which are not supported at the time.
	 */
	public CoreDictionary getUnsupportedJSON()
	{
		return CoreDictionary.createCoreDictionaryFromHandle( nativeGetUnsupportedJSON(getHandle()));
	}

	private static native long nativeGetUnsupportedJSON(long objHandle);

	/** 
	 * Gets a flag that indicates whether or not the underlying feature layer uses advanced symbology.
	 *
	 * @return The flag indicating if the layer uses advanced symbology.
	 */
	public boolean getUseAdvancedSymbology()
	{
		return  nativeGetUseAdvancedSymbology(getHandle());
	}

	private static native boolean nativeGetUseAdvancedSymbology(long objHandle);

	public void setUseAdvancedSymbology(boolean useAdvancedSymbology)
	{
		// No Java-side copy of the flag is kept; getUseAdvancedSymbology reads it back from native
		// code each time.
		nativeSetUseAdvancedSymbology( getHandle(), useAdvancedSymbology );
	}

	private static native void nativeSetUseAdvancedSymbology(long objHandle, boolean useAdvancedSymbology);

	/** 
	 * Gets the username for the username/password authentication method.
	 *
	 * @return The username for the username/password authentication method in the table's request header.
	 */
	public String getUsername()
	{
		// Decoded the same way as the other name getters: UTF-8, and null when native code returns
		// no bytes.
		byte[] str = nativeGetUsername(getHandle());
		String retVal = str != null ? new String(str, StandardCharsets.UTF_8) : null;
		return retVal;
	}

	private static native byte[] nativeGetUsername(long objHandle);

	/** 
	 * Creates a Feature specifying the subtype.
	 *
	 * @param subtype The subtype to apply to the Feature.
	 *
	 * @return The new Feature.
	 */
	public CoreArcGISFeature createFeatureWithSubtype(CoreFeatureSubtype subtype)
	{
		// A null subtype is forwarded as handle 0 rather than rejected here. Every object argument
		// in the create, query and validate methods below is mapped the same way.
		return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(  nativeCreateFeatureWithSubtype(getHandle(), subtype != null ? subtype.getHandle()  : 0) );
	}

	private static native long nativeCreateFeatureWithSubtype(long objHandle, long subtype);

	/** 
	 * Creates a Feature specifying the subtype and sets geometry.
	 *
	 * @param subtype The subtype to apply to the Feature.
	 *
	 * @param geometry The Geometry to apply to the Feature.
	 *
	 * @return The new Feature with the specified attributes and geometry.
	 */
	public CoreArcGISFeature createFeatureWithSubtypeAndGeometry(CoreFeatureSubtype subtype, CoreGeometry geometry)
	{
		// Subtype and geometry are mapped separately, so either one may be null on its own.
		return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(  nativeCreateFeatureWithSubtypeAndGeometry(getHandle(), subtype != null ? subtype.getHandle() : 0, geometry != null ? geometry.getHandle() : 0) );
	}

	private static native long nativeCreateFeatureWithSubtypeAndGeometry(long objHandle, long subtype, long geometry);

	/** 
	 * Creates a Feature from a FeatureTemplate.
	 *
	 * @param template The FeatureTemplate to create the Feature from.
	 *
	 * @return The new Feature.
	 */
	public CoreArcGISFeature createFeatureWithTemplate(CoreFeatureTemplate template)
	{
		return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(  nativeCreateFeatureWithTemplate(getHandle(), template != null ? template.getHandle() : 0) );
	}

	private static native long nativeCreateFeatureWithTemplate(long objHandle, long template);

	/** 
	 * Creates a Feature from a FeatureTemplate and sets geometry based on the second argument.
	 *
	 * @param template The FeatureTemplate to create the Feature from.
	 *
	 * @param geometry The geometry to apply to the feature.
	 *
	 * @return The new Feature with the given attributes and geometry.
	 */
	public CoreArcGISFeature createFeatureWithTemplateAndGeometry(CoreFeatureTemplate template, CoreGeometry geometry)
	{
		return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(  nativeCreateFeatureWithTemplateAndGeometry(getHandle(), template != null ? template.getHandle() : 0, geometry != null ? geometry.getHandle() : 0) );
	}

	private static native long nativeCreateFeatureWithTemplateAndGeometry(long objHandle, long template, long geometry);

	/** 
	 * Creates a Feature specifying the featureType.
	 *
	 * @param featureType The FeatureType to be applied to the Feature.
	 *
	 * @return The new Feature.
	 */
	public CoreArcGISFeature createFeatureWithType(CoreFeatureType featureType)
	{
		return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(  nativeCreateFeatureWithType(getHandle(), featureType != null ? featureType.getHandle() : 0) );
	}

	private static native long nativeCreateFeatureWithType(long objHandle, long featureType);

	/** 
	 * Creates a Feature specifying the featureType and sets geometry based on the second argument.
	 *
	 * @param featureType The FeatureType to be applied to the Feature.
	 *
	 * @param geometry The geometry to apply to the Feature.
	 *
	 * @return The new Feature with the specified attributes and geometry.
	 */
	public CoreArcGISFeature createFeatureWithTypeAndGeometry(CoreFeatureType featureType, CoreGeometry geometry)
	{
		return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(  nativeCreateFeatureWithTypeAndGeometry(getHandle(), featureType != null ? featureType.getHandle() : 0, geometry != null ? geometry.getHandle() : 0) );
	}

	private static native long nativeCreateFeatureWithTypeAndGeometry(long objHandle, long featureType, long geometry);

	/** 
	 * Returns a task with the Features newly added to this table.
	 *
	 * @return A task with the added Features.
	 */
	public CoreTask getAddedFeatures()
	{
		// The result is a task wrapper, not the features; the features are obtained from the task.
		return CoreTask.createCoreTaskFromHandle( nativeGetAddedFeatures(getHandle()));
	}

	private static native long nativeGetAddedFeatures(long objHandle);

	/** 
	 * Returns a task with the number of Features newly added to this table.
	 *
	 * @return A task with the number of added Features.
	 */
	public CoreTask getAddedFeaturesCount()
	{
		return CoreTask.createCoreTaskFromHandle( nativeGetAddedFeaturesCount(getHandle()));
	}

	private static native long nativeGetAddedFeaturesCount(long objHandle);

	/** 
	 * Searches for contingency values for a given feature and field name.
	 *
	 * @param givenFeature The feature which is looked up for contingent values.
	 *
	 * @param fieldName The name of the field for which contingent values are queried.
	 *
	 * @return The result of the contingent values for the provided givenFeature and fieldName parameters.
	 */
	public CoreContingentValuesResult getContingentValues(CoreArcGISFeature givenFeature, String fieldName)
	{
		// The feature crosses as a handle but fieldName crosses as a Java String, with no UTF-8
		// byte conversion on this side, unlike the string getters above.
		return CoreContingentValuesResult.createCoreContingentValuesResultFromHandle( nativeGetContingentValues(getHandle(), givenFeature != null ? givenFeature.getHandle() : 0, fieldName));
	}

	private static native long nativeGetContingentValues(long objHandle, long givenFeature, String fieldName);

	/** 
	 * Returns a task with the Features deleted from this table.
	 *
	 * @return A task with the deleted Features.
	 */
	public CoreTask getDeletedFeatures()
	{
		return CoreTask.createCoreTaskFromHandle( nativeGetDeletedFeatures(getHandle()));
	}

	private static native long nativeGetDeletedFeatures(long objHandle);

	/** 
	 * Returns a task with the number of Features deleted from this table.
	 *
	 * @return A task with the number of deleted Features.
	 */
	public CoreTask getDeletedFeaturesCount()
	{
		return CoreTask.createCoreTaskFromHandle( nativeGetDeletedFeaturesCount(getHandle()));
	}

	private static native long nativeGetDeletedFeaturesCount(long objHandle);

	/** 
	 * Looks up a FeatureTemplate by name.
	 *
	 * @param featureTypeName The name of the corresponding FeatureType to look for.
	 *
	 * @return The matching FeatureTemplate or null if no match.
	 */
	public CoreFeatureTemplate getFeatureTemplate(String featureTypeName)
	{
		// featureTypeName is passed straight through; a null name is not checked here.
		return CoreFeatureTemplate.createCoreFeatureTemplateFromHandle( nativeGetFeatureTemplate(getHandle(), featureTypeName));
	}

	private static native long nativeGetFeatureTemplate(long objHandle, String featureTypeName);

	/** 
	 * Looks up a FeatureType by name.
	 *
	 * @param featureTypeName The name of the corresponding FeatureType to look for.
	 *
	 * @return The matching FeatureType or null if no match.
	 */
	public CoreFeatureType getFeatureType(String featureTypeName)
	{
		return CoreFeatureType.createCoreFeatureTypeFromHandle( nativeGetFeatureType(getHandle(), featureTypeName));
	}

	private static native long nativeGetFeatureType(long objHandle, String featureTypeName);

	/** 
	 * Returns a task with the Features being edited (that is, added, deleted, or updated) in this table.
	 *
	 * @return The list of features edited in this table.
	 */
	public CoreTask getLocalEdits()
	{
		return CoreTask.createCoreTaskFromHandle( nativeGetLocalEdits(getHandle()));
	}

	private static native long nativeGetLocalEdits(long objHandle);

	/** 
	 * Returns a task with the number of features being edited (that is, added, deleted, or updated) in this table.
	 *
	 * @return The count of Features currently in the table's edits.
	 */
	public CoreTask getLocalEditsCount()
	{
		return CoreTask.createCoreTaskFromHandle( nativeGetLocalEditsCount(getHandle()));
	}

	private static native long nativeGetLocalEditsCount(long objHandle);

	/** 
	 * Returns a list of related tables to this table.
	 *
	 * @return List of related tables.
	 */
	public CoreArray getRelatedTables()
	{
		return CoreArray.createFromHandle( nativeGetRelatedTables(getHandle()));
	}

	private static native long nativeGetRelatedTables(long objHandle);

	/** 
	 * Returns a list of related tables to this table, based on the relationship info specified.
	 *
	 * @param relationshipInfo The relationship info to find the related table for.
	 *
	 * @return List of related tables.
	 */
	public CoreArray getRelatedTablesWithRelationshipInfo(CoreRelationshipInfo relationshipInfo)
	{
		return CoreArray.createFromHandle( nativeGetRelatedTablesWithRelationshipInfo(getHandle(), relationshipInfo != null ? relationshipInfo.getHandle() : 0));
	}

	private static native long nativeGetRelatedTablesWithRelationshipInfo(long objHandle, long relationshipInfo);

	/** 
	 * Returns a task with the Features that have been updated on this table.
	 *
	 * @return A task with the updated Features.
	 */
	public CoreTask getUpdatedFeatures()
	{
		return CoreTask.createCoreTaskFromHandle( nativeGetUpdatedFeatures(getHandle()));
	}

	private static native long nativeGetUpdatedFeatures(long objHandle);

	/** 
	 * Returns a task with the number of Features that have been updated on this table.
	 *
	 * @return A task with the number of updated Features.
	 */
	public CoreTask getUpdatedFeaturesCount()
	{
		return CoreTask.createCoreTaskFromHandle( nativeGetUpdatedFeaturesCount(getHandle()));
	}

	private static native long nativeGetUpdatedFeaturesCount(long objHandle);

	/** 
	 * Determines if any locally edited records exist in this table.
	 *
	 * @return true if local edits exist, false otherwise.
	 */
	public boolean hasLocalEdits()
	{
		// Answers directly as a boolean, unlike getLocalEditsCount, which returns a task.
		return  nativeHasLocalEdits(getHandle());
	}

	private static native boolean nativeHasLocalEdits(long objHandle);

	/** 
	 * Queries this table's number of related Features to a given ArcGISFeature.
	 *
	 * @param feature The ArcGISFeature whose related Features are counted.
	 *
	 * @return A Task with the query result.
	 */
	public CoreTask queryRelatedFeatureCount(CoreArcGISFeature feature)
	{
		return CoreTask.createCoreTaskFromHandle( nativeQueryRelatedFeatureCount(getHandle(), feature != null ? feature.getHandle() : 0));
	}

	private static native long nativeQueryRelatedFeatureCount(long objHandle, long feature);

	/** 
	 * Queries this table's number of related Features to a given ArcGISFeature based on the RelatedQueryParameters.
	 *
	 * @param feature The ArcGISFeature whose related Features are counted.
	 *
	 * @param parameters The parameters for the related features query.
	 *
	 * @return A Task with the query result.
	 */
	public CoreTask queryRelatedFeatureCountWithParameters(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters)
	{
		return CoreTask.createCoreTaskFromHandle( nativeQueryRelatedFeatureCountWithParameters(getHandle(), feature != null ? feature.getHandle() : 0, parameters != null ? parameters.getHandle() : 0));
	}

	private static native long nativeQueryRelatedFeatureCountWithParameters(long objHandle, long feature, long parameters);

	/** 
	 * Queries this table's related Features to a given ArcGISFeature.
	 *
	 * @param feature The ArcGISFeature for which related Features are required here.
	 *
	 * @return A Task with the query result.
	 */
	public CoreTask queryRelatedFeatures(CoreArcGISFeature feature)
	{
		return CoreTask.createCoreTaskFromHandle( nativeQueryRelatedFeatures(getHandle(), feature != null ? feature.getHandle() : 0));
	}

	private static native long nativeQueryRelatedFeatures(long objHandle, long feature);

	/** 
	 * Queries this table's related Features to a given ArcGISFeature based on the RelatedQueryParameters.
	 *
	 * @param feature The ArcGISFeature for which related Features are required here.
	 *
	 * @param parameters The parameters for the related features query.
	 *
	 * @return A Task with the query result.
	 */
	public CoreTask queryRelatedFeaturesWithParameters(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters)
	{
		return CoreTask.createCoreTaskFromHandle( nativeQueryRelatedFeaturesWithParameters(getHandle(), feature != null ? feature.getHandle() : 0, parameters != null ? parameters.getHandle() : 0));
	}

	private static native long nativeQueryRelatedFeaturesWithParameters(long objHandle, long feature, long parameters);

	/** 
	 * Validates contingency constraints for a given feature.
	 *
	 * @param givenFeature The feature which is looked up for contingent violation.
	 *
	 * @return The collection of constraint violations.  
	 */
	public CoreArray validateContingencyConstraints(CoreArcGISFeature givenFeature)
	{
		// Returns the violations as an array once the native call finishes.
		// validateRelationshipConstraintsAsync below returns a task instead.
		return CoreArray.createFromHandle( nativeValidateContingencyConstraints(getHandle(), givenFeature != null ? givenFeature.getHandle() : 0));
	}

	private static native long nativeValidateContingencyConstraints(long objHandle, long givenFeature);

	/** 
	 * Validates the relationship constraint of the feature table.  
	 *
	 * @param relationshipCandidate The feature which is looked up for relationships.
	 *
	 * @return The validation result of the feature.
	 */
	public CoreTask validateRelationshipConstraintsAsync(CoreArcGISFeature relationshipCandidate)
	{
		return CoreTask.createCoreTaskFromHandle( nativeValidateRelationshipConstraintsAsync(getHandle(), relationshipCandidate != null ? relationshipCandidate.getHandle() : 0));
	}

	private static native long nativeValidateRelationshipConstraintsAsync(long objHandle, long relationshipCandidate);
}
