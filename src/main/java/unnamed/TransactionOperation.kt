package unnamed

/** What a queued transaction does to its object; stored by name in the Transactions table. */
enum class TransactionOperation {
    CREATE,
    UPDATE,
    DELETE,
}
