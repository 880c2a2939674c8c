/*
 * Functional interface; the boolean argument carries the editable state, so a listener need not
 * query the element.
 */
package com.sytenix.internal.jni;

/**
 * Receives the isEditableChanged callback from CoreAttachmentsFormElement, CoreFieldFormElement, CoreUtilityAssociationsFormElement.
 */
public interface CoreIsEditableChangedCallbackListener {
  void isEditableChanged(boolean isEditable);
}
