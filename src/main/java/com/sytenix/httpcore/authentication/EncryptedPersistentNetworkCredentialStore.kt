package com.sytenix.httpcore.authentication

import android.content.Context
import android.content.SharedPreferences
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext

/**
 * An implementation of [PersistentNetworkCredentialStore] that stores the credentials in encrypted shared preferences.
 */
@ExperimentalSecureStoresApi
public class EncryptedPersistentNetworkCredentialStore private constructor() :
    PersistentNetworkCredentialStore {

    /**
     * The application context for the arcgis environment.
     */
    private lateinit var applicationContext: Context

    /**
     * The encrypted shared preferences for the credentials.
     */
    private val encryptedSharedPreferences: SharedPreferences by lazy {
        // Lazy, so the preferences are opened on the first store operation, after init has set
        // applicationContext.
        createEncryptedSharedPreferencesAndDeleteOnFailure(
            "com.sytenix.authentication.networkcredentials",
            applicationContext,
            "NetworkCredentialStore"
        )
    }

    /**
     * applicationContext must be assigned here, before any call reaches the lazy preferences
     * above.
     */
    init {
        ArcGISEnvironment.checkApplicationContext()
        applicationContext = ArcGISEnvironment.applicationContext!!
    }

    /**
     * Adds a [PersistentNetworkCredentialStore.Entry] to the store.
     */
    @ExperimentalSecureStoresApi
    override suspend fun add(entry: PersistentNetworkCredentialStore.Entry) {
        val editor = encryptedSharedPreferences.edit()
        // Keyed by the key's JSON; adding an equal key overwrites the earlier credential.
        editor.putString(entry.key.toJson(), entry.credential.toJson())
        // apply() writes asynchronously; later reads see the change at once, but it may not yet be
        // on disk.
        editor.apply()
    }

    /**
     * Removes a [PersistentNetworkCredentialStore.Entry] from the store.
     */
    @ExperimentalSecureStoresApi
    override suspend fun remove(entry: PersistentNetworkCredentialStore.Entry) {
        val editor = encryptedSharedPreferences.edit()
        editor.remove(entry.key.toJson())
        editor.apply()
    }

    /**
     * Removes all [PersistentNetworkCredentialStore.Entry](s) from the store.
     */
    @ExperimentalSecureStoresApi
    override suspend fun removeAll() {
        val editor = encryptedSharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Gets a list of all [PersistentNetworkCredentialStore.Entry](s) in the store.
     *
     * @return a list of [PersistentNetworkCredentialStore.Entry] objects.
     */
    @ExperimentalSecureStoresApi
    override suspend fun getCredentials(): List<PersistentNetworkCredentialStore.Entry> {
        val entries = mutableListOf<PersistentNetworkCredentialStore.Entry>()
        for ((key, value) in encryptedSharedPreferences.all) {
            val storeKey = NetworkCredentialStore.Key.fromJsonOrNull(key)
            // The cast holds because add writes only strings. Entries that fail to parse on either
            // side are dropped rather than failing the whole read.
            val credential = NetworkCredential.fromJsonOrNull(value as String)
            if (storeKey != null && credential != null) {
                entries.add(
                    PersistentNetworkCredentialStore.Entry(
                        key = storeKey,
                        credential = credential
                    )
                )
            }
        }
        return entries
    }

    public companion object {
        /**
         * Creates an instance of [EncryptedPersistentNetworkCredentialStore].
         *
         * @return a new instance of [EncryptedPersistentNetworkCredentialStore]
         */
        @ExperimentalSecureStoresApi
        public fun create(): EncryptedPersistentNetworkCredentialStore {
            return EncryptedPersistentNetworkCredentialStore()
        }
    }
}
