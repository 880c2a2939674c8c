package com.sytenix.httpcore.authentication

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that persists changes to a [PersistentNetworkCredentialStore].
 *
 * @property store the [PersistentNetworkCredentialStore] to store the changes.
 */
private class StoreChangedCollector(
  private val store: PersistentNetworkCredentialStore
) : FlowCollector<NetworkCredentialStore.StoreChangedEvent> {

  /**
   * Each event is persisted before emit returns, so changes reach the persistent store in the
   * order they are emitted.
   */
  override suspend fun emit(value: NetworkCredentialStore.StoreChangedEvent) {
    // save changes to the persistent store
    update(store, value)
  }
}
