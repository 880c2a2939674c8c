/*
 * Applies one credential-store change event to a persistent store, so the persistent copy follows
 * each change as it happens.
 */
package com.sytenix.httpcore.authentication

/**
 * Added and updated credentials take the same add path, keyed by the event's key.
 */
internal suspend fun update(
  store: PersistentNetworkCredentialStore,
  event: NetworkCredentialStore.StoreChangedEvent
) : Unit = when (val action = event.action) {
  is NetworkCredentialStore.StoreChangedEvent.Action.CredentialAdded
  -> store.add(PersistentNetworkCredentialStore.Entry(action.key, action.addedCredential))

  is NetworkCredentialStore.StoreChangedEvent.Action.CredentialUpdated
  -> store.add(PersistentNetworkCredentialStore.Entry(action.key, action.updatedCredential))

  is NetworkCredentialStore.StoreChangedEvent.Action.AllCredentialsRemoved
  -> store.removeAll()
}
