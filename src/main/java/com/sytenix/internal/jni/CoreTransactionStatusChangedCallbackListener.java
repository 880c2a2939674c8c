/*
 * One boolean argument, inTransaction, carries the new transaction state per call.
 */
package com.sytenix.internal.jni;

/**
 * Receives the transactionStatusChanged callback from CoreGeodatabase.
 */
public interface CoreTransactionStatusChangedCallbackListener {
  void transactionStatusChanged(boolean inTransaction);
}
