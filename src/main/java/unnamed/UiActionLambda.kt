package unnamed

import androidx.sqlite.SQLiteConnection
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties

import com.solvirel.app.notifications.SolvirelFcmListenerService
import com.solvirel.app.reader0.R
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import com.solvirel.dataia.room.model.DocumentEntitlements
import com.solvirel.dataia.room.model.Edition
import com.solvirel.dataia.room.model.Interest
import com.solvirel.dataia.room.model.ReadingHistory
import com.solvirel.dataia.room.model.SeamlessSyncEventRoomEntity
import com.solvirel.dataia.room.model.User
import com.solvirel.presentation.modules.RecentTitlesFragment
import com.solvirel.presentation.thumbnail.ThumbnailView

import component.ContentStateView

import java.io.File
import java.util.concurrent.CancellationException

/**
 * Dispatches on kind, with first and second holding the values that branch captured. Their runtime
 * types must match the kind, or the casts throw ClassCastException. Kinds above 28 all use the
 * last branch.
 */
class UiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 28, which reads first as the text key and second as the Context.
     */
    constructor(context: Context, text: String) : this(28, text, context)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            10 -> {
                val e = first as RecentTitlesFragment
                val i1 = second as ContentStateView
                val o1 = o as NoContentState
                // Each state sets all four fields, so nothing is left over from a previous state.
                // The hidden state clears them.
                if (o1 == EmptyHistoryState) {
                    i1.setEmptyImage(R.drawable.gr_em_noreadinghistory)
                    i1.setEmptyTitle(e.getString(R.string.jump_back_empty_title))
                    i1.setEmptyDescription(e.getString(R.string.jump_back_empty_body))
                    i1.setEmptyButtonText(e.getString(R.string.start_exploring))
                } else if (o1 is SearchEmptyState) {
                    i1.setEmptyImage(R.drawable.gr_em_nosavedbooks)
                    i1.setEmptyTitle(
                        e.getString(
                            R.string.search_no_results,
                            o1.query
                        )
                    )
                    i1.setEmptyDescription(null)
                    i1.setEmptyButtonText(null)
                } else {
                    if (o1 !is HiddenEmptyState) {
                        // An unknown state stops here and returns null.
                        ErrorReporter.noBranchMatched()
                        return null
                    }
                    i1.setEmptyImage(0)
                    i1.setEmptyTitle(null)
                    i1.setEmptyDescription(null)
                    i1.setEmptyButtonText(null)
                }
            }

            11 -> {
                val e = first as BackPressCallback
                val i1 = second as RecentTitlesFragment
                val booleanValue = o as Boolean
                // Only true starts an action mode, and only while none is active. False updates
                // the state but does not end an existing action mode here.
                e.isEnabled = booleanValue
                if (booleanValue) {
                    val w = i1.menuProvider
                    if (w.actionMode == null) {
                        w.actionMode =
                            w.fragment.requireActivity().startActionMode(w.callback)
                    }
                }
            }

            8 -> {
                val e = first as TypedHolder
                val b = (second as ModuleViewFactory).fragment
                val list = o as List<*>
                val i1: ViewGroup = e.secondary as LinearLayout
                i1.removeAllViews()
                // Wide layouts get two columns, otherwise one. Each column holds at most two items
                // at position i * 2 + j. Five items in a wide layout show positions 0–3; one
                // column shows only 0 and 1.
                val i2 = if (b.requireContext().resources.getBoolean(R.bool.is_wide_layout)) 2 else 1
                for (i in 0 until i2) {
                    val linearLayout = LinearLayout(b.requireContext())
                    linearLayout.orientation = LinearLayout.VERTICAL
                    // -2 is WRAP_CONTENT for both width and height; weight 1 shares the row
                    // equally.
                    linearLayout.layoutParams = LinearLayout.LayoutParams(-2, -2, 1.0f)
                    i1.addView(linearLayout)
                    for (j in 0 until 2) {
                        val position = i * 2 + j
                        if (position < list.size) {
                            val issue = list[position] as IssueItem
                            val view =
                                b.layoutInflater.inflate(
                                    R.layout.module_issue_list_item,
                                    null,
                                    false
                                )
                            // missingId tracks the lookup that failed so the failure message can
                            // name it.
                            var missingId = R.id.issueThumbnail
                            val thumbnailView =
                                ViewFinder.findChildViewById(R.id.issueThumbnail, view) as ThumbnailView?
                            if (thumbnailView != null) {
                                missingId = R.id.subtitle
                                val subtitleView =
                                    ViewFinder.findChildViewById(R.id.subtitle, view) as component.TextView?
                                if (subtitleView != null) {
                                    missingId = R.id.title
                                    val titleView =
                                        ViewFinder.findChildViewById(R.id.title, view) as component.TextView?
                                    if (titleView != null) {
                                        val itemView = view as LinearLayout
                                        titleView.text = issue.title
                                        subtitleView.text = issue.subtitle
                                        thumbnailView.model = issue.imageModel
                                        itemView.setOnClickListener(ClickDispatcher(4, issue))
                                        linearLayout.addView(itemView)
                                        // Skips the failure path once all three child views are
                                        // found.
                                        continue
                                    }
                                }
                            }
                            // Any missing child view aborts the whole rebuild and returns null.
                            // Columns already added stay in the container.
                            ErrorReporter.fail(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                            return null
                        }
                    }
                }
            }

            15 -> {
                val e = first as RoomRelationLoader
                val i1 = second as DataFollowedItem
                val o1 = o as SQLiteConnection
                e.followedItemAdapter.insert(o1, i1)
            }

            16 -> {
                val e = first as RoomRelationLoader
                val i1 = second as DocumentEntitlements
                val o1 = o as SQLiteConnection
                e.entitlementsAdapter.insert(o1, i1)
            }

            17 -> {
                val e = first as RoomRelationLoader
                val i1 = second as Edition
                val o1 = o as SQLiteConnection
                // Returns the row id from the insert.
                return e.editionAdapter.insertAndReturnId(o1, i1)
            }

            18 -> {
                val e = first as RoomRelationLoader
                val i1 = second as ReadingHistory
                val o1 = o as SQLiteConnection
                // Returns the row id from the insert.
                return e.readingHistoryAdapter.insertAndReturnId(o1, i1)
            }

            19 -> {
                val e = first as RoomRelationLoader
                val i1 = second as User
                val o1 = o as SQLiteConnection
                // Returns the row id from the insert.
                return e.userAdapter.insertAndReturnId(o1, i1)
            }

            20 -> {
                val e = first as String
                val i1 = second as List<Number>
                val o1 = o as SQLiteConnection
                // Placeholders are bound from index 1, in list order. An empty list binds nothing.
                val h = o1.prepare(e)
                try {
                    for ((p, interestId) in i1.withIndex()) {
                        // Each id is narrowed to Int before binding, so values outside the Int
                        // range wrap.
                        h.bindLong((p + 1), interestId.toInt().toLong())
                    }
                    val cursorIndexOfServerId = androidx.room.util.getColumnIndexOrThrow(h, "server_id")
                    val cursorIndexOfTitle = androidx.room.util.getColumnIndexOrThrow(h, "title")
                    val cursorIndexOfShortTitle = androidx.room.util.getColumnIndexOrThrow(h, "short_title")
                    val cursorIndexOfIsGroup = androidx.room.util.getColumnIndexOrThrow(h, "is_group")
                    val cursorIndexOfAnalyticsId = androidx.room.util.getColumnIndexOrThrow(h, "analytics_id")
                    val destination = ArrayList<Interest>()
                    while (h.step()) {
                        val tmp0 = h.getLong(cursorIndexOfServerId).toInt()
                        val tmp1 = h.getText(cursorIndexOfTitle)
                        val tmp2 = h.getText(cursorIndexOfShortTitle)
                        val tmp3 = h.getLong(cursorIndexOfIsGroup).toInt()
                        // analytics_id may be null; the other columns are read as non-null.
                        val tmp4 =
                            if (h.isNull(cursorIndexOfAnalyticsId)) null
                            else h.getText(cursorIndexOfAnalyticsId)
                        destination.add(Interest(tmp0, tmp1, tmp2, tmp3, tmp4))
                    }
                    return destination
                } finally {
                    h.close()
                }
            }

            21 -> {
                val e = first as RoomRelationLoader
                val i1 = second as DbOfflineAudioDrm
                val o1 = o as SQLiteConnection
                e.offlineAudioDrmAdapter.insert(o1, i1)
            }

            24 -> {
                val e = first as com.solvirel.data.seamlesssync.db.SeamlessSyncDao_Impl
                val i1 = second as SeamlessSyncEventRoomEntity
                val o1 = o as SQLiteConnection
                e.eventAdapter.insert(o1, i1)
            }

            25 -> {
                val e = first as SearchViewHolder
                val i1 = second as ModuleViewFactory
                val formatArgs = arrayOf(o as String?)
                e.titleView.text = i1.fragment.getString(R.string.search_no_result_overview_title, *formatArgs)
            }

        }
        // Kinds 0, 6, 7, 10, 11, 26, 27, 28 and the else (sleep timer) branch are built by no file:
        // UiActionLambdaUnbuiltCases.kt; kind 14 (Scaffold copy) to UiActionLambdaLibraryCases.kt.
        // Kinds with no result return Unit.
        return Unit
    }
}
