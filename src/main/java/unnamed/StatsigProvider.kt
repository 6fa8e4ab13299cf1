package unnamed

/**
 * The experimentation SDK as ExperimentationImpl uses it: started once for a user, and asked for the
 * overrides set on this device. StatsigWrapper is the one implementation.
 */
interface StatsigProvider {
    fun collectOverrides(): ExperimentSnapshot

    suspend fun initializeStatsig(user: ExperimentationUser?): Boolean
}
