package unnamed

class GroupScanCoroutine(
    private val owner: Any,
    private val kind: Int,
) : suspend (p3f) -> Unit {

    override suspend fun invoke(collector: p3f) {
        val control: LongArray
        val slots: Array<Any?>?
        when (kind) {
            0 -> {
                control = (owner as n17).e.a
                slots = null
            }
            1 -> {
                val map = (owner as n17).e
                slots = map.b
                control = map.a
            }
            2 -> {
                val set = (owner as ike).d
                slots = set.b
                control = set.a
            }
            else -> {
                val map = (owner as c2g).e as uqb
                slots = map.c
                control = map.a
            }
        }
        // The final control word is never scanned as a group. With 3 words, groups 0 and 1 are
        // read, and with fewer than 2 words nothing is emitted.
        val lastGroup = control.size - 2
        if (lastGroup < 0) return

        for (groupIndex in 0..lastGroup) {
            var bits = control[groupIndex]
            // every control byte of this group marks an empty or deleted slot
            if ((((bits.inv() shl 7) and bits) and -9187201950435737472L) == -9187201950435737472L) {
                continue
            }

            // the last group is scanned one slot short
            val groupSize = if (groupIndex == lastGroup) 7 else 8
            for (bitIndex in 0 until groupSize) {
                // a control byte below 0x80 marks a full slot
                if ((bits and 0xffL) < 128L) {
                    // Slot index is group times 8 plus the byte position. Group 2, byte 3 gives
                    // 19.
                    val index = (groupIndex shl 3) + bitIndex
                    when (kind) {
                        0 -> {
                            // entries read the map's arrays again on every step
                            val map = (owner as n17).e
                            collector.b(ysa(1, map.b[index], map.c[index]))
                        }
                        else -> collector.b(slots!![index])
                    }
                }
                // The low byte is consumed first, so byte positions run from the least significant
                // end.
                bits = bits shr 8
            }

            // Only the last group has 7 slots, so this ends the scan after it.
            if (groupSize != 8) return
        }
    }
}
