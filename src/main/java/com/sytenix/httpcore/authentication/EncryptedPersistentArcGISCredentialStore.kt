package com.sytenix.httpcore.authentication

import android.content.Context
import android.content.SharedPreferences
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext

/**
 * An implementation of [PersistentArcGISCredentialStore] that stores the credentials in encrypted shared preferences.
 */
@ExperimentalSecureStoresApi
public class EncryptedPersistentArcGISCredentialStore private constructor() :
    PersistentArcGISCredentialStore {

    /**
     * The application context for the arcgis environment.
     */
    private lateinit var applicationContext: Context

    /**
     * The encrypted shared preferences for the credentials.
     */
    private val encryptedSharedPreferences: SharedPreferences by lazy {
        // Built on first access rather than at construction, so it reads applicationContext only
        // after init has assigned it.
        createEncryptedSharedPreferencesAndDeleteOnFailure(
            "com.sytenix.authentication.arcgiscredentials",
            applicationContext,
            "ArcGISCredentialStore"
        )
    }

    /**
     * The context check runs before the non-null assertion, and applicationContext must be set
     * here because the lazy preferences above depend on it.
     */
    init {
        ArcGISEnvironment.checkApplicationContext()
        applicationContext = ArcGISEnvironment.applicationContext!!
    }

    /**
     * Adds a [PersistentArcGISCredentialStore.Entry] to the store.
     */
    @ExperimentalSecureStoresApi
    override suspend fun add(entry: PersistentArcGISCredentialStore.Entry) {
        val editor = encryptedSharedPreferences.edit()
        // The key's JSON is the preference key, so an equal key replaces any stored credential;
        // update relies on this.
        editor.putString(entry.key.toJson(), entry.credential.toJson())
        // apply() changes the in-memory map at once and writes to disk in the background, so this
        // returns before the write finishes.
        editor.apply()
    }

    /**
     * Removes a [PersistentArcGISCredentialStore.Entry] from the store.
     */
    @ExperimentalSecureStoresApi
    override suspend fun remove(entry: PersistentArcGISCredentialStore.Entry) {
        val editor = encryptedSharedPreferences.edit()
        editor.remove(entry.key.toJson())
        editor.apply()
    }

    /**
     * Updates a [PersistentArcGISCredentialStore.Entry] in the store.
     */
    @ExperimentalSecureStoresApi
    override suspend fun update(entry: PersistentArcGISCredentialStore.Entry) {
        // Adding the entry will overwrite the existing entry.
        add(entry)
    }

    /**
     * Removes all [PersistentArcGISCredentialStore.Entry](s) from the store.
     */
    @ExperimentalSecureStoresApi
    override suspend fun removeAll() {
        val editor = encryptedSharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Gets a list of all [PersistentArcGISCredentialStore.Entry](s) in the store.
     *
     * @return a list of [PersistentArcGISCredentialStore.Entry] objects.
     */
    @ExperimentalSecureStoresApi
    override suspend fun getCredentials(): List<PersistentArcGISCredentialStore.Entry> {
        val entries = mutableListOf<PersistentArcGISCredentialStore.Entry>()
        // Values are read as Strings because add stores only strings. Pairs whose key or
        // credential cannot be parsed are skipped, so the list can be shorter than the stored
        // count; an empty store yields an empty list.
        for ((key, value) in encryptedSharedPreferences.all) {
            val storeKey = ArcGISCredentialStore.Key.fromJsonOrNull(key)
            val credential = ArcGISCredential.fromJsonOrNull(value as String)
            if (storeKey != null && credential != null) {
                entries.add(
                    PersistentArcGISCredentialStore.Entry(
                        storeKey,
                        credential
                    )
                )
            }
        }
        return entries
    }

    public companion object {
        /**
         * Creates an instance of [EncryptedPersistentArcGISCredentialStore].
         *
         * @return a new instance of [EncryptedPersistentArcGISCredentialStore]
         */
        @ExperimentalSecureStoresApi
        public fun create(): EncryptedPersistentArcGISCredentialStore {
            return EncryptedPersistentArcGISCredentialStore()
        }
    }
}
