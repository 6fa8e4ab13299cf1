/*
 * Runs one of several app jobs picked by an integer type, passing the job's subject as an untyped
 * target that each branch casts to the class it expects. A type paired with the wrong target fails
 * with a ClassCastException when run. Type 2 saves reading time and then always reposts the
 * RunnableTask2 held in the node's tree Lazy after 30 seconds, so that job repeats. Type 9 resets
 * home content state before relaunching through the splash screen. Any type without its own branch
 * goes to else, which casts the target to HomeContentTypeStore.
 */
package unnamed

import android.animation.ObjectAnimator
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.articles.ArticleReaderFragment
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.RemoveDownloadAction
import com.solvirel.app.features.DevSettings
import com.solvirel.app.library.EditMyUserListFragment
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.ui.SplashActivity
import com.solvirel.app.viewer.DocumentViewFragment
import com.solvirel.app.viewer.LoadingFragment

/**
 * Twin kept out of the build: the types of SwitchRunnable2.run() that no file
 * builds (2: the 30-second reading-time save loop; 4: DownloadAction's store-completed notice; 5: the
 * downloaded-document notification; 6: EditMyUserListFragment's close; 9: the relaunch through the
 * splash screen; 10: the expandable text's "more" control; and the else branch, HomeContentTypeStore
 * clearing; 3: DocumentViewFragment's end-of-reading refresh, built only by RunnableTaskUnbuiltCases
 * kind 0, itself unbuilt), moved here word for word from unnamed/SwitchRunnable2.kt, which keeps the
 * types the tree builds (0, 1, 7, 8, 11, 12).
 */
class SwitchRunnable2UnbuiltCases(
    val type: Int,
    val target: Any,
) : RunnableTask2 {
    override fun run() {
        when (type) {
            2 ->
                with(target as IntervalTreeNode<*>) {
                    // The reading-time save runs only while the node's parent reports it is
                    // prepared. The repost further down happens either way, so the loop keeps
                    // ticking while the parent is unprepared.
                    if (parent.isPrepared) {
                        // data pairs the document (first) with its activity report (second). The
                        // report's accumulated time replaces readingTimeToday; it is not added to
                        // it. For example, an old value of 120 and an accumulated time of 150
                        // store 150.
                        with(data as ResultHolder3<Document3, DocumentActivityReport>) {
                            val accTime = second.accumulatedTime()
                            val doc = first
                            doc.getServerId()
                                .also { docId ->
                                    Logger.log(
                                        "SolvirelDocument",
                                        "Incrementing reading time today for doc $docId - Old: ${doc.readingTimeToday}, New: $accTime",
                                    )

                                    doc.readingTimeToday = accTime
                                    // The changed document goes to DatabaseWorker as a
                                    // DocumentUpdateTask, keyed by the server id read above, with
                                    // a null second argument.
                                    DatabaseWorker.postDatabaseTask(DocumentUpdateTask(doc, docId), null)
                                    DevSettings.Features.bookReadingTimeThreshold.takeIf { it.isOn }?.choice?.toInt()
                                }
                            Unit
                        }
                    }

                    // reschedule itself every 30 seconds
                    MainThreadPoster.postDelayed(
                        (tree as Lazy<RunnableTask2>).value,
                        30_000L,
                    )
                    Unit
                }
            3 ->
                (target as DocumentViewFragment).apply {
                    // A detached fragment has a null activity, and then nothing is refreshed.
                    if (activity != null) {
                        endOfReadingPresenter.update(document)
                        updateReadingCtaVisibility()
                    }
                }
            4 -> DownloadAction.notifyStoreCompleted(target as DownloadAction)
            5 -> DownloadNotifications.onDocumentDownloaded(target as Document3)
            6 ->
                (target as EditMyUserListFragment).apply {
                    // Nothing happens without an activity. Otherwise the screen is closed first,
                    // and then an UPDATE CollectionEvent carrying the collection's server id goes
                    // to EventBus subscribers.
                    activity?.let {
                        it.onBackPressed()
                        EventBus.getDefault().post(CollectionEvent(collection.serverId, ChangeType.UPDATE, null))
                    }
                }
            9 ->
                with(target as FragmentActivity) {
                    // Both store flags are cleared, then outstanding requests are cancelled, a new
                    // structure request starts and the stores are cleared, in that order, before
                    // the splash activity starts.
                    val store = AppContainer.component.homeContentTypeStoreProvider.get() as HomeContentTypeStore
                    store.apply {
                        structureLoaded = false
                        requestPending = false
                        cancelRequests()
                        requestStructure()
                        clearStores()
                    }
                    startActivity(
                        Intent(this, SplashActivity::class.java).apply {
                            // 0x24000000 is Intent.FLAG_ACTIVITY_SINGLE_TOP (0x20000000) combined
                            // with Intent.FLAG_ACTIVITY_CLEAR_TOP (0x04000000).
                            flags = 0x24000000
                        },
                    )
                    // The current activity is closed as well once the splash start has been
                    // requested.
                    finish()
                }
            10 ->
                with(target as ExpandableTextHolder) {
                    val layout = textView.layout
                    // When a layout exists: 5 lines with an ellipsis count of 0 on the last line
                    // hide the control, while 8 lines, or 5 lines with an ellipsized last line,
                    // leave it as it is.
                    if (layout != null) {
                        // Text of seven lines or fewer that is not ellipsized needs no "more" control.
                        if (layout.lineCount <= 7 &&
                            (layout.lineCount == 0 || layout.getEllipsisCount(layout.lineCount - 1) <= 0)
                        ) {
                            moreView.visibility = View.GONE
                        }
                    } else if (textView.layout?.let { currentLayout ->
                         currentLayout.lineCount.let { it > 0 && currentLayout.getEllipsisCount(it - 1) > 0 }
                        } != true
                    ) {
                        // This branch runs only when layout was null. The second read of
                        // textView.layout hides the control unless a layout has appeared in the
                        // meantime whose last line is ellipsized.
                        moreView.visibility = View.GONE
                    }
                }
            else -> (target as HomeContentTypeStore).clearStores()
        }
    }
}
