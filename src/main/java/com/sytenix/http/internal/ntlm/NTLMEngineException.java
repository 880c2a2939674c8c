/*
 * Wraps a failure to build an NTLM message and keeps the underlying cause attached.
 */
package com.sytenix.http.internal.ntlm;

/**
 * Signals that an NTLM authentication message could not be generated.
 */
public class NTLMEngineException extends Exception {

    public NTLMEngineException(String message, Throwable cause) {
        super(message, cause);
    }
}
