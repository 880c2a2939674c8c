/*
 * Lets a table of contents read and set a layer's visibility and legend flags, walk nested entries
 * through getSubLayerContents and filter them with isVisibleAtScale; legend infos come back as a
 * CoreTask.
 */
package com.sytenix.internal.jni;

/**
 * A wrapper of a layer or sublayer that appears in a legend or table of contents.
 */
public interface CoreLayerContent {
  String getName();

  boolean getIsVisible();

  void setIsVisible(boolean isVisible);

  boolean getCanChangeVisibility();

  boolean getShowInLegend();

  void setShowInLegend(boolean showInLegend);

  CoreArrayObservable getSubLayerContents();

  boolean isVisibleAtScale(double scale);

  CoreTask fetchLegendInfos();

  void setSubLayerContentChangedCallback(CoreSubLayerContentChangedCallbackListener listener);
}
