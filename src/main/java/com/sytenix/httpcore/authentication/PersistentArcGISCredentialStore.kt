package com.sytenix.httpcore.authentication

/**
 * A persistent store for ArcGIS credentials.
 */
public interface PersistentArcGISCredentialStore {
  /**
   * Represents an entry in the persistent store.
   *
   * @property key key for the entry
   * @property credential credential for the entry
   */
  public data class Entry(
    val key: ArcGISCredentialStore.Key,
    val credential: ArcGISCredential
  )

  /**
   * Adds an entry to the persistent store.
   *
   * @param entry the entry to add, containing a key for the credential
   */
  public suspend fun add(entry: Entry)

  /**
   * Updates an entry in the persistent store.
   *
   * @param entry the entry to update, containing a key for the credential
   */
  public suspend fun update(entry: Entry)

  /**
   * Gets the credentials from the persistent store.
   *
   * @return the credentials from the persistent store in a list of [Entry].
   */
  public suspend fun getCredentials(): List<Entry>

  /**
   * Removes an entry from the persistent store
   *
   * @param entry the entry to remove, containing a key for the credential
   */
  public suspend fun remove(entry: Entry)

  /**
   * Removes all entries from the persistent store.
   */
  public suspend fun removeAll()
}
