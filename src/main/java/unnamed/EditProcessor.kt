package unnamed


/**
 * Library twin, left out of the build: androidx.compose.ui.text.input.EditProcessor (toStringForLog of the edit commands), with the (TextEditCommand, EditSession) constructor that builds kind 24.
 * Moved word for word out of the merged switch class LambdaDispatcher3 (kinds 24); no app file constructs these kinds.
 */
class EditProcessor(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * This constructor fixes kind 24 and keeps only current; session is not stored.
     */
    constructor(current: TextEditCommand, session: EditSession) : this(24, current)

    override fun invoke(input: Any?): Any? = when (kind) {
        24 -> {
            val current = target as TextEditCommand
            val command = input as TextEditCommand
            // The command that is the same object as current is marked with " > ", while the
            // others get three spaces so the lines stay aligned. Example: "   DeleteAllCommand()".
            val prefix = if (current === command) " > " else "   "
            val description = when (command) {
                is CommitTextEdit -> {
                    // Only the text length is printed, never the text itself.
                    val builder = StringBuilder("CommitTextCommand(text.length=")
                    builder.append(command.annotatedText.text.length)
                    builder.append(", newCursorPosition=")
                    StringBuilders.finish(builder, command.newCursorPosition, ')')
                }
                is SetComposingTextEdit -> {
                    val builder = StringBuilder("SetComposingTextCommand(text.length=")
                    builder.append(command.annotatedText.text.length)
                    builder.append(", newCursorPosition=")
                    StringBuilders.finish(builder, command.newCursorPosition, ')')
                }
                is ComposingRegionEdit -> command.toString()
                is DeleteSurroundingEdit -> command.toString()
                is DeleteSurroundingCodePointsEdit -> command.toString()
                is SelectionEdit -> command.toString()
                is FinishComposingTextEdit -> "FinishComposingTextCommand()"
                is DeleteAllEdit -> "DeleteAllCommand()"
                else -> {
                    // simpleName is null for anonymous classes, which is why the fallback text
                    // exists.
                    val name = command::class.simpleName
                    "Unknown EditCommand: ".plus(name ?: "{anonymous EditCommand}")
                }
            }
            prefix + description
        }
        // The other kinds stay in LambdaDispatcher3.
        else -> null
    }
}
