package unnamed

data class ActionIds(val ids: List<*>) {
    /**
     * Prints as Action(id=[...]) rather than the generated ActionIds(ids=[...]) form.
     */
    override fun toString(): String = "Action(id=$ids)"
}
