/*
 * Holds two captured values and an int, and on invoke runs one of four jobs chosen by
 * invokeSelector: 0 prunes stale entries from a control table, 1 loads annotations of one type for
 * a document, and 2 and every other selector place a Placeable on a GridRenderer. The int field
 * arity serves as a token in job 0, as a document id in job 1 and as a size limit in the placement
 * jobs. The secondary constructors fix the selector at 1 and 3, so selectors 0 and 2 are reached
 * only through the primary constructor. Each job casts its captured values and its argument to
 * fixed types, so a mismatched pairing fails with ClassCastException.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import java.util.ArrayList

class DispatchLambda4(
    val capturedA: Any?,
    val arity: Int,
    val capturedB: Any?,
    val invokeSelector: Int
) : Function1<Any?, Any?> {

    constructor(arity: Int, capturedA: String, capturedB: RoomRelationLoader) : this(
        capturedA as Any, arity, capturedB as Any, 1
    )

    constructor(capturedA: TextFieldScrollLayout, capturedB: Placeable, arity: Int) : this(
        capturedA as Any, arity, capturedB as Any, 3
    )

    /**
     * Returns Unit for every job except 1, which returns the loaded list.
     */
    override fun invoke(diff: Any?): Any? {
        return when (invokeSelector) {
            0 -> {
                val scopeUpdate = capturedA as ScopeUpdate
                val controlTable = capturedB as ControlTable
                val continuation = diff as ContinuationBase
                // Does nothing unless three things hold: the update still carries the same token,
                // it points at this very table, and the argument is an ActionContinuation. Any
                // mismatch leaves the table untouched.
                if (scopeUpdate.token == arity && controlTable == scopeUpdate.table && continuation is ActionContinuation) {
                    // Walk the occupied slots of the table; a control byte below 0x80 marks a full slot
                    val metadata = controlTable.metadata
                    // metadata holds one 64-bit word for each group of eight control bytes, and
                    // lastIndex is the final group scanned. A 3-word array scans groups 0 and 1. A
                    // 1-word array gives lastIndex -1, so nothing is scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var word = metadata[groupIndex]
                            // A group is skipped only when each of its eight bytes has the top bit
                            // set and the lowest bit clear. Such a group has no byte below 0x80.
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // slotCount is 8 for every group before lastIndex and 7 for
                                // lastIndex itself. With groupIndex 0 and lastIndex 1, the
                                // difference -1 inverts to 0 and shifts to 0. At groupIndex 1 the
                                // difference 0 inverts to -1, and its sign bit shifts to 1.
                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((word and 0xFFL) < 0x80L) {
                                        // Each group covers eight consecutive slots, so slot 3 of
                                        // group 2 is index 19 in keys and values.
                                        val index = (groupIndex shl 3) + slot
                                        val key = controlTable.keys[index]
                                        // Entries not seen with the current token are stale
                                        val stale = controlTable.values[index] != arity
                                        if (stale) {
                                            // The key's scope entry is dropped first. A
                                            // DerivedValue is also removed from the update's
                                            // derived states, and it loses its derived observation
                                            // only once no plain observation of it remains.
                                            val observations = continuation.observations
                                            ScopeMaps.removeScope(observations, key, scopeUpdate)
                                            if (key is DerivedValue) {
                                                if (!observations.contains(key)) {
                                                    ScopeMaps.removeKey(continuation.derivedObservations, key)
                                                }
                                                scopeUpdate.derivedStates?.remove(key)
                                            }
                                        }
                                        if (stale) {
                                            // The slot is freed only after its observations are
                                            // cleaned up, while the key is still readable.
                                            controlTable.removeValueAt(index)
                                        }
                                    }
                                    // Shifting right by one byte brings the next slot's control
                                    // byte into the low eight bits.
                                    word = word shr 8
                                }
                                // Only the final group has 7 slots, so this ends the scan after
                                // it. A skipped final group falls through to the groupIndex check
                                // instead.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                }
                Unit
            }
            1 -> {
                val typeName = capturedA as String
                val dao = capturedB as RoomRelationLoader
                val db = diff as RoomDatabase
                // Job 1 uses arity as the document id and capturedA as the type text. Rows come
                // back newest first by created_at, and an empty result gives an empty list.
                val statement = db.prepare(
                    "SELECT * FROM Annotations WHERE document_id=(?) AND type=(?) ORDER BY created_at DESC"
                )
                val documentId = arity.toLong()
                try {
                    statement.bindLong(1, documentId)
                    statement.bindText(2, typeName)
                    // Column positions are looked up by name once, before the loop, so a missing
                    // column throws before any row is read.
                    val idIndex = StatementUtil.columnIndexOrThrow(statement, "_id")
                    val serverIdIndex = StatementUtil.columnIndexOrThrow(statement, "server_id")
                    val createdAtIndex = StatementUtil.columnIndexOrThrow(statement, "created_at")
                    val documentIdIndex = StatementUtil.columnIndexOrThrow(statement, "document_id")
                    val pageNumberIndex = StatementUtil.columnIndexOrThrow(statement, "page_number")
                    val offsetIndex = StatementUtil.columnIndexOrThrow(statement, "offset")
                    val endOffsetIndex = StatementUtil.columnIndexOrThrow(statement, "end_offset")
                    val previewTextIndex = StatementUtil.columnIndexOrThrow(statement, "preview_text")
                    val firstBlockIndex = StatementUtil.columnIndexOrThrow(statement, "first_block")
                    val typeIndex = StatementUtil.columnIndexOrThrow(statement, "type")
                    val deletedIndex = StatementUtil.columnIndexOrThrow(statement, "deleted")
                    val noteIndex = StatementUtil.columnIndexOrThrow(statement, "note")
                    val pdfRectsIndex = StatementUtil.columnIndexOrThrow(statement, "pdf_rects")
                    val list = ArrayList<Annotation>()
                    while (statement.step()) {
                        // Each nullable column is checked with isNull first, so SQL NULL becomes
                        // Kotlin null. Integer columns other than _id are read as Long and
                        // narrowed to Int.
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex)
                        val serverId = if (statement.isNull(serverIdIndex)) null else statement.getLong(serverIdIndex).toInt()
                        val createdAt = if (statement.isNull(createdAtIndex)) null else statement.getLong(createdAtIndex).toInt()
                        val rowDocumentId = if (statement.isNull(documentIdIndex)) null else statement.getLong(documentIdIndex).toInt()
                        val pageNumber = if (statement.isNull(pageNumberIndex)) null else statement.getLong(pageNumberIndex).toInt()
                        val offset = if (statement.isNull(offsetIndex)) null else statement.getLong(offsetIndex).toInt()
                        val endOffset = if (statement.isNull(endOffsetIndex)) null else statement.getLong(endOffsetIndex).toInt()
                        val previewText = if (statement.isNull(previewTextIndex)) null else statement.getText(previewTextIndex)
                        val firstBlock = if (statement.isNull(firstBlockIndex)) null else statement.getText(firstBlockIndex)
                        val typeText = if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                        val converters = dao.converters
                        // The type text, which may be null, goes through AnnotationConverters
                        // rather than through the dao's converters instance.
                        val type: AnnotationType = AnnotationConverters.toAnnotationType(typeText)
                        val deleted = if (statement.isNull(deletedIndex)) null else statement.getLong(deletedIndex).toInt()
                        val note = if (statement.isNull(noteIndex)) null else statement.getText(noteIndex)
                        // The pdf_rects text is handed to PdfRects.parse even when it is null.
                        val pdfRects = PdfRects.parse(if (statement.isNull(pdfRectsIndex)) null else statement.getText(pdfRectsIndex))
                        list.add(
                            Annotation(
                                id, serverId, createdAt, rowDocumentId, pageNumber, offset, endOffset,
                                previewText, firstBlock, type, deleted, note, pdfRects
                            )
                        )
                    }
                    list
                } finally {
                    // The statement is closed whether the loop finishes or a read throws.
                    statement.close()
                }
            }
            2 -> {
                val emojiComponent = capturedA as FlaggedNode
                val layoutResult = capturedB as Placeable
                (diff as GridRenderer).apply {
                    // The scroll value is clamped into 0..arity and then negated. With value 150
                    // and arity 100 the offset is -100. With value -5 it is 0.
                    var totalWidth = emojiComponent.scrollState.value.intValue()
                    if (totalWidth < 0) totalWidth = 0
                    var emojiStartPosition = totalWidth
                    if (emojiStartPosition > arity) emojiStartPosition = arity
                    val depth = -emojiStartPosition
                    // The offset goes to x when isReversed is false and to y when it is true; the
                    // other axis stays 0.
                    val xOffset = if (emojiComponent.isReversed) 0 else depth
                    val yOffset = if (!emojiComponent.isReversed) 0 else depth

                    // placingDirectly is true only for the span of this one placeRelative call.
                    placingDirectly = true
                    GridRenderer.placeRelative(this, layoutResult, xOffset, yOffset)
                    placingDirectly = false
                }
                Unit
            }
            else -> {
                // Selector 3 from the second constructor lands here, as does any selector other
                // than 0, 1 and 2.
                val emojiPosition = capturedA as TextFieldScrollLayout
                val scrollState = capturedB as Placeable
                (diff as GridRenderer).apply {
                    val cursorOffset = emojiPosition.cursorOffset
                    val scroller = emojiPosition.scrollerPosition
                    val transformedText = emojiPosition.transformedText
                    // The caret rectangle comes from the cursor offset, the transformed text and
                    // the current layout (if the provider has one), bounded by the placeable's
                    // width.
                    val rect: Rect = CaretGeometry.computeCaretRect(
                        this,
                        cursorOffset,
                        transformedText,
                        emojiPosition.layoutResultProvider.invoke()?.value,
                        false,
                        scrollState.width
                    )
                    // The scroller takes the caret rect, arity and the placeable height before
                    // placement, so the offset read on the next line is the updated one.
                    scroller.update(ScrollOrientation.Vertical, rect, arity, scrollState.height)
                    // The placeable moves up by the rounded scroll offset; an offset of 12.6 gives
                    // y = -13.
                    GridRenderer.place(this, scrollState, 0, Math.round(-scroller.offset.floatValue()))
                }
                Unit
            }
        }
    }
}
