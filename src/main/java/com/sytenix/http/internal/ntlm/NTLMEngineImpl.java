/*
 * Builds the two client messages of an NTLM handshake with jcifs: a type 1 message from domain and
 * workstation, then, from the server's type 2 challenge, a type 3 message carrying the user's
 * credentials. The challenge exists only once the server has answered the type 1 message, so
 * generateType1Msg is called first.
 */
package com.sytenix.http.internal.ntlm;

import java.io.IOException;
import java.util.Base64;
import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;

/**
 * Generates NTLM authentication messages with the NTLMSSP message classes of the jcifs library.
 * The messages are Base64 encoded, as sent in the Authorization header.
 */
final class NTLMEngineImpl implements NTLMEngine {

    @Override
    public String generateType1Msg(String domain, String workstation) throws NTLMEngineException {
        Type1Message type1 = new Type1Message(Type1Message.getDefaultFlags(), domain, workstation);
        return Base64.getEncoder().encodeToString(type1.toByteArray());
    }

    @Override
    public String generateType3Msg(String username, char[] password, String domain,
                                   String workstation, String challenge) throws NTLMEngineException {
        try {
            // trim removes spaces or line breaks around the header value; malformed Base64 makes
            // the decoder throw IllegalArgumentException, which the catch below turns into
            // NTLMEngineException.
            Type2Message type2 = new Type2Message(Base64.getDecoder().decode(challenge.trim()));
            // The NTLMv2 hash takes the domain as a string, so no domain is passed as an empty one.
            Type3Message type3 = new Type3Message(type2, new String(password),
                    domain == null ? "" : domain, username, workstation,
                    Type3Message.getDefaultFlags(type2));
            return Base64.getEncoder().encodeToString(type3.toByteArray());
        } catch (IOException | IllegalArgumentException e) {
            throw new NTLMEngineException("Invalid NTLM type 2 message", e);
        }
    }
}
