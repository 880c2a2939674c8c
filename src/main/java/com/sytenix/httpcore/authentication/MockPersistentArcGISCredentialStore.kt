/*
 * In-memory credential store for tests: add, update, remove and removeAll change the backing map
 * first and then complete their own one-shot deferred, so a test can suspend in the matching await
 * call until that operation has run once.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.httpcore.authentication.PersistentArcGISCredentialStore.Entry
import kotlinx.coroutines.CompletableDeferred

internal class MockPersistentArcGISCredentialStore(
    val credentials: MutableMap<ArcGISCredentialStore.Key, ArcGISCredential> = mutableMapOf()
) : PersistentArcGISCredentialStore {

    /**
     * Each deferred completes only once, so after the first matching call its await returns at
     * once and later calls change nothing.
     */
    private val deferredAdd = CompletableDeferred<Unit>()
    private val deferredRemove = CompletableDeferred<Unit>()
    private val deferredUpdate = CompletableDeferred<Unit>()
    private val deferredRemoveAll = CompletableDeferred<Unit>()

    suspend fun awaitAdd() = deferredAdd.await()
    suspend fun awaitRemove() = deferredRemove.await()
    suspend fun awaitUpdate() = deferredUpdate.await()
    suspend fun awaitRemoveAll() = deferredRemoveAll.await()

    override suspend fun add(entry: Entry) {
        credentials[entry.key] = entry.credential
        deferredAdd.complete(Unit)
    }

    override suspend fun remove(entry: Entry) {
        credentials.remove(entry.key)
        deferredRemove.complete(Unit)
    }

    override suspend fun update(entry: Entry) {
        credentials[entry.key] = entry.credential
        deferredUpdate.complete(Unit)
    }

    override suspend fun removeAll() {
        credentials.clear()
        deferredRemoveAll.complete(Unit)
    }

    /**
     * Builds a new list from the map; the default map keeps insertion order.
     */
    override suspend fun getCredentials(): List<Entry> {
        return credentials.map {
            Entry(it.key, it.value)
        }
    }

}
