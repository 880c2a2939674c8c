package com.sytenix.exceptions

/**
 * An exception raised when an operation is cancelled by the client.
 */
public class OperationCancelledException (message: String) : Exception(message)
