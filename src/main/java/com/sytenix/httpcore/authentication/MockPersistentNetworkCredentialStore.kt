/*
 * Keeps credentials in an in-memory map and, after each change, publishes the new entry count on a
 * per-operation state flow that observers can await.
 */
package com.sytenix.httpcore.authentication

import kotlinx.coroutines.flow.MutableStateFlow

internal class MockPersistentNetworkCredentialStore(
    val credentials: MutableMap<NetworkCredentialStore.Key, NetworkCredential> = mutableMapOf()
) : PersistentNetworkCredentialStore {

    /**
     * All three flows start at the initial map size; a state flow drops an emit equal to its
     * current value.
     */
    val credentialAdded = MutableStateFlow(credentials.size)
    val credentialRemoved = MutableStateFlow(credentials.size)
    val allCredentialsRemoved = MutableStateFlow(credentials.size)

    override suspend fun add(entry: PersistentNetworkCredentialStore.Entry) {
        // Re-adding an existing key replaces its credential, leaving the size and credentialAdded
        // unchanged.
        credentials[entry.key] = entry.credential
        credentialAdded.tryEmit(credentials.size)
    }

    override suspend fun getCredentials(): List<PersistentNetworkCredentialStore.Entry> {
        return credentials.map { PersistentNetworkCredentialStore.Entry(it.key, it.value) }
    }

    override suspend fun remove(entry: PersistentNetworkCredentialStore.Entry) {
        credentials.remove(entry.key)
        credentialRemoved.tryEmit(credentials.size)
    }

    override suspend fun removeAll() {
        credentials.clear()
        allCredentialsRemoved.tryEmit(credentials.size)
    }

}
