/*
 * Runs one of three data store operations chosen by caseIndex, taking its inputs from the untyped
 * owner, source and payload fields. Index 0 refreshes a value holder and a flow state from a
 * ViewModelRunner. Index 1 transforms a snapshot under a coroutine context and writes it back only
 * when it changed. Any other index serializes payload into a file and syncs it. Each branch casts
 * the fields to the types it needs, so the constructor arguments must match the chosen index or
 * the cast throws ClassCastException.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext

class DataStoreUpdate(
    private val caseIndex: Int,
    private val owner: Any,
    private var source: Any?,
    private val payload: Any?,
) {
    suspend fun execute(): Any? =
        when (caseIndex) {
            0 -> updateValueHolder()
            1 -> updateWithContext()
            else -> writeFile()
        }

    private suspend fun updateValueHolder(): Any? {
        val flow = payload as FlowState2
        val holder = source as ValueHolder4
        val viewModelRunner = owner as ViewModelRunner
        try {
            // The read value is stored before the await, so if readValue itself throws, holder
            // keeps its earlier value and the catch below writes that.
            holder.value = viewModelRunner.readValue()
            flow.value = (viewModelRunner.stateHolder().awaitValue() as Number).toInt()
        } catch (e: DataReadException) {
            // On a failed read, take the result of writing the value read so far.
            flow.value = (viewModelRunner.writeValue(holder.value, true) as Number).toInt()
        }
        return Unit
    }

    private suspend fun updateWithContext(): Any? {
        val box = owner as ViewModelRunner
        val indexedValue6 = box.readSnapshot(true) as IndexedValue6
        val coroutineContext = source as CoroutineContext
        val function2 = payload as Function2<*, *, *>
        val newData = CoroutineLauncher.withContext(coroutineContext, SuspendCaseLambda(function2, indexedValue6, null, 3))
        // The snapshot's index is checked against its value's hash (0 for null). For example,
        // index 42 with a value that now hashes to 43 means the value was changed in place during
        // the transform, so nothing is written and null is returned.
        if ((indexedValue6.value?.hashCode() ?: 0) != indexedValue6.index) {
            ErrorReporter.warn("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
            return null
        }
        // An equal result skips the write and returns the unchanged value.
        if (indexedValue6.value == newData) {
            return newData
        }
        box.writeValue(newData, true)
        return newData
    }

    private suspend fun writeFile(): Any? {
        val connection = owner as FileStorageConnection
        val operation = connection.file
        val resource = connection.serializer
        try {
            // use closes the stream even when the serializer or sync throws.
            FileOutputStream(operation).use { fos ->
                resource.writeTo(payload, OutputStreamAdapter(fos))
                // sync forces the bytes to the device before the stream closes, so a normal return
                // means the data reached storage.
                fos.fd.sync()
            }
        } catch (e: Exception) {
            // A missing file is mapped using its parent directory path, and any other exception is
            // rethrown unchanged.
            throw if (e is FileNotFoundException) mapFileNotFound(operation.parent, e) else e
        }
        return Unit
    }
}
