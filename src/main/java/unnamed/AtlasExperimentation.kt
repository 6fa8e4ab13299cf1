package unnamed

/** The app's reads of the server's gates and experiments, and the start of the experimentation SDK. */
interface AtlasExperimentation {
    fun getExperiment(request: ExperimentRequest): ExperimentResult

    fun checkGate(request: GateRequest): Boolean

    fun initAsync()

    suspend fun updateUser(user: ExperimentationUser)
}
