package com.sytenix.io

/**
 * An interface for remote resources that depend on a remote parent.
 */
@Deprecated("Deprecated without replacement")
public interface RemoteResourceChild {

  /**
   * The parent resource.
   */
  public val parentRemoteResource: RemoteResource
}
