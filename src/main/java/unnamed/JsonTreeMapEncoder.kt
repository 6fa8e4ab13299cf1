/*
 * Gathers alternating key and value elements into the current map, and wraps that map as a
 * MediaTree when the node is finished.
 */
package unnamed


internal class JsonTreeMapEncoder(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit,
    mode: Int,
) : JsonTreeEncoder(json, nodeConsumer, mode) {
    private lateinit var tag: String
    private var isKey: Boolean = true

    // Elements alternate between a key (which must be a string) and its value.
    public override fun putElement(element: JsonElement, key: String): Unit {
        if (this.isKey) {
            this.tag = when (element) {
                is JsonStringValue -> element.content()
                is MediaTree -> throw InvalidKeyKindException(keyKind = ObjectKeyKind)
                is JsonArrayValue -> throw InvalidKeyKindException(keyKind = ArrayKeyKind)
            }
            // Flipping the flag makes the next element the value for this tag; for example, the
            // elements "a" then 1 store 1 under the key a.
            this.isKey = false
        } else {
            this.current.put(this.tag, element)
            this.isKey = true
        }
    }

    public override fun createCurrent(): JsonElement = MediaTree(content = this.current)
}
