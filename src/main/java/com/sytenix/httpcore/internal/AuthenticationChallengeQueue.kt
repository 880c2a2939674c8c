package com.sytenix.httpcore.internal

import android.util.Log
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import com.sytenix.mapping.UrlUtils
import java.io.Closeable
import kotlin.properties.Delegates
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

/**
 * Holds authentication challenges in a FIFO queue so that only one is presented to the user
 * or accessed in a secure store at a time.
 */
internal class AuthenticationChallengeQueue(private val scope: CoroutineScope): Closeable {

    /**
     * Every change to the queue goes through these messages to the single actor coroutine. The
     * list is therefore never touched by two coroutines at once.
     */
    private sealed class QueueMsg {
        data class EnqueueChallenge(val challenge: QueueItem): QueueMsg()
        data class SanitizeQueueAndProceed(val challenge: QueueItem): QueueMsg()
    }

    /**
     * Custom action that is invoked when the [networkCredentialStore] is cleared.
     */
    var onCredentialStoreCleared: () -> Unit by Delegates.observable({}) { _, _, newValue ->
        // assign the newest action to the credential store
        networkCredentialStore.onStoreCleared = newValue
    }

    /**
     * The secure store for credentials.
     */
    var networkCredentialStore: NetworkCredentialStore by Delegates.observable(NetworkCredentialStore().apply {
        // This reads onCredentialStoreCleared during construction. It works only because that
        // property is declared above this one and is already initialised.
        onStoreCleared = onCredentialStoreCleared
    }) { _, oldValue, newValue ->
        // invoke the cleared action, as the previous store is no longer in use
        onCredentialStoreCleared()

        // assign an empty on-clear action to the old store
        oldValue.onStoreCleared = {}

        // assign the cleared action to the credential store
        newValue.onStoreCleared = onCredentialStoreCleared
    }

    /**
     * Used to handle all [QueueMsg] to ensure that only one authentication challenge is
     * presented at a time in the FIFO queue.
     */
    private val queueActor: SendChannel<QueueMsg> =
        scope.actor(capacity = Channel.UNLIMITED, start = CoroutineStart.LAZY) {
            // Non-null while a challenge is being handled. Only one item is handled at a time, and
            // each later item waits here until that one answers.
            var queuedChallenge: AuthenticationChallengeQueue.QueueItem? = null
            // New items are inserted at index 0, so the oldest waiting item is always last. Taking
            // the last entry keeps the order first-in, first-out.
            val queue = mutableListOf<AuthenticationChallengeQueue.QueueItem>()
            for (msg in channel) {
                when (msg) {
                    is QueueMsg.EnqueueChallenge -> {
                        if (queuedChallenge == null) {
                            // if no challenge was invoked, invoke this one now
                            queuedChallenge = msg.challenge
                            // The handler may wait on user input, so it runs in a child coroutine.
                            // That keeps this loop free to accept enqueues while the prompt is
                            // open. invokeChallenge reports back with SanitizeQueueAndProceed when
                            // it finishes.
                            launch {
                                invokeChallenge(msg.challenge)
                            }
                        } else {
                            // otherwise add to the queue
                            queue.add(0, msg.challenge)
                        }
                    }
                    is QueueMsg.SanitizeQueueAndProceed -> {
                        // reset the queued challenge to null
                        queuedChallenge = null

                        // check for matches with the current challenge
                        sanitizeChallenges(queue, msg.challenge)

                        // now invoke the oldest remaining challenge in the queue
                        queue.lastOrNull()?.let { matchedChallenge ->
                            queue.remove(matchedChallenge)
                            // The item taken from the end of the list becomes the one in flight.
                            // Any later enqueue is queued behind it until it reports back.
                            queuedChallenge = matchedChallenge
                            launch {
                                invokeChallenge(matchedChallenge)
                            }
                        }
                    }
                }
            }
            // The channel has been closed, so items still waiting will not be invoked. Complete
            // each with its default Cancel response so their callers resume.
            queue.forEach { waiting -> waiting.complete(waiting) }
            queue.clear()
        }

