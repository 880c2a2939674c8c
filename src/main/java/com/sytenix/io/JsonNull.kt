package com.sytenix.io

/**
 * Marks a JSON `null` value inside an array of unknown or unsupported JSON data.
 */
public object JsonNull
