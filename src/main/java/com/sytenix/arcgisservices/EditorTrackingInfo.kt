package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreEditorTrackingInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes whether editor tracking is enabled and whether anonymous users and others
 * can update or delete features.
 */
public class EditorTrackingInfo(
  internal val coreEditorTrackingInfo: CoreEditorTrackingInfo
) {
  /**
   * True if anonymous users are allowed to delete.
   */
  public val allowAnonymousToDelete: Boolean
    get() = coreEditorTrackingInfo.allowAnonymousToDelete

  /**
   * True if anonymous users are allowed to update.
   */
  public val allowAnonymousToUpdate: Boolean
    get() = coreEditorTrackingInfo.allowAnonymousToUpdate

  /**
   * True if others can delete.
   */
  public val allowOthersToDelete: Boolean
    get() = coreEditorTrackingInfo.allowOthersToDelete

  /**
   * True if others can update.
   */
  public val allowOthersToUpdate: Boolean
    get() = coreEditorTrackingInfo.allowOthersToUpdate

  /**
   * True if editor tracking is enabled.
   */
  public val editorTrackingEnabled: Boolean
    get() = coreEditorTrackingInfo.editorTrackingEnabled

  /**
   * True if ownership-based access control for features is enabled.
   */
  public val ownershipBasedAccessControlEnabled: Boolean
    get() = coreEditorTrackingInfo.ownershipBasedAccessControlEnabled

  /**
   * Wraps a core object through the constructor. No flag is cached or copied: each Boolean is read
   * from coreEditorTrackingInfo at the moment it is accessed.
   */
  internal object Factory : WrappingFactory<CoreEditorTrackingInfo,EditorTrackingInfo>(
    ::EditorTrackingInfo
  )
}
