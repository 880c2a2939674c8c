/*
 * Wraps a native dynamic-entity layer, held as a long handle in the field inherited from
 * CoreLayer, and forwards every property read, property write and selection change to a static
 * native method keyed by that handle. Getters turn the handle native code returns into a Java
 * wrapper through that wrapper's own factory. Setters and selection methods pass the argument's
 * handle, or 0 when the argument is null. A layer comes either from one of the two public
 * constructors, which ask native code to build a new layer, or from the static factory, which
 * adopts a handle that already exists.
 */
package com.sytenix.internal.jni;

public class CoreDynamicEntityLayer extends CoreLayer implements CorePopupSource {
  
  /**
   * Adopts an existing native layer handle. When pointer is 0 it returns null. Otherwise the
   * private constructor builds an empty wrapper, any handle the superclass constructor set is
   * destroyed so it is not leaked, and the wrapper takes over pointer.
   */
  public static CoreDynamicEntityLayer createCoreDynamicEntityLayerFromHandle(
       long pointer)
  {
    CoreDynamicEntityLayer result = null;
    if (pointer != 0)
    {
      result = new CoreDynamicEntityLayer();
      if (result.mHandle != 0)
        nativeDestroy(result.mHandle);

      result.mHandle = pointer;
    }

    return result;
  }
  
  /**
   * Only the factory calls this. It leaves the handle as the superclass constructor sets it, and
   * the factory then replaces that handle.
   */
  private CoreDynamicEntityLayer() { super(); }
  
  
  public CoreDynamicEntityLayer(CoreDynamicEntityDataSource dataSource)
  {
    // A null data source does not throw here; it is sent to native code as handle 0.
    mHandle = nativeCreateWithDynamicEntityDataSource(
      dataSource != null ? dataSource.getHandle() : 0);
  }
  
  public CoreDynamicEntityLayer(CorePortalItem portalItem)
  {
    // As with the data-source constructor, a null portal item is sent as handle 0.
    mHandle = nativeCreateWithPortalItem(
      portalItem != null ? portalItem.getHandle() : 0);
  }
  
  
  public CoreDynamicEntityDataSource getDataSource() {
    return CoreDynamicEntityDataSource.createFromHandle(nativeGetDataSource(this.getHandle()));
  }
  
  public boolean getIsPopupEnabled() {
    return nativeGetIsPopupEnabled(this.getHandle());
  }
  
  public void setIsPopupEnabled(boolean value) {
    nativeSetIsPopupEnabled(this.getHandle(), value);
  }
  
