/*
 * Callback interface that receives a boolean each time the has-edits state changes.
 */
package com.sytenix.internal.jni;

public interface CoreHasEditsChangedCallbackListener {
  void hasEditsChanged(boolean hasEdits);
}
