package com.sytenix.httpcore.authentication

/**
 * A persistent store for network credentials.
 */
public interface PersistentNetworkCredentialStore {
  /**
   * Represents an entry in the persistent store.
   *
   * @property credential An instance of [NetworkCredential]
   * @property key The [NetworkCredentialStore.Key] for the credential
   */
  public data class Entry(
    val key: NetworkCredentialStore.Key,
    val credential: NetworkCredential
  )

  /**
   * Adds an entry to the persistent store.
   */
  public suspend fun add(entry: Entry)

  /**
   * Gets the credentials from the persistent store.
   *
   * @return a list of [Entry].
   */
  public suspend fun getCredentials(): List<Entry>

  /**
   * Removes an entry from the persistent store
   */
  public suspend fun remove(entry: Entry)

  /**
   * Removes all entries from the persistent store.
   */
  public suspend fun removeAll()
}
