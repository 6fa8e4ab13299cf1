/*
 * Refreshes or deletes the stored offline audio DRM record for one docId. refreshToken reads the
 * record through the repository's DAO and passes it to a three-argument refreshToken.
 */
package unnamed

import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import kotlinx.coroutines.withContext

class AudiobookDrmTaskCoroutine(private val repository: AudiobookTokenRepoImpl, private val docId: Int) {
  suspend fun refreshToken(): Any? {
    Logger.logInfoWithTag("AudiobookTokenRepoImpl", "Refreshing token for docId: $docId")
    val drmModel = repository.drmDao.getOfflineAudioDrm(docId)
    // Only the refresh runs on the repository's coroutine context. The DAO read before it runs on
    // the caller's context.
    return withContext(repository.coroutineContext) {
      refreshToken(drmModel as DbOfflineAudioDrm?, repository, docId)
    }
  }

  suspend fun deleteDrm() {
    Logger.logInfoWithTag("AudiobookTokenRepoImpl", "Deleting drm for $docId")
    repository.drmDao.deleteOfflineAudioDrm(docId)
  }
}
