/*
 * The provider set here is the one whose getResourceString callback supplies the localized
 * strings.
 */
package com.sytenix.internal.jni;

/**
 * A wrapper of a native object that takes its localized strings from a resource provider.
 */
public interface CoreResourceable {
  void setResourceProvider(CoreResourceProvider resourceProvider);
}
