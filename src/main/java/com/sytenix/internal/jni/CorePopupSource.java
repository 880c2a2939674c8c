/*
 * Pairs an enable flag with a popup definition, each read and written through its own getter and
 * setter.
 */
package com.sytenix.internal.jni;

/**
 * A wrapper of a native object that has a popup definition.
 */
public interface CorePopupSource {
  boolean getIsPopupEnabled();

  void setIsPopupEnabled(boolean isPopupEnabled);

  CorePopupDefinition getPopupDefinition();

  void setPopupDefinition(CorePopupDefinition popupDefinition);
}
