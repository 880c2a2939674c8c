package com.sytenix.httpcore.authentication

import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.io.JsonSerializable
import java.io.Closeable
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A network [Credential] store.
 */
class NetworkCredentialStore(
    private val scope: CoroutineScope,
    internal val persistentStore: PersistentNetworkCredentialStore? = null
) : Closeable {

    /**
     * Uses a new supervisor scope and no persistent store.
     */
    constructor() : this(createSupervisorScope())

    /**
     * With unlimited extra buffer capacity, tryEmit never fails or suspends, so the actor is never
     * blocked by slow collectors. There is no replay, so events emitted while nobody collects are
     * lost.
     */
    private val _credentialStoreChanged = MutableSharedFlow<StoreChangedEvent>(
        extraBufferCapacity = Channel.UNLIMITED,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val credentialStoreChanged: SharedFlow<StoreChangedEvent> =
        _credentialStoreChanged.asSharedFlow()

    @Serializable
    data class Key private constructor(
        val hostname: String,
        val type: NetworkAuthenticationType
    ) : JsonSerializable {
        companion object {
            fun create(
                hostname: String,
                type: NetworkAuthenticationType,
            ) = Key(hostname.lowercase(Locale.getDefault()), type)

            /**
             * Any decoding failure, including malformed JSON, gives null rather than an exception.
             */
            fun fromJsonOrNull(json: String): Key? = try {
                Json.decodeFromString<Key>(json)
            } catch (e: Throwable) {
                null
            }
        }

        override fun toJson(): String = Json.encodeToString(this)
    }

    /**
     * A struct representing a credential store changed event.
     *
     * @param action the action that was made to the credential store.
     */
    data class StoreChangedEvent(
        val action: Action
    ) {
        /**
         * Action that represents what type of modification was made to the credential store.
         */
        sealed class Action {
            /**
             * A credential was added to the [NetworkCredentialStore].
             *
             * @param key the credential key that was added.
             * @param addedCredential the credential that was added.
             */
            data class CredentialAdded(val key: Key, val addedCredential: NetworkCredential) : Action()

            /**
             * A credential was updated with [key].
             *
             * @param key the key that was updated.
             * @param updatedCredential the newly updated credential.
             */
            data class CredentialUpdated(val key: Key, val updatedCredential: NetworkCredential) : Action()

            /**
             * All credentials were removed from the credential store.
             */
            object AllCredentialsRemoved : Action()
        }
    }

    internal sealed class StoreMsg {
        data class Propose(
            val credential: NetworkCredential,
            val key: Key,
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        data class PutValid(
            val credential: NetworkCredential,
            val key: Key,
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        data class GetCredential(
            val challenge: NetworkAuthenticationChallenge,
            val response: CompletableDeferred<NetworkCredential?>,
            val credentialStoreType: CredentialStoreType,
        ) : StoreMsg()

        /** Gets all [NetworkCredential]s associated with [hostname]. */
        data class GetCredentials(
            val hostname: String,
            val response: CompletableDeferred<List<NetworkCredential>>,
        ) : StoreMsg()

        data class RemoveAll(
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        data class GetSize(
            val response: CompletableDeferred<Int>,
            val credentialStoreType: CredentialStoreType,
        ) : StoreMsg()

        sealed class CredentialStoreType {
            object Valid : CredentialStoreType()
            object Proposed : CredentialStoreType()
        }
    }

    /**
     * Called when the store has been cleared in [storeActor] but before the [_credentialStoreChanged]
     * flow is fired.
     */
    internal var onStoreCleared: () -> Unit = { }

    /**
     * A single actor serializes all store messages, and the maps are only reachable from its
     * block. LAZY start means it begins on the first send. UNLIMITED capacity means send never
     * waits for buffer space.
     */
    private val storeActor: SendChannel<StoreMsg> = scope.actor(
        capacity = Channel.UNLIMITED,
        start = CoroutineStart.LAZY
    ) {
        val validCredentials = mutableMapOf<Key, NetworkCredential>()
        val proposedCredentials = mutableMapOf<Key, NetworkCredential>()

        // The actor's dispatcher is required to build the validation scope; check throws
        // IllegalStateException if none is found.
        val dispatcher = coroutineContext[CoroutineDispatcher]
        check(dispatcher != null)

        // Validations run in a scope separate from the actor, so RemoveAll can cancel them with
        // cancelChildren and the actor keeps running. They share the actor's dispatcher, which may
        // run them on other threads, so the maps are only touched while holding validCredentials.
        val invalidationScope = createSupervisorScope(dispatcher)

        for (msg in channel) synchronized(validCredentials) {
            when (msg) {
                is StoreMsg.Propose -> {
                    // A ServerTrust credential skips validation and never appears among proposed
                    // credentials.
                    if (msg.credential is ServerTrust) {
                        addCredentialAndNotify(
                            credentials = validCredentials,
                            key = msg.key,
                            credential = msg.credential
                        )
                    } else {
                        // A new proposal replaces any earlier proposal for the same key.
                        proposedCredentials[msg.key] = msg.credential
                        invalidationScope.launch {
                            // The store itself is passed to validate.
                            if (msg.credential.validate(this@NetworkCredentialStore)) synchronized(validCredentials) {
                                // A validation cancelled by RemoveAll adds nothing back.
                                ensureActive()
                                // Mark the credential as valid.
                                addCredentialAndNotify(
                                    credentials = validCredentials,
                                    key = msg.key,
                                    credential = msg.credential
                                )
                                // Finished, remove credential from list of proposed credentials.
                                proposedCredentials.remove(msg.key)
                            }
                        }
                    }
                    // Completes as soon as the credential is stored as proposed, so propose
                    // returns without waiting for validation. A credential that fails validation
                    // stays proposed until a newer proposal for its key or RemoveAll.
                    msg.response.complete(Unit)
                }

                is StoreMsg.PutValid -> {
                    addCredentialAndNotify(
                        credentials = validCredentials,
                        key = msg.key,
                        credential = msg.credential
                    )
                    msg.response.complete(Unit)
                }

                is StoreMsg.GetCredential -> {
                    // Built through Key.create so the hostname is lowercased just like keys stored
                    // by propose and putValid.
                    val key = Key.create(
                        hostname = msg.challenge.hostname,
                        type = msg.challenge.networkAuthenticationType,
                    )
                    val credential = when (msg.credentialStoreType) {
                        StoreMsg.CredentialStoreType.Valid -> validCredentials[key]
                        StoreMsg.CredentialStoreType.Proposed -> proposedCredentials[key]
                    }
                    msg.response.complete(credential)
                }

                is StoreMsg.GetCredentials -> {
                    // Only valid credentials are returned. The comparison ignores case because
                    // msg.hostname is not lowercased, while stored hostnames are.
                    val credentials = validCredentials
                        .filterKeys { key -> key.hostname.equals(msg.hostname, ignoreCase = true) }
                        .values
                        .toList()
                    msg.response.complete(credentials)
                }

                is StoreMsg.RemoveAll -> {
                    // Order matters: the maps are cleared first, then pending validations are
                    // cancelled so none can add a credential back, then onStoreCleared runs, and
                    // only then is AllCredentialsRemoved emitted.
                    validCredentials.clear()
                    proposedCredentials.clear()
                    invalidationScope.coroutineContext.cancelChildren()
                    onStoreCleared()
                    _credentialStoreChanged.tryEmit(
                        StoreChangedEvent(
                            StoreChangedEvent.Action.AllCredentialsRemoved
                        )
                    )
                    msg.response.complete(Unit)
                }

                is StoreMsg.GetSize -> {
                    // Reports the size of only the chosen map.
                    when (msg.credentialStoreType) {
                        StoreMsg.CredentialStoreType.Valid ->
                            msg.response.complete(validCredentials.size)
                        StoreMsg.CredentialStoreType.Proposed ->
                            msg.response.complete(proposedCredentials.size)
                    }
                }
            }
        }
    }

    /**
     * Cancels every child of the given scope, including coroutines that other code launched in a
     * shared scope. This also stops the actor and the persistence collector.
     */
    override fun close() {
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Added a [NetworkCredential] to the store and marks it as valid.
     *
     * @param key the [Key] of the [NetworkCredential].
     * @param credential the [NetworkCredential] to be added.
     */
    private suspend fun putValid(key: Key, credential: NetworkCredential) {
        // Each request carries a deferred that the actor completes, so the caller suspends until
        // its message has been handled.
        val response = CompletableDeferred<Unit>()
        storeActor.send(StoreMsg.PutValid(credential, key, response))
        response.await()
    }

    /**
     * Proposes the [credential] for [hostname]. A [ServerTrust] credential is marked as valid right
     * away, any other credential is kept as a proposed credential.
     */
    internal suspend fun propose(
        hostname: String,
        credential: NetworkCredential
    ) {
        val response = CompletableDeferred<Unit>()
        // The key's type comes from the credential, while lookups take it from the challenge.
        val key = Key.create(hostname, credential.toNetworkAuthenticationType())
        storeActor.send(StoreMsg.Propose(credential, key, response))
        response.await()
    }

    /**
     * Retrieves a valid [NetworkCredential] based on the [challenge].
     *
     * @param challenge the [NetworkAuthenticationChallenge] to base the credential on.
     * @return the [NetworkCredential] for the given challenge, or null if not found.
     */
    internal suspend fun getCredential(challenge: NetworkAuthenticationChallenge): NetworkCredential? {
        val response = CompletableDeferred<NetworkCredential?>()
        storeActor.send(
            StoreMsg.GetCredential(
                challenge,
                response,
                StoreMsg.CredentialStoreType.Valid
            )
        )

        return response.await()
    }

    /**
     * Retrieves a proposed [NetworkCredential] based on the [challenge].
     *
     * @param challenge the [NetworkAuthenticationChallenge] to base the credential on.
     * @return the proposed [NetworkCredential] for the given challenge, or null if not found.
     */
    internal suspend fun getProposedCredential(challenge: NetworkAuthenticationChallenge): NetworkCredential? {
        val response = CompletableDeferred<NetworkCredential?>()
        storeActor.send(
            StoreMsg.GetCredential(
                challenge,
                response,
                StoreMsg.CredentialStoreType.Proposed
            )
        )
        return response.await()
    }

    /** Get all the [NetworkCredential] objects associated with a hostname. */
    suspend fun getCredentials(hostname: String): Result<List<NetworkCredential>> =
        runCatching {
            val response = CompletableDeferred<List<NetworkCredential>>()
            storeActor.send(StoreMsg.GetCredentials(hostname, response))
            response.await()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Clears the entire credential store.
     */
    suspend fun removeAll(): Result<Unit> = runCatching {
        val response = CompletableDeferred<Unit>()
        storeActor.send(StoreMsg.RemoveAll(response))
        response.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the number of valid credentials in the store.
     */
    internal suspend fun getSize(): Int {
        val response = CompletableDeferred<Int>()
        storeActor.send(StoreMsg.GetSize(response, StoreMsg.CredentialStoreType.Valid))
        return response.await()
    }

    /**
     * Gets the number of proposed credentials.
     */
    internal suspend fun getProposedCredentialsSize(): Int {
        val response = CompletableDeferred<Int>()
        storeActor.send(StoreMsg.GetSize(response, StoreMsg.CredentialStoreType.Proposed))
        return response.await()
    }

    /**
     * Adds a credential to this [NetworkCredentialStore] and notifies
     * [_credentialStoreChanged] of the changes.
     */
    internal fun addCredentialAndNotify(
        credentials: MutableMap<Key, NetworkCredential>,
        key: Key,
        credential: NetworkCredential
    ) {
        // Decides between Added and Updated before the map is overwritten.
        val containsCredential = credentials.containsKey(key)
        credentials[key] = credential
        _credentialStoreChanged.tryEmit(
            StoreChangedEvent(
                if (containsCredential) StoreChangedEvent.Action.CredentialUpdated(
                    key,
                    credential
                )
                else StoreChangedEvent.Action.CredentialAdded(key, credential)
            )
        )
    }

    /**
     * Subscribes to changes to the credential store and notifies the [persistentStore] of the
     * changes.
     */
    private fun subscribeCredentialStoreChanged() {
        // Without a persistent store nothing is collected. The collector runs in scope until that
        // scope is cancelled.
        persistentStore?.let { persistentStore ->
            scope.launch {
                credentialStoreChanged.collect { event ->
                    update(persistentStore, event)
                }
            }
        }
    }

    companion object {
        /**
         * Creates a [NetworkCredentialStore] and populates it from a [PersistentNetworkCredentialStore].
         * If no [persistentStore] is provided, a [NetworkCredentialStore] without persistence is instantiated.
         *
         * @param scope the lifecycle-scoped object to use to launch coroutines
         * @param persistentStore the persistent store to restore and save [NetworkCredential]s
         * @return a [Result] populated with a [NetworkCredentialStore] with persistence, indicating success or failure
         */
        internal suspend fun createWithPersistence(
            scope: CoroutineScope,
            persistentStore: PersistentNetworkCredentialStore?,
        ): Result<NetworkCredentialStore> = runCatching {
            // Constructing the store does not start the actor; the first putValid does.
            val store = NetworkCredentialStore(scope, persistentStore)
            // Restoring before subscribing means these puts emit events that no collector sees
            // yet, so restored credentials are not written back to persistentStore.
            persistentStore?.getCredentials()?.forEach { entry ->
                // Restored before subscribing to changes.
                store.putValid(entry.key, entry.credential)
            }

            // Called only after every restored credential has been awaited by putValid.
            store.subscribeCredentialStoreChanged()
            store
        }.onFailure { if (it is CancellationException) throw it }

        /**
         * Creates a [NetworkCredentialStore] on a new supervisor scope and populates it from
         * [persistentStore], if one is provided.
         *
         * @param persistentStore the persistent store to restore and save [NetworkCredential]s
         * @return a [Result] populated with a [NetworkCredentialStore], indicating success or failure
         */
        internal suspend fun createWithPersistence(
            persistentStore: PersistentNetworkCredentialStore? = null,
        ): Result<NetworkCredentialStore> =
            createWithPersistence(createSupervisorScope(), persistentStore)

        /**
         * Creates a [NetworkCredentialStore] with an [EncryptedPersistentNetworkCredentialStore] to
         * save the [NetworkCredential]s.
         *
         * @return a [Result] populated with a [NetworkCredentialStore] with persistence, indicating
         * success or failure
         */
        suspend fun createWithPersistence(): Result<NetworkCredentialStore> =
            runCatching {
                // If the encrypted store cannot be created, the failure is returned as is, with no
                // fallback to a store without persistence.
                EncryptedPersistentNetworkCredentialStore.create()
            }.fold(
                onSuccess = { persistentStore ->
                    // Contents will be restored from persistence
                    createWithPersistence(persistentStore = persistentStore)
                },
                onFailure = { Result.failure(it) }
            )
    }
}
