/*
 * Waits until a proposed credential leaves the not-validated state, then drops it from the
 * proposed map and, only if it ended valid, adds it to the valid map through the store.
 */
package com.sytenix.httpcore.authentication

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

private class ProposalValidator(
  val proposedCredentials: MutableMap<NetworkCredentialStore.Key, NetworkCredential>,
  val validCredentials: MutableMap<NetworkCredentialStore.Key, NetworkCredential>,
  val store: NetworkCredentialStore,
  val msg: NetworkCredentialStore.StoreMsg
) {

  suspend fun run() {
    // msg must be a Propose message, or this cast throws ClassCastException.
    val proposeMsg = msg as NetworkCredentialStore.StoreMsg.Propose
    // Wait for the credential to be validated
    proposeMsg.credential.validationStatus.takeWhile {
      it == NetworkCredential.ValidationStatus.NotValidated
    }.collect()
    proposedCredentials.remove(proposeMsg.key)
    if (proposeMsg.credential.validationStatus.value == NetworkCredential.ValidationStatus.Valid) {
      store.addCredentialAndNotify(validCredentials, proposeMsg.key, proposeMsg.credential)
    }
  }
}
