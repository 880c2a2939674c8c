package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAllCredentialsRemovedCallbackListener
import com.sytenix.internal.jni.CoreArcGISCredentialStore
import com.sytenix.internal.jni.CoreCredentialAddedCallbackListener
import com.sytenix.internal.jni.CoreCredentialRemovedCallbackListener
import com.sytenix.internal.jni.CoreCredentialUpdatedCallbackListener
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.internal.kotlinextensions.throwIfNotIn
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import java.io.Closeable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Represents a store containing created and retrieved credentials for different resources.
 *
 * @param coreArcGISCredentialStore the [CoreArcGISCredentialStore] that is being wrapped by the created [ArcGISCredentialStore] instance
 */
public class ArcGISCredentialStore @JvmOverloads internal constructor(
    internal val coreArcGISCredentialStore: CoreArcGISCredentialStore = CoreArcGISCredentialStore()
) : Closeable {

    // the persistent credential store that the ArcGISCredentialStore is initialized with through the [create] function.
    private var _persistentStore: PersistentArcGISCredentialStore? = null

    // the persistent credential store that the ArcGISCredentialStore is initialized with, or null if it is not created through [create].
    internal val persistentStore: PersistentArcGISCredentialStore?
        get() = _persistentStore

    // the coroutine scope that launches children. If no scope is provided, a supervisor scope is provided by default when
    // using the constructor.
    private var scope: CoroutineScope = createSupervisorScope()

    /**
     * Contains an action and its related credential that was changed, and is raised when a change to an
     * [ArcGISCredentialStore] occurs.
     *
     * @property action The type of action that was taken on the store.
     */
    public data class StoreChangedEvent(
        val action: Action
    ) {
        /**
         * Represents the action taken on the [ArcGISCredentialStore].
         */
        public sealed class Action {

            /**
             * The action that occurs when a new credential is added to the store.
             *
             * @property addedCredential the credential that was added to the store.
             * @property key the key associated with the added credential.
             */
            public data class CredentialAdded(
                val addedCredential: ArcGISCredential,
                val key: Key
            ) : Action()

            /**
             * The action that occurs when a credential is removed from the store.
             *
             * @property removedCredential the removed credential.
             * @property key the key associated with the removed credential.
             */
            public data class CredentialRemoved(
                val removedCredential: ArcGISCredential,
                val key: Key
            ) : Action()

            /**
             * The action that occurs when a credential stored in the store has been updated.
             *
             * @property updatedCredential the updated credential.
             * @property key the key associated with the updated credential.
             */
            public data class CredentialUpdated(
                val updatedCredential: ArcGISCredential,
                val key: Key
            ) : Action()

            /**
             * The action that occurs when all credentials are removed from the store.
             */
            public object AllCredentialsRemoved : Action()
        }
    }

    /**
     * With no replay and an unbounded extra buffer, tryEmit from the core callbacks never suspends
     * and never reports failure. DROP_OLDEST only applies once the buffer is full. Events emitted
     * while nobody is collecting are discarded.
     */
    private val _credentialStoreChanged = MutableSharedFlow<StoreChangedEvent>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A [SharedFlow] that notifies when something changes in the store.
     */
    public val credentialStoreChanged: SharedFlow<StoreChangedEvent> =
        _credentialStoreChanged.asSharedFlow()

    /**
     * The [CoreCredentialAddedCallbackListener] that is called when a new credential is added to the store.
     */
    private val credentialAddedCallbackListener = CoreCredentialAddedCallbackListener { coreCredential, keyString ->
        val credential = ArcGISCredential.Factory.convertToPublic(coreCredential)!!
        // convertToPublic is asserted non-null, so a null core credential throws inside the
        // callback.
        val key = credential.createKey(keyString)

        // The callback is not a suspending context, so emit cannot be used. tryEmit is enough
        // because the buffer configuration never makes it fail.
        _credentialStoreChanged.tryEmit(
            StoreChangedEvent(
                StoreChangedEvent.Action.CredentialAdded(
                    credential, key
                )
            )
        )
    }

    /**
     * The [CoreCredentialRemovedCallbackListener] that is called when a credential is removed from the store.
     */
    private val credentialRemovedCallbackListener = CoreCredentialRemovedCallbackListener { coreCredential, keyString ->
        val credential = ArcGISCredential.Factory.convertToPublic(coreCredential)!!
        val key = credential.createKey(keyString)

        _credentialStoreChanged.tryEmit(
            StoreChangedEvent(
                StoreChangedEvent.Action.CredentialRemoved(
                    credential, key
                )
            )
        )
    }

    /**
     * The [CoreCredentialUpdatedCallbackListener] that is called when a credential stored in the store has been updated.
     */
    private val credentialUpdatedCallbackListener = CoreCredentialUpdatedCallbackListener { coreCredential, keyString ->
        val credential = ArcGISCredential.Factory.convertToPublic(coreCredential)!!
        val key = credential.createKey(keyString)

        _credentialStoreChanged.tryEmit(
            StoreChangedEvent(
                StoreChangedEvent.Action.CredentialUpdated(
                    credential, key
                )
            )
        )
    }

    /**
     * The [CoreAllCredentialsRemovedCallbackListener] that is called when all credentials are removed from the store.
     */
    private val allCredentialsRemovedCallbackListener = CoreAllCredentialsRemovedCallbackListener {
        // This event carries no credential or key, so a collector has to treat it as clearing
        // everything.
        _credentialStoreChanged.tryEmit(
            StoreChangedEvent(StoreChangedEvent.Action.AllCredentialsRemoved)
        )
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so this block
     * must stay below the four listener properties and the flow they emit into. Moved above them,
     * it would register null listeners, or a callback could reach an uninitialized flow.
     */
    init {
        // set all the callbacks on the ArcGISCredentialStore.
        coreArcGISCredentialStore.setCredentialAddedCallback(credentialAddedCallbackListener)
        coreArcGISCredentialStore.setCredentialRemovedCallback(credentialRemovedCallbackListener)
        coreArcGISCredentialStore.setCredentialUpdatedCallback(credentialUpdatedCallbackListener)
        // All four callbacks are set from this one constructor, so every instance reports every
        // kind of change through credentialStoreChanged.
        coreArcGISCredentialStore.setAllCredentialsRemovedCallback(
            allCredentialsRemovedCallbackListener
        )
    }

    /**
     * Adds credentials to the credential store for different servers and resources, and does auto-propagation to resources under the server.
     *
     * The server simply has to authenticate once with credentials for one of its resources and the client can add these same credentials
     * to the credential store for the server url, so that the other resources can be used with these credentials without prompting.
     *
     * If you add the credential for the server context url, [getCredential] will be able to return the credential for all
     * api endpoints on the server with that server context url.
     *
     * @param arcGISCredential the credential being stored
     * @param url the url where the credential should begin to be used for requests
     * @return a failure with [ArcGISAuthenticationException.CredentialCannotBeSharedException] if the credential cannot be
     * propagated to resources under the server; other errors are thrown.
     */
    public fun add(arcGISCredential: ArcGISCredential, url: String): Result<Unit> =
        runCatching {
            // Only CredentialCannotBeSharedException is returned as a failure. Any other exception
            // from the core call is rethrown to the caller.
            coreArcGISCredentialStore.addForURL(arcGISCredential.coreArcGISCredential, url)
        }.throwIfNotIn(
            ArcGISAuthenticationException.CredentialCannotBeSharedException::class
        )

    /**
     * Looks up a credential in the ArcGISCredentialStore based on url.
     *
     * @param url url of request for which a credential will be used, this is usually the url of the server context.
     *
     * @return credential for the url passed in, or null if a credential could not be found in the store.
     */
    public fun getCredential(url: String): ArcGISCredential? =
        ArcGISCredential.Factory.convertToPublic(coreArcGISCredentialStore.getCredential(url))

    /**
     * Gets the IAP credential for a given host behind IAP.
     *
     * @param host the host of the IAP credential.
     * @return IAPCredentialForHostBehindProxy for the given host or null if there is no corresponding credential.
     */
    internal fun getIapCredentialForHostBehindProxy(host: String) =
        ArcGISCredential.Factory.convertToPublic(coreArcGISCredentialStore.getIAPCredentialForHostBehindProxy(host))

    /**
     * Adds credentials to the credential store.
     *
     * @param arcGISCredential the credential being stored
     */
    public fun add(arcGISCredential: ArcGISCredential) {
        // create uses this overload for items stored under a ServerContext key. Items under a Url
        // key go through add with that url.
        coreArcGISCredentialStore.add(arcGISCredential.coreArcGISCredential)
    }

    /**
     * Removes a credential from the credential store.
     *
     * @param arcGISCredential the credential to be removed
     * @return true if the credential was found and removed, false otherwise
     */
    public fun remove(arcGISCredential: ArcGISCredential): Boolean =
        coreArcGISCredentialStore.remove(arcGISCredential.coreArcGISCredential)

    /**
     * Gets all credentials in the credential store.
     *
     * @return list of credentials in the store
     */
    public fun getCredentials(): List<ArcGISCredential> = coreArcGISCredentialStore.getCredentials().convertToPublic()

    /**
     * Removes all credentials in the credential store.
     */
    public fun removeAll() {
        coreArcGISCredentialStore.removeAll()
    }

    /**
     * Removes all credentials from the credential store that have been added for the given url.
     *
     * @param url the url used to find credentials for removal
     * @return list of removed credentials
     */
    public fun removeCredentials(url: String): List<ArcGISCredential> = coreArcGISCredentialStore.removeCredentials(url).convertToPublic()

    /**
     * Subscribe to changes in the credential store.
     * Upon a change in this store, this change is reflected in the [persistentStore].
     */
    private fun subscribeCredentialStoreChanged() {
        // Instances made by the constructor or the Factory have no persistent store, so nothing is
        // launched for them.
        persistentStore?.let { store ->
            scope.launch {
                // collect never completes on its own. The coroutine ends only when the scope or
                // its children are cancelled, for example by close.
                credentialStoreChanged.collect { event ->
                    store.update(event)
                }
            }
        }
    }

    /**
     * Closes the credential store by cancelling any ongoing credential store change subscription.
     */
    public override fun close() {
        // This cancels every child of the scope, not just the subscription. When the scope was
        // passed to create, other coroutines the caller launched in it are cancelled too. The
        // scope itself stays active, so close can be called more than once.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * An object for the identification purpose of a [StoreChangedEvent].
     *
     * A [Key] can be [ServerContext] or [Url], with [ServerContext] being a key with a [StoreChangedEvent] that
     * has occurred on the [ArcGISCredentialStore]'s server context url.
     * [Url] is the url of the request that the [StoreChangedEvent] has occurred for.
     */
    @Serializable
    public sealed class Key : JsonSerializable {
        /**
         * The server context url for the [StoreChangedEvent].
         */
        @SerialName("servercontext")
        @Serializable
        public data class ServerContext(val serverContext: String) : Key()

        /**
         * The url for the [StoreChangedEvent].
         */
        @SerialName("url")
        @Serializable
        public data class Url(val url: String) : Key()

        /**
         * Serializes the [Key] to a JSON string.
         */
        override fun toJson(): String = Json.encodeToString(this)

        /**
         * The default Json puts the SerialName in a "type" field, so Key.Url("a") encodes as
         * {"type":"url","url":"a"}. fromJsonOrNull turns any decode error, including an unknown
         * type, into null.
         */
        public companion object {
            /**
             * Creates a new [Key] object from a JSON string.
             *
             * @param json the JSON string
             * @return a new [Key] object or `null` if the JSON string is invalid
             */
            public fun fromJsonOrNull(json: String): Key? = runCatching { Json.decodeFromString(serializer(), json) }.getOrNull()
        }
    }

    /**
     * Companion object for creating instances of [ArcGISCredentialStore].
     */
    public companion object {

        /**
         * Creates a new [ArcGISCredentialStore]. It is created with the [persistentStore] if provided.
         *
         * @param scope The [CoroutineScope] used to handle launching children.
         * @param persistentStore The persistent store to be associated with the [ArcGISCredentialStore].
         */
        internal suspend fun create(
            scope: CoroutineScope,
            persistentStore: PersistentArcGISCredentialStore? = null
        ): Result<ArcGISCredentialStore> =
            runCatching {
                // The no-argument constructor makes a fresh core store, so loaded credentials only
                // go into this instance. The onFailure below rethrows cancellation so a cancelled
                // caller is not handed a failure Result.
                ArcGISCredentialStore().apply {
                    _persistentStore = persistentStore
                    // This must be assigned before subscribeCredentialStoreChanged, which launches
                    // into scope. The supervisor scope made by the primary constructor is replaced
                    // here unused.
                    this.scope = scope

                    // load the credential store.
                    persistentStore?.getCredentials()?.forEach { storeItem ->
                        when (val key = storeItem.key) {
                            is Key.ServerContext -> add(storeItem.credential)
                            is Key.Url -> add(storeItem.credential, key.url)
                        }
                    }
                    // Subscribing only after the load loop matters. The adds made while loading
                    // emit events before any collector exists, and with no replay those events are
                    // dropped, so items read from the persistent store are not written back to it.
                    subscribeCredentialStoreChanged()
                }
            }.onFailure { if (it is CancellationException) throw it }

        /**
         * Creates a new [ArcGISCredentialStore]. It is created with the [persistentStore] if provided.
         *
         * @param persistentStore The persistent store to be associated with the [ArcGISCredentialStore].
         */
        internal suspend fun create(
            persistentStore: PersistentArcGISCredentialStore? = null
        ): Result<ArcGISCredentialStore> =
            create(createSupervisorScope(), persistentStore)

        /**
         * Creates a new [ArcGISCredentialStore] for managing credentials in memory, while persisting
         * them in an encrypted persistent store.
         *
         * @return A new [ArcGISCredentialStore] whose credentials are persisted when added.
         */
        public suspend fun createWithPersistence(): Result<ArcGISCredentialStore> {
            // If the encrypted store cannot be created, its exception is returned as a failure and
            // no credential store is built.
            val persistentStore = runCatching { EncryptedPersistentArcGISCredentialStore.create() }
                .getOrElse { return Result.failure(it) }
            // This path always gets a new supervisor scope owned by the returned store.
            return create(persistentStore)
        }
    }

    /**
     * Wrapping an existing core store runs the init block, which sets this wrapper's listeners on
     * that core object. No persistent store is attached.
     */
    internal object Factory : WrappingFactory<CoreArcGISCredentialStore, ArcGISCredentialStore>(
        { coreArcGISCredentialStore ->
            ArcGISCredentialStore(coreArcGISCredentialStore)
        }
    )
}
