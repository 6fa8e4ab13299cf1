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
                // The seek on release first waits for a view-model case no file holds (contentOwner);
                // its body stands in the kept-out AudioPlayerViewModelUnplaced.seekEnd. Until that
                // case is found a run only logs.
                Logger.log("AudioPlayerViewModel", "Seek to ${(params as OnSeekEnd).progress} has no case in the view model yet")
            }
        }
    }
}
