package unnamed

/** Kind of client-side empty state a module shows; ClientEmptyStateEntity always uses DEFAULT. */
enum class EmptyStateType {
    DEFAULT
}
