/*
 * Single-method callback that is handed each received sentence as a String.
 */
package com.sytenix.internal.jni;

public  interface CoreSentenceReceivedCallbackListener {
 void sentenceReceived(String sentence);
}
