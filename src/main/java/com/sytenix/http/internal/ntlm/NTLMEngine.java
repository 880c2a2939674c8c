package com.sytenix.http.internal.ntlm;

/**
 * This interface allows to generate NTLM authentication tokens.
 */
public interface NTLMEngine {

    /**
     * Generates a type 1 NTLM message for the given domain and workstation.
     * @param domain domain used for authentication
     * @param workstation workstation used for authentication
     * @return The type 1 NTLM Authentication header value.
     * @throws NTLMEngineException if the message cannot be generated
     */
    String generateType1Msg(String domain, String workstation)
            throws NTLMEngineException;

    /**
     * Generates a type 3 NTLM message answering the given challenge.
     * @param username user name used for authentication
     * @param password password used for authentication
     * @param domain domain used for authentication
     * @param workstation workstation used for authentication
     * @param challenge type 2 NTLM Challenge message
     * @return The type 3 NTLM Authentication header value.
     * @throws NTLMEngineException if the message cannot be generated
     */
    String generateType3Msg(String username, char[] password,
                            String domain, String workstation, String challenge)
            throws NTLMEngineException;

}
