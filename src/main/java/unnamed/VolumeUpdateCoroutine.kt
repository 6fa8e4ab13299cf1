package unnamed

class VolumeUpdateCoroutine(
    val owner: AudioPlayerViewModel,
    val params: VolumeSource,
    val kind: Int
) : Functor {
    /**
     * Kind 0 needs params to be a SetProgressAction, other kinds a SeekEnd; a mismatch fails the
     * cast.
     */
    override suspend fun invokeSuspend(): Any? {
        return when(kind) {
            0 -> {
                owner.useCaseHandler.callSuspend(
                    ProgressInfo((params as SetProgressAction).progress)
                )
                Unit
            }
            else -> {
                val uit = (owner.contentOwner.callSuspend(EmptyRequest) as Deferred2)
                // The volume event is sent only after this deferred completes.
                uit.await()
                val progress = (params as SeekEnd).progress
                val it = AnalyticsType.audio_player
                owner.audioPlayerSink.callSuspend(
                    VolumeEvent(progress)
                )
            }
        }
    }
}
