@file:JvmName("AuthenticationManagerKt")

package com.sytenix.httpcore.authentication

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Matching is by substring of the class name rather than by catching the type. An exception whose
 * class has no canonical name gives null, fails the == true test and is rethrown.
 */
private const val PROTOBUF_INVALID_PROTOCOL_BUFFER_EXCEPTION =
    "protobuf.InvalidProtocolBufferException"

/**
 * Function for initializing the credential store that will attempt to recover from a protobuf exception that may occur
 * and log the desired store (e.g. either a credential store or a network credential store) as well.
 *
 * It attempts to create an EncryptedSharedPreferences instance. If this fails with a
 * protobuf InvalidProtocolBufferException, the EncryptedSharedPreferences are deleted from the device and a new
 * instance is created from scratch.
 *
 * Note that a deletion of the EncryptedSharedPreferences also causes the loss of the credentials stored in them.
 */
@Suppress("LongParameterList", "TooGenericExceptionCaught")
internal fun createEncryptedSharedPreferencesAndDeleteOnFailure(
    fileName: String,
    applicationContext: Context,
    credentialStoreName: String
): SharedPreferences {
    // Recovery is attempted once only. If the second create throws, the exception propagates to
    // the caller.
    return try {
        // create an encrypted shared preference for storing credentials
        // using a master key from MasterKeys to encrypt the keys and values
        EncryptedSharedPreferences.create(
            fileName,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        // the exception to recover from is recognised by its canonical class name
        if (e.javaClass.canonicalName?.contains(PROTOBUF_INVALID_PROTOCOL_BUFFER_EXCEPTION) == true) {
            // notify via a warning log that we are, in-fact, recovering from an exception
            Log.w(
                "ArcGIS Maps SDK",
                "Failed to read credentials from the encrypted $credentialStoreName." +
                        " Clearing the store and creating a new one.\n${e.stackTraceToString()}"
            )
            // delete the encrypted shared preferences from the device so we can
            // return a fresh instance
            applicationContext.deleteSharedPreferences(fileName)
            // create a new instance of the credential store
            EncryptedSharedPreferences.create(
                fileName,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } else {
            // we rethrow the exception since we were not able to handle/recover from it
            throw e
        }
    }
}
