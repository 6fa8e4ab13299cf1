/*
 * Suspending actions tied to one publication id: submitting batch entries, loading annotations,
 * following or unfollowing the publication, and deleting its downloaded content. Each method
 * receives its collaborator as an argument and uses the stored id for every call. Follow and
 * unfollow outcomes become toast messages posted through the view model. A titled toast is posted
 * only when the returned item is a PublicationItem, and an unfollow that needs confirmation waits
 * for it first.
 */
package unnamed

import com.solvirel.app.reader0.R
import java.io.File
import kotlin.Pair

class PublicationActionSuspend(
  private val publicationId: Int
) {

  suspend fun submitEntries(updater: BatchUpdater, entries: Array<BatchEntry>): Boolean {
    val service = updater.service
    val payloads = ArrayConversions.toArrayList(entries).map { EntryMappers.toPayload(it) }
    val submitted = service.submit(publicationId, payloads)
    if (submitted) {
      // The follow-up runs only when the service reports success, and the submit result is
      // returned unchanged either way.
      updater.afterSubmit(publicationId)
    }
    return submitted
  }

  suspend fun refreshAnnotations(
    bridge: AnnotationDataBridge,
    flag: Boolean,
    fallbackCount: Int
  ): Pair<AnnotationLoadResult, Boolean> {
    val result = try {
      bridge.load(flag)
    } catch (e: Throwable) {
      // If loading throws, the failure carries the bridge's pending count when flag is set and the
      // caller's fallbackCount otherwise.
      val count = if (flag) bridge.pendingCounter().count() else fallbackCount
      AnnotationLoadFailure(count, e)
    }
    return Pair(result, flag)
  }

  suspend fun loadAnnotations(bridge: AnnotationDataBridge, flag: Boolean, fallbackCount: Int): AnnotationSnapshot {
    val data = bridge.loadData()
    val count = if (flag) bridge.pendingCounter().count() else fallbackCount
    // Null data gives hash 0; with flag false and fallbackCount 3, the snapshot's count is 3
    // whatever the bridge holds.
    return AnnotationSnapshot(data?.hashCode() ?: 0, count, data)
  }

  suspend fun toggleFollow(viewModel: FollowViewModel, following: Boolean, source: ViewSource) {
    // Not yet following means this call follows, and the early return keeps the unfollow path
    // below for following == true only.
    if (!following) {
      val result = viewModel.caseToFollowItem.callSuspend(FollowInputParams(publicationId, source))
      if (result is FollowSuccess) {
        val item = result.item
        if (item is PublicationItem) {
          viewModel.toastMessage.post(
              viewModel.context().getString(R.string.follow_publication_toast, item.title))
        }
      } else if (result is FollowFailure) {
        val item = result.item
        if (item is PublicationItem) {
          viewModel.toastMessage.post(
              viewModel.context().getString(R.string.follow_magazine_error_toast, item.title))
        }
      } else if (result is FollowCrosslinkError) {
        // This toast needs no item title; any other follow result posts nothing.
        viewModel.toastMessage.post(viewModel.context().getString(R.string.follow_item_crosslink_error))
      }
      return
    }
    val result = viewModel.caseToUnfollowItem.callSuspend(UnfollowInputParams(publicationId, source, true))
    return when (result) {
      is UnfollowSuccess -> {
        val item = result.item
        if (item is PublicationItem) {
          viewModel.toastMessage.post(
              viewModel.context().getString(R.string.unfollow_publication_toast, item.title))
        }
      }
      is UnfollowFailure -> {
        val item = result.item
        if (item is PublicationItem) {
          viewModel.toastMessage.post(
              viewModel.context().getString(R.string.unfollow_item_error_toast, item.title))
        }
      }
      is UnfollowConfirmationNeeded -> {
        // the unfollow has to be confirmed before the toast is shown
        val confirmation =
            CoroutineCalls.awaitBlock(UnfollowConfirmationBlock(result.request, 0)) as UnfollowConfirmation?
        if (confirmation != null) {
          // The title comes from the confirmation's item, and a null confirmation posts no toast.
          val item = confirmation.item
          if (item is PublicationItem) {
            viewModel.toastMessage.post(
                viewModel.context().getString(R.string.unfollow_publication_toast, item.title))
          }
        }
      }
    }
  }

  suspend fun deleteDocumentContent(receiver: DocumentDownloadManager, argument: Document3, flag: Boolean) {
    val dao = receiver.documentDao
    receiver.cancelDownload(argument)
    val downloadStateHolder = receiver.downloadStateHolder
    val application = receiver.application
    val destination = RoomDocumentStoreHelper.documentPaths(publicationId, application).directory as File
    RoomDocumentStoreHelper.deleteContent(application, publicationId, destination, false)
    // The state holder and the DAO row are both marked not downloaded after the content is
    // removed.
    downloadStateHolder.setState(publicationId, NotDownloadedState)
    dao.setDownloaded(publicationId, false)
    // With flag set, the document is read back from the DAO and downloaded again; if no row is
    // found the method returns after the deletion.
    if (flag) {
      val document = dao.findDocument(publicationId) ?: return
      receiver.download(document, false)
    }
  }
}
