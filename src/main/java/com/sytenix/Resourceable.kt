package com.sytenix

/**
 * An object that uses resources, such as localized strings, provided by the platform.
 */
public interface Resourceable