    override fun close() {
        networkCredentialStore.close()
        // The store is closed before the actor. Once the actor channel is closed, later sends from
        // enqueue throw ClosedSendChannelException instead of queueing.
        queueActor.close()
    }

    /**
     * Represents a challenge or challenge cluster. This interface helps the queue compare challenges
     * to detect duplicate requests.  This keeps similar challenges from
     * being presented multiple times.
     */
    internal interface QueueItem {
        /**
         * Whether this challenge can be considered equal or equivalent to [other], for the purposes
         * of removing duplicate challenges awaiting user input.
         */
        fun matches(other: QueueItem) : Boolean

        /**
         * Copies the response of [challenge] into this item. This allows the queue
         * to complete all entries in the queue that [matches] this item.
         */
        fun complete(challenge: QueueItem)

        /**
         * Invokes the underlying challenge handler with the challenge and completes this item
         * with the response.
         */
        suspend fun invoke()
    }

    /**
     * A null handler is allowed. Items created while it is null answer ContinueAndFail after
     * logging, unless the store already has a credential.
     */
    var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler? = null
    var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler? = null

    /**
     * Enqueues the [challenge] and suspends the calling coroutine until an
     * [NetworkAuthenticationChallengeResponse] is returned. Once (and if) returned, the response is
     * used by the client to continue on with the request.
     *
     * Note: This function should be called from inside a coroutine.
     */
    suspend fun enqueue(challenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse {
        // The handler and credential store are read once, here. Reassigning either property later
        // does not change items that are already queued.
        val queueItem = NetworkAuthenticationChallengeQueueItem(
            handler = networkAuthenticationChallengeHandler,
            challenge = challenge,
            networkCredentialStore = networkCredentialStore,
        )
        // The channel has unlimited capacity, so this send does not wait for the queue. The caller
        // suspends on the next line until the item's deferred is completed.
        queueActor.send(QueueMsg.EnqueueChallenge(queueItem))
        return queueItem.awaitResponse()
    }

    /**
     * Enqueues the [challenge] and suspends the calling coroutine until an
     * [ArcGISAuthenticationChallengeResponse] is returned. Once (and if) returned, the response is
     * used by the client to continue on with the request.
     *
     * Note: This function should be called from inside of a coroutine because it awaits on a suspending function.
     */
    suspend fun enqueue(challenge: ArcGISAuthenticationChallenge): ArcGISAuthenticationChallengeResponse {
        val queueItem = ArcGISAuthenticationChallengeQueueItem(
            handler = arcGISAuthenticationChallengeHandler,
            challenge = challenge,
        )
        queueActor.send(QueueMsg.EnqueueChallenge(queueItem))
        return queueItem.awaitResponse()
    }

    /**
     * The proceed message is sent only after invoke returns. This is what stops the next waiting
     * challenge from starting before this one has its answer.
     */
    private suspend fun invokeChallenge(challenge: QueueItem) {
        challenge.invoke()
        // trySend does not throw once the queue has been closed.
        queueActor.trySend(QueueMsg.SanitizeQueueAndProceed(challenge))
    }

    /**
     * Completes and removes every queued item that [matches][QueueItem.matches] the [completed]
     * one, with its response, so an equivalent challenge is not presented again.
     */
    private fun sanitizeChallenges(queue: MutableList<QueueItem>, completed: QueueItem) {
        queue.removeAll { item ->
            item.matches(completed).also { matched -> if (matched) item.complete(completed) }
        }
    }

    /**
     * A wrapper for the [ArcGISAuthenticationChallenge]. Holds on to the future response so that other
     * challenges can be matched to it, and so that it can be used to fulfill them.
     */
    internal class ArcGISAuthenticationChallengeQueueItem(
        private val handler: ArcGISAuthenticationChallengeHandler?,
        internal val challenge: ArcGISAuthenticationChallenge
    ) : QueueItem {

        /**
         * A CompletableDeferred takes only its first completion. If invoke or complete runs again
         * afterwards, the awaited value does not change.
         */
        private val deferred = CompletableDeferred<ArcGISAuthenticationChallengeResponse>()

        // The response. Default is cancel.
        var response: ArcGISAuthenticationChallengeResponse = ArcGISAuthenticationChallengeResponse.Cancel
            /**
             * Other matching items copy this value in complete. It is therefore assigned before
             * the deferred is completed.
             */
            private set

        /**
         * Handle the challenge and complete the [deferred]. When no handler is set, or it returns no
         * response, a message is logged and the response is
         * [ArcGISAuthenticationChallengeResponse.ContinueAndFail]. In the case of an exception, the
         * deferred is completed with a [ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError]
         * response.
         */
        override suspend fun invoke() {
            // The handler's result is used as is. If the handler is null or returns null, the
            // result is ContinueAndFail. Any Throwable from the handler becomes
            // ContinueAndFailWithError carrying it.
            response = try {
                // update the [response]
                handler?.handleArcGISAuthenticationChallenge(challenge) ?: run {
                    // when the handler is not set, log a message on continuing and failing
                    // with an authentication challenge
                    Log.i(
                        "ArcGIS Maps SDK",
                        "An ArcGIS authentication error occurred when accessing ${
                            UrlUtils.getServerContext(
                                challenge.requestUrl
                            )
                        }. An API key or credential may be required. " +
                                "For more information see https://docs.example/kotlin/security-and-authentication/."
                    )
                    ArcGISAuthenticationChallengeResponse.ContinueAndFail
                }
            } catch (e: Throwable) {
                // when there is an exception, return a ContinueAndFailWithError response
                ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError(e)
            }
            // update deferred to complete as soon as a response has been returned
            deferred.complete(response)
        }

        /**
         * Checks whether the underlying challenges match. Note that other challenge types
         * should implement different matching rules.
         *
         * See [AuthenticationChallengeQueue.sanitizeChallenges] for more information.
         *
         * @returns true when [other] has type [ArcGISAuthenticationChallengeQueueItem] and its
         * [challenge] matches this one.
         */
        override fun matches(other: QueueItem): Boolean {
            // Items of different classes never match. Because of this, an item that matched
            // another passes the type check in complete.
            if (other !is ArcGISAuthenticationChallengeQueueItem) {
                return false
            }
            return challenge.isMatch(other.challenge)
        }

        /** Completes the [deferred] with the [challenge] [response].
         *  @throws IllegalStateException when [challenge] is not an ArcGISAuthenticationChallengeQueueItem
         */
        override fun complete(challenge: QueueItem) {
            // Only an item of the same class can supply a response of the right type.
            if (challenge !is ArcGISAuthenticationChallengeQueueItem) {
                throw IllegalStateException("Check failed.")
            }
            // The response is copied before completing so this item's property and its awaited
            // value agree.
            response = challenge.response
            deferred.complete(response)
        }

        /**
         * Awaits on [deferred] to get a response
         */
        suspend fun awaitResponse(): ArcGISAuthenticationChallengeResponse = deferred.await()
    }

