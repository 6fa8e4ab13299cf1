package unnamed

// Unbuilt cases: AccountMapper's mapRecord, moved word for word; it builds RecordEntity from RecordData, which no file of the tree holds, and nothing calls it. Kept out like a twin until a job needs it.

internal fun mapRecord(record: RecordData): RecordEntity {
    // Destructuring is positional, so RecordData and RecordEntity must keep the same field order.
    val (first, second, third, fourth, fifth, sixth) = record
    return RecordEntity(first, second, third, fourth, fifth, sixth)
}
