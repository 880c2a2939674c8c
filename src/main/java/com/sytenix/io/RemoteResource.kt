package com.sytenix.io

import com.sytenix.httpcore.authentication.NetworkCredential

/**
 * An interface for remote resources.
 */
@Deprecated("Deprecated without replacement")
public interface RemoteResource {

  /**
   * Credential to access a secure resource.
   */
  public var credential: NetworkCredential
}
