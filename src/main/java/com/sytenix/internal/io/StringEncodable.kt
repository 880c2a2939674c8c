package com.sytenix.internal.io

/**
 * A value (usually an object of a sealed class) written to and read from JSON as its [encoding] string.
 */
interface StringEncodable {
  /**
   * The string this value is encoded as.
   */
  val encoding: String
}
