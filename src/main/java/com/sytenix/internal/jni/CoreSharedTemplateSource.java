/*
 * Marker interface with no members, so a class implements it without adding any methods.
 */
package com.sytenix.internal.jni;

public interface CoreSharedTemplateSource {
}
