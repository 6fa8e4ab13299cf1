/*
 * Runs one of two coroutine bodies against an encrypted key-value store, keyed by the decimal text
 * of a document id: mode 0 removes the entry, and every other mode reads it and decodes it as JSON
 * DrmLicenseData. runOnce and getLicense build an instance with a null completion as a template.
 * withContext then calls invoke, which uses create to make a fresh copy tied to the real
 * continuation and starts it. The label field carries the state across the single suspension
 * point. Store and decode failures are logged and end in Unit or null rather than being thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class DrmInfoStoreCoroutine(
    val docId: Int,
    val dataStoreHolder: HashedKeyProvider,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the resume state: 0 before the store call starts and 1 once it has been started. Any
     * other value is reported as an illegal resume.
     */
    var label: Int = 0

    /**
     * Makes the running copy. The scope value is dropped; only docId, the holder and the mode are
     * kept, with 0 staying 0 and any other mode becoming 1.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val completion = continuation as Continuation<Any?>?
        return when (caseIndex) {
            0 -> DrmInfoStoreCoroutine(docId, dataStoreHolder, completion, 0)
            else -> DrmInfoStoreCoroutine(docId, dataStoreHolder, completion, 1)
        }
    }

    /**
     * Each call creates a new copy and starts it with a successful Unit. The label that advances
     * is therefore the copy's, not this instance's.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val vt = p1 as CoroutineScope
        val bq = p2 as Continuation<Any?>

        return when(caseIndex) {
            0 -> (create(vt, bq) as DrmInfoStoreCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(vt, bq) as DrmInfoStoreCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val result: Any? = resumeResult.value
        return when(caseIndex)
        {
            0 -> {
                val xt = COROUTINE_SUSPENDED
                var failure: Exception? = null

                when (label) {
                    0 -> {
                        // A failed start result is thrown from here, outside the try, so it is not
                        // caught or logged below.
                        ResultFailures.throwOnFailure(result)
                        val value = docId.toString()
                        try
                        {
                            val store: EncryptedDataStore = dataStoreHolder.store.value as EncryptedDataStore
                            // The label is set before the call starts so that, if the call
                            // suspends, the resumed invokeSuspend enters branch 1.
                            label = 1
                            // If removeValue finishes without suspending, control falls through
                            // with failure still null and reaches the success log at once.
                            if (suspend { store.removeValue(value) }.startCoroutineUninterceptedOrReturn(this) === xt) return xt
                        }
                        catch (e2: Exception)
                        {
                            failure = e2
                        }
                    }
                    1 -> {
                        try {
                            // After a suspension, a failed store call surfaces as an exception
                            // here and becomes the failure that is logged below.
                            ResultFailures.throwOnFailure(result)
                        } catch (e2: Exception) {
                            failure = e2
                        }
                    }
                    else -> {
                        ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                if (failure == null) {
                    // Mode 0 returns Unit on every path that gets this far. An exception thrown by
                    // the success log itself is caught and reported as a delete failure.
                    try {
                        Logger.logInfo("AudioEncryptionStore", "Successfully deleted DRM info for doc $docId from DataStore")
                        return Unit
                    } catch (e2: Exception) {
                        failure = e2
                    }
                }

                Logger.logWarning("AudioEncryptionStore", "Failed to delete DRM info from DataStore for doc $docId", failure)
                Unit

            }
            else -> {

                val xt = COROUTINE_SUSPENDED
                // value holds the resume result first, then the key, and then the store's answer.
                // That answer comes either directly or on resume in branch 1.
                var value: Any? = result
                var failure: Exception? = null

                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(value)
                        value = docId.toString()
                        try
                        {
                            val store: EncryptedDataStore = dataStoreHolder.store.value as EncryptedDataStore
                            label = 1
                            val key = value as String
                            value = suspend { store.getValue(key) }.startCoroutineUninterceptedOrReturn(this)
                            if (value === xt) return xt
                        }
                        catch (e1: Exception)
                        {
                            failure = e1
                        }
                    }
                    1 -> {
                        try {
                            ResultFailures.throwOnFailure(value)
                        } catch (e1: Exception) {
                            failure = e1
                        }
                    }
                    else -> {
                        ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                if (failure == null) {
                    try {
                        // Only a non-null, non-empty string is decoded. Anything else falls
                        // through to the not-found log and returns null.
                        val jsonString = value as String?
                        if (jsonString != null && jsonString.length != 0)
                        {
                            val d1 = Json
                            val hv = d1.decodeFromString(DrmLicenseData.serializer(), jsonString) as DrmLicenseData
                            Logger.logInfo("AudioEncryptionStore", "Successfully read DRM info for doc $docId from DataStore")
                            return hv
                        }
                    } catch (e2: Exception) {
                        // A decode error is logged here and also falls through to the not-found
                        // log. The caller gets null, and both messages are written.
                        Logger.logWarning("AudioEncryptionStore", "Failed to read DRM info from DataStore for doc $docId", e2)
                    }
                } else {
                    Logger.logWarning("AudioEncryptionStore", "Failed to read DRM info from DataStore for doc $docId", failure)
                }

                Logger.logInfo("AudioEncryptionStore", "No DRM info found for doc $docId")
                null
            }
        }
    }
}

/**
 * Deletes the DRM data stored for [docId] (this coroutine's mode 0) on the store's worker context,
 * as HashedKeyProvider.update does for Java callers; failures are logged by the coroutine and not
 * thrown. The Kotlin callers (the licence manager, the player's error handler) name it runOnce.
 */
suspend fun HashedKeyProvider.runOnce(docId: Int) {
    // The cast works because the lambda takes two arguments: the scope and the continuation.
    @Suppress("UNCHECKED_CAST")
    val delete = DrmInfoStoreCoroutine(docId, this, null, 0) as suspend CoroutineScope.() -> Any?
    kotlinx.coroutines.withContext(this.coroutineContext, delete)
}

/**
 * Reads and decodes the DRM data stored for [docId] (this coroutine's other mode) on the store's
 * worker context, as HashedKeyProvider.fetch does for Java callers; null when nothing is stored or
 * the entry cannot be read.
 */
suspend fun HashedKeyProvider.getLicense(docId: Int): DrmLicenseData? {
    @Suppress("UNCHECKED_CAST")
    val read = DrmInfoStoreCoroutine(docId, this, null, 1) as suspend CoroutineScope.() -> Any?
    return kotlinx.coroutines.withContext(this.coroutineContext, read) as DrmLicenseData?
}
