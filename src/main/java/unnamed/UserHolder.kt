package unnamed

/** The user ExperimentationImpl was last given. */
data class UserHolder(val user: ExperimentationUser)
