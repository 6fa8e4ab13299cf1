package unnamed

/**
 * Library twin, left out of the build: the library lambdas the merged switch class
 * ActionLambda also carried, moved word for word (kinds 0, 1, 2 and 5; no app file constructs
 * these kinds): kotlin.collections AbstractCollection/AbstractMap toString element lambdas (0, 2),
 * kotlinx.serialization AbstractTreeEncoder element putter (1) and the Compose text field
 * selection's cursor-handle semantics (5).
 */
class ActionLambdaLibraryTwin(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // The identity check stops a collection that contains itself from recursing endlessly
            // while it is turned into text.
            0 -> return if (input === (target as BaseCollection)) "(this Collection)" else input.toString()
            1 -> {
                val encoder = target as AbstractTreeEncoder
                val node = input as TreeNode
                // The element is stored under the most recent tag. If tags is empty, last() throws
                // NoSuchElementException.
                encoder.putElement(node, encoder.tags.last() as String)
                return Unit
            }
            2 -> {
                val map = target as BaseMap
                val key: Any? = (input as Map.Entry<*, *>).key
                val sb = StringBuilder()
                // Keys and values are checked by identity against the map itself, so a
                // self-containing map prints a placeholder instead of recursing.
                sb.append(if (key === map) "(this Map)" else key.toString())
                sb.append('=')
                val value: Any? = (input as Map.Entry<*, *>).value
                sb.append(if (value !== map) value.toString() else "(this Map)")
                return sb.toString()
            }
            5 -> {
                val positionProvider = target as CursorPositionProvider
                val receiver = input as SemanticsReceiver
                val key = SelectionHandleKeys.handleInfo
                val handle = HandleType.Cursor
                val position = positionProvider.position()
                val anchor = HandleAnchor.Middle
                receiver.set(key, HandleInfo(handle, position, anchor, true))
                return Unit
            }
        }
        return Unit
    }
}
