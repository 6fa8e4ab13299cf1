package unnamed

data class FadeInFadeOutItem(val key: vof?, val transition: tb4) {
    /**
     * Key uses equals but transition uses identity; equal keys with distinct transition objects
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeInFadeOutItem) return false
        return key == other.key && transition === other.transition
    }

    override fun toString(): String = "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
}
