package unnamed

class VolumeUpdateCoroutine(
    val owner: AudioPlayerViewModel,
    val params: VolumeSource,
    val kind: Int
) : Functor {
    /**
     * Kind 0 needs params to be a SetProgressAction (the seek preview, CaseToSetSeekPreviewPositionImpl), other kinds an OnSeekEnd (the seek, CaseToSeekToHoveredPosition); a mismatch fails the
     * cast.
     */
    override suspend fun invokeSuspend(): Any? {
        return when(kind) {
            0 -> {
                UseCaseRunner.callSuspend(owner.playbackUseCase,
                    SeekPreviewRequest((params as SetProgressAction).progress)
                )
                Unit
            }
            else -> {
                // contentOwner is the view model's prepareForSeek (PlayerActionCases.kt, the same pre-seek step the
                // skips await) and EmptyRequest its SeekPreparation.
                val uit = owner.prepareForSeek.handleCommand(SeekPreparation)
                // The volume event is sent only after this deferred completes.
                uit.await()
                val progress = (params as OnSeekEnd).progress
                val it = AnalyticsType.audio_player
                UseCaseRunner.callSuspend(owner.audioSink,
                    SeekRequest(progress)
                )
            }
        }
    }
}