  public CoreVector getLabelDefinitions() {
    return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(this.getHandle()));
  }
  
  public void setLabelDefinitions(CoreVector value) {
    // Null is sent as handle 0, which is the convention every object-taking setter and selection
    // method in this class follows.
    nativeSetLabelDefinitions(this.getHandle(), value != null ? value.getHandle() : 0);
  }
  
  public boolean getLabelsEnabled() {
    return nativeGetLabelsEnabled(this.getHandle());
  }
  
  public void setLabelsEnabled(boolean value) {
    nativeSetLabelsEnabled(this.getHandle(), value);
  }
  
  public CorePopupDefinition getPopupDefinition() {
    return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(this.getHandle()));
  }
  
  public void setPopupDefinition(CorePopupDefinition value) {
    nativeSetPopupDefinition(this.getHandle(), value != null ? value.getHandle() : 0);
  }
  
  public CoreRenderer getRenderer() {
    return CoreRenderer.createFromHandle(nativeGetRenderer(this.getHandle()));
  }
  
  public void setRenderer(CoreRenderer value) {
    nativeSetRenderer(this.getHandle(), value != null ? value.getHandle() : 0);
  }
  
  public CoreLayerSceneProperties getSceneProperties() {
    return CoreLayerSceneProperties.createCoreLayerScenePropertiesFromHandle(nativeGetSceneProperties(this.getHandle()));
  }
  
  public void setSceneProperties(CoreLayerSceneProperties value) {
    nativeSetSceneProperties(this.getHandle(), value != null ? value.getHandle() : 0);
  }
  
  /**
   * Track display properties have a getter only; this class has no matching setter.
   */
  public CoreTrackDisplayProperties getTrackDisplayProperties() {
    return CoreTrackDisplayProperties.createCoreTrackDisplayPropertiesFromHandle(nativeGetTrackDisplayProperties(this.getHandle()));
  }
  
  /**
   * Clears the whole selection in one native call, unlike the unselect methods, which take
   * specific entities or observations.
   */
  public void clearSelection() {
    nativeClearSelection(this.getHandle());
  }
  
  /**
   * Selected entities and selected observations are read through two separate native calls. This
   * one returns the entities, wrapped as a CoreArray.
   */
  public CoreArray getSelectedDynamicEntities() {
    return CoreArray.createFromHandle(nativeGetSelectedDynamicEntities(this.getHandle()));
  }
  
  public CoreArray getSelectedDynamicEntityObservations() {
    return CoreArray.createFromHandle(nativeGetSelectedDynamicEntityObservations(this.getHandle()));
  }
  
  /**
   * The vector form selects a batch in one native call, whereas selectDynamicEntity takes a single
   * entity.
   */
  public void selectDynamicEntities(CoreVector dynamicEntities) {
    nativeSelectDynamicEntities(this.getHandle(), dynamicEntities != null ? dynamicEntities.getHandle() : 0);
  }
  
  public void selectDynamicEntity(CoreDynamicEntity dynamicEntity) {
    nativeSelectDynamicEntity(this.getHandle(), dynamicEntity != null ? dynamicEntity.getHandle() : 0);
  }
  
  public void selectDynamicEntityObservation(CoreDynamicEntityObservation dynamicEntityObservation) {
    nativeSelectDynamicEntityObservation(this.getHandle(), dynamicEntityObservation != null ? dynamicEntityObservation.getHandle() : 0);
  }
  
  /**
   * Selects a batch of observations in one native call; a null vector becomes handle 0.
   */
  public void selectDynamicEntityObservations(CoreVector dynamicEntityObservations) {
    nativeSelectDynamicEntityObservations(this.getHandle(), dynamicEntityObservations != null ? dynamicEntityObservations.getHandle() : 0);
  }
  
  /**
   * Mirrors selectDynamicEntities: it removes the given entities from the selection in one native
   * call.
   */
  public void unselectDynamicEntities(CoreVector dynamicEntities) {
    nativeUnselectDynamicEntities(this.getHandle(), dynamicEntities != null ? dynamicEntities.getHandle() : 0);
  }
  
  public void unselectDynamicEntity(CoreDynamicEntity dynamicEntity) {
    nativeUnselectDynamicEntity(this.getHandle(), dynamicEntity != null ? dynamicEntity.getHandle() : 0);
  }
  
  public void unselectDynamicEntityObservation(CoreDynamicEntityObservation dynamicEntityObservation) {
    nativeUnselectDynamicEntityObservation(this.getHandle(), dynamicEntityObservation != null ? dynamicEntityObservation.getHandle() : 0);
  }
  
  public void unselectDynamicEntityObservations(CoreVector dynamicEntityObservations) {
    nativeUnselectDynamicEntityObservations(this.getHandle(), dynamicEntityObservations != null ? dynamicEntityObservations.getHandle() : 0);
  }
  
  /**
   * Every native method is static and takes the layer handle as its first argument, so it acts on
   * whatever handle the instance holds at call time.
   */
  private static native void nativeClearSelection(long handle);
  
  private static native long nativeCreateWithDynamicEntityDataSource(long dataSourceHandle);
  
  private static native long nativeCreateWithPortalItem(long portalItemHandle);
  
  private static native long nativeGetDataSource(long handle);
  
  private static native boolean nativeGetIsPopupEnabled(long handle);
  
  private static native long nativeGetLabelDefinitions(long handle);
  
  private static native boolean nativeGetLabelsEnabled(long handle);
  
  private static native long nativeGetPopupDefinition(long handle);
  
  private static native long nativeGetRenderer(long handle);
  
  private static native long nativeGetSceneProperties(long handle);
  
  private static native long nativeGetSelectedDynamicEntities(long handle);
  
  private static native long nativeGetSelectedDynamicEntityObservations(long handle);
  
  private static native long nativeGetTrackDisplayProperties(long handle);
  
  private static native void nativeSelectDynamicEntities(long handle, long dynamicEntitiesVectorHandle);
  
  private static native void nativeSelectDynamicEntity(long handle, long dynamicEntityHandle);
  
  private static native void nativeSelectDynamicEntityObservation(long handle, long dynamicEntityObservationHandle);
  
  private static native void nativeSelectDynamicEntityObservations(long handle, long dynamicEntityObservationsVectorHandle);
  
  private static native void nativeSetIsPopupEnabled(long handle, boolean value);
  
  private static native void nativeSetLabelDefinitions(long handle, long valueHandle);
  
  private static native void nativeSetLabelsEnabled(long handle, boolean value);
  
  private static native void nativeSetPopupDefinition(long handle, long valueHandle);
  
  private static native void nativeSetRenderer(long handle, long valueHandle);
  
  private static native void nativeSetSceneProperties(long handle, long valueHandle);
  
  private static native void nativeUnselectDynamicEntities(long handle, long dynamicEntitiesVectorHandle);
  
  private static native void nativeUnselectDynamicEntity(long handle, long dynamicEntityHandle);
  
  private static native void nativeUnselectDynamicEntityObservation(long handle, long dynamicEntityObservationHandle);
  
  private static native void nativeUnselectDynamicEntityObservations(long handle, long dynamicEntityObservationsVectorHandle);
  
}
