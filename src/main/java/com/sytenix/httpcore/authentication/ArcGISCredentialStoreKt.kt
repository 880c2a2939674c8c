/*
 * Applies credential store change events to a persistent store, and builds store keys for
 * credentials.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.httpcore.authentication.ArcGISCredentialStore.Key
import com.sytenix.httpcore.authentication.ArcGISCredentialStore.StoreChangedEvent
import com.sytenix.httpcore.authentication.PersistentArcGISCredentialStore.Entry

/**
 * Each of the four handled actions maps to one persistent-store call, with the action's key and
 * credential packed into an Entry.
 */
internal suspend fun PersistentArcGISCredentialStore.update(changedEvent: StoreChangedEvent) {
  when (val action: StoreChangedEvent.Action = changedEvent.action) {
    is StoreChangedEvent.Action.AllCredentialsRemoved -> {
      this@update.removeAll()
    }

    is StoreChangedEvent.Action.CredentialAdded -> {
      this@update.add(
        entry = Entry(
          key = action.key,
          credential = action.addedCredential
        )
      )
    }

    is StoreChangedEvent.Action.CredentialRemoved -> {
      this@update.remove(
        entry = Entry(
          key = action.key,
          credential = action.removedCredential
        )
      )
    }

    is StoreChangedEvent.Action.CredentialUpdated -> {
      this@update.update(
        entry = Entry(
          key = action.key,
          credential = action.updatedCredential
        )
      )
    }
  }
}

/**
 * Create a [ArcGISCredentialStore.Key] associated with this [ArcGISCredential] and [url].
 */
public fun ArcGISCredential.createKey(url: String? = null): ArcGISCredentialStore.Key = if (url.isNullOrEmpty()) {
  // A null or empty url falls back to keying by the credential's server context, so createKey()
  // and createKey("") both give the same ServerContext key.
  Key.ServerContext(serverContext = serverContext)
} else {
  Key.Url(url = url)
}
