package unnamed

/**
 * The skip distances the audio player offers, in milliseconds (CaseRunner case 18 lists them in
 * seconds; 30 s is the default, AccountRepository's DEFAULT_JUMP_INTERVAL_MS).
 */
object SkipDistances {
    @JvmField
    val VALUES: List<Long> = listOf(10_000L, 15_000L, 30_000L, 45_000L, 60_000L)
}
