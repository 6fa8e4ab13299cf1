package unnamed

import com.google.gson.JsonElement
import com.google.gson.stream.JsonReader
import java.io.EOFException
import java.io.IOException

// Library twin (kept out of the build): Gson's internal Streams.parse, moved word for word out of
// DocumentMapper's companion. No app code calls it; the real one is
// com.google.gson.internal.Streams.

object Streams {
        fun parseJsonElement(reader: JsonReader): JsonElement {
            // The flag turns true only once peek succeeds. That is how an EOF on empty input is
            // told apart from an EOF in the middle of a value.
            var isEmpty = true
            try {
                reader.peek()
                isEmpty = false
                return JsonElementAdapter.read(reader)
            } catch (e: EOFException) {
                // An empty document yields the null element; a truncated one is an error.
                if (!isEmpty) {
                    throw ExtractionException(e)
                }
                return JsonNullHolder.INSTANCE
            } catch (e: MalformedJsonException) {
                throw ExtractionException(e)
            } catch (e: IOException) {
                // Other I/O failures are kept apart from malformed or unparsable content, which
                // becomes ExtractionException.
                throw ProxyException(e)
            } catch (e: NumberFormatException) {
                throw ExtractionException(e)
            }
        }
}