    /**
     * A wrapper for the [NetworkAuthenticationChallenge]. Holds on to the future response so that
     * other challenges can be matched to it, and so that it can be used to fulfill them.
     * Holds the [networkCredentialStore] so that stored credentials can be used and returned
     * credentials can be proposed.
     */
    internal class NetworkAuthenticationChallengeQueueItem(
        private val handler: NetworkAuthenticationChallengeHandler?,
        internal val challenge: NetworkAuthenticationChallenge,
        private val networkCredentialStore: NetworkCredentialStore,
    ) : QueueItem {

        private val deferred = CompletableDeferred<NetworkAuthenticationChallengeResponse>()

        // The response. Default is cancel.
        var response: NetworkAuthenticationChallengeResponse = NetworkAuthenticationChallengeResponse.Cancel
            private set

        /**
         * Handle the challenge and complete the [deferred]. A stored or proposed credential is used
         * when available; otherwise the handler is asked. When no handler is set, or it returns no
         * response, a message is logged and the response is
         * [NetworkAuthenticationChallengeResponse.ContinueAndFail]. In the case of an exception, the
         * deferred is completed with a [NetworkAuthenticationChallengeResponse.ContinueAndFailWithError]
         * response.
         */
        override suspend fun invoke() {
            // check if an already trusted credential can be used
            networkCredentialStore.getCredential(challenge)?.let { credential ->
                response = NetworkAuthenticationChallengeResponse.ContinueWithCredential(credential)
                // A stored credential answers at once. The handler is not asked and nothing is
                // proposed.
                deferred.complete(response)
                // no need to proceed any further as the response has been set
                return
            }

            // check if a credential has been proposed
            networkCredentialStore.getProposedCredential(challenge)?.let { proposedCredential ->
                response = NetworkAuthenticationChallengeResponse.ContinueWithCredential(proposedCredential)
                // A credential proposed earlier is reused without asking the handler again.
                deferred.complete(response)
                // no need to proceed any further as the response has been set
                return
            }

            // if neither of the two cases above apply, either use the configured handler or fall-through to
            // ContinueAndFail
            response = try {
                // The credential is proposed only after the handler returns. If the handler or the
                // proposal throws, the response becomes ContinueAndFailWithError.
                handler?.handleNetworkAuthenticationChallenge(challenge) ?: run {
                    // An empty hostname is logged as "unknown".
                    Log.i("ArcGIS Maps SDK", "A network authentication error occurred when accessing " +
                            "${ challenge.hostname.ifEmpty {"unknown"}}. A credential may be required." +
                            " For more information see https://docs.example/kotlin/security-and-authentication/.")
                    NetworkAuthenticationChallengeResponse.ContinueAndFail
                }.also { response ->
                    // if a credential was returned, propose it for the hostname
                    proposeCredential(response)
                }
            } catch (e: Throwable) {
                NetworkAuthenticationChallengeResponse.ContinueAndFailWithError(e)
            }
            // update the deferred to complete once a response has been returned by the handler
            deferred.complete(response)
        }

        /**
         * Compare the [networkAuthenticationType] and [hostname] to determine if two challenges
         * can be matched. In this case, the hostname is compared in a case insensitive fashion.
         * Remember that, other challenge types should implement different matching rules.
         *
         * @returns true when [other] has type [NetworkAuthenticationChallengeQueueItem], and its
         * challenge has the same authentication type and hostname.
         */
        override fun matches(other: QueueItem): Boolean {
            if (other !is NetworkAuthenticationChallengeQueueItem) {
                return false
            }
            // The same hostname is not enough. A challenge for one authentication type never
            // answers a challenge for another.
            if (other.challenge.networkAuthenticationType != challenge.networkAuthenticationType) {
                // challenges of different authentication types never match
                return false
            }
            // Hostnames are compared ignoring case, so "Example.COM" matches "example.com". Two
            // empty hostnames also match.
            return challenge.hostname.equals(other.challenge.hostname, true)
        }

        /** Completes the [deferred] with the [challenge] [response].
         *  @throws IllegalStateException when [challenge] is not a NetworkAuthenticationChallengeQueueItem
         */
        override fun complete(challenge: QueueItem) {
            if (challenge !is NetworkAuthenticationChallengeQueueItem) {
                throw IllegalStateException("Check failed.")
            }
            response = challenge.response
            deferred.complete(response)
        }

        /**
         * Awaits on [deferred] to get a response
         */
        suspend fun awaitResponse(): NetworkAuthenticationChallengeResponse = deferred.await()

        /**
         * Proposes the credential of a [NetworkAuthenticationChallengeResponse.ContinueWithCredential]
         * response for the challenge's hostname.
         */
        private suspend fun proposeCredential(response: NetworkAuthenticationChallengeResponse) {
            // Cancel, ContinueAndFail and error responses propose nothing. Only a returned
            // credential is offered to the store for this hostname.
            if (response is NetworkAuthenticationChallengeResponse.ContinueWithCredential) {
                networkCredentialStore.propose(challenge.hostname, response.credential)
            }
        }
    }

}
