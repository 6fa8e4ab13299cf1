package unnamed

internal class ControlByteScanner(private val set: ObjectSetWrapper, private val slotCursor: SlotCursor) {
    companion object {
        /**
         * Has the high bit set in each of the eight bytes of one control word.
         */
        private const val CONTROL_MASK   = (0x80L shl 7 * 8) or (0x80L shl 6 * 8) or (0x80L shl 5 * 8) or (0x80L shl 4 * 8) or
                (0x80L shl 3 * 8) or (0x80L shl 2 * 8) or (0x80L shl 1 * 8) or (0x80L shl 0 * 8)
    }

    /** Emits every element in a full slot, recording its index in [slotCursor] before each emission. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> scan(collector: SuspendableEmitter<T>) {
        val controls  = set.mutableSet.controls

        // index of the last group; the trailing control word is not scanned
        val lastGroup = controls.size - 2

        for (group in 0..lastGroup) {
            var controls0 = controls[group]

            // skip groups in which every slot is empty or deleted
            if (((controls0.inv() shl 7) and controls0 and CONTROL_MASK) != CONTROL_MASK) {
                // the last group is scanned for one slot fewer
                val limit = 8 - ((group - lastGroup).inv() ushr 31)

                for (slot in 0 until limit) {
                    // a control byte below 0x80 marks a full slot
                    if ((controls0 and 0xFFL) < 0x80L) {
                        // Each group covers eight slots, so group 2, slot 3 maps to index 19.
                        val index = (group shl 3) + slot
                        slotCursor.position = index
                        collector.emit(set.mutableSet.slots[index] as T)
                    }
                    // Shifting right brings the next slot's control byte into the low eight bits.
                    controls0 = controls0 shr 8
                }

                // Only the last group gets a limit below eight, so the scan ends here.
                if (limit != 8) return
            }
        }
    }
}
