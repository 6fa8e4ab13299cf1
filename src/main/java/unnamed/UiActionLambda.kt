/*
 * Works as a one-argument function object whose behaviour is chosen by the integer kind, with the
 * captured first and second values and the argument o each cast to the types that kind expects.
 * Kinds 10, 11, 8 and 25 update views: empty-state texts, a back-press callback with an action
 * mode, a grid of issue items, and a search title. Kinds 15 to 21 and 24 work on an
 * SQLiteConnection through Room adapters: 17 to 19 return the inserted row id, 20 returns a list
 * of Interest rows, and the plain inserts return Unit. A kind with no branch falls through and
 * also returns Unit.
 */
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

class UiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * The arguments are swapped when stored: text becomes first and context becomes second, and
     * kind 28 has no branch here, so invoking such an instance returns Unit.
     */
    constructor(context: Context, text: String) : this(28, text, context)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            10 -> {
                val fragment = first as RecentTitlesFragment
                val contentView = second as ContentStateView
                val state = o as NoContentState
                // EmptyHistoryState is matched by equality as a single value, while the search and
                // hidden states are matched by type.
                if (state == EmptyHistoryState) {
                    contentView.setEmptyImage(R.drawable.gr_em_noreadinghistory)
                    contentView.setEmptyTitle(fragment.getString(R.string.jump_back_empty_title))
                    contentView.setEmptyDescription(fragment.getString(R.string.jump_back_empty_body))
                    contentView.setEmptyButtonText(fragment.getString(R.string.start_exploring))
                } else if (state is SearchEmptyState) {
                    contentView.setEmptyImage(R.drawable.gr_em_nosavedbooks)
                    contentView.setEmptyTitle(
                        fragment.getString(
                            R.string.search_no_results,
                            state.query
                        )
                    )
                    contentView.setEmptyDescription(null)
                    contentView.setEmptyButtonText(null)
                } else {
                    // A state that is none of the three handled ones reports the unmatched branch
                    // and makes invoke return null instead of Unit.
                    if (state !is HiddenEmptyState) {
                        ErrorReporter.noBranchMatched()
                        return null
                    }
                    // The hidden state clears the image with resource 0 and sets every text to
                    // null.
                    contentView.setEmptyImage(0)
                    contentView.setEmptyTitle(null)
                    contentView.setEmptyDescription(null)
                    contentView.setEmptyButtonText(null)
                }
            }

            11 -> {
                val callback = first as BackPressCallback
                val fragment = second as RecentTitlesFragment
                val booleanValue = o as Boolean
                // The callback's enabled flag follows the value; an action mode is started only
                // when the value is true and none is active yet, so repeated true values do not
                // start a second one. A false value does not finish an existing action mode in
                // this branch.
                callback.isEnabled = booleanValue
                if (booleanValue) {
                    val w = fragment.menuProvider
                    if (w.actionMode == null) {
                        w.actionMode =
                            w.fragment.requireActivity().startActionMode(w.callback)
                    }
                }
            }

            8 -> {
                val holder = first as TypedHolder
                val fragment = (second as ModuleViewFactory).fragment
                val list = o as List<*>
                val container: ViewGroup = holder.secondary as LinearLayout
                // Cleared first so that repeated invocations replace the columns instead of adding
                // more.
                container.removeAllViews()
                // Each column holds up to two items, so at most two items are shown in one column
                // and four in two; with two columns, i = 1 and j = 0 give position 2. Items past
                // that count are not displayed.
                val columnCount = if (fragment.requireContext().resources.getBoolean(R.bool.is_wide_layout)) 2 else 1
                for (i in 0 until columnCount) {
                    val linearLayout = LinearLayout(fragment.requireContext())
                    linearLayout.orientation = LinearLayout.VERTICAL
                    // A weight of 1.0 on every column makes the columns share the container's
                    // width equally.
                    linearLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                    container.addView(linearLayout)
                    for (j in 0 until 2) {
                        val position = i * 2 + j
                        if (position < list.size) {
                            val issue = list[position] as IssueItem
                            val view =
                                fragment.layoutInflater.inflate(
                                    R.layout.module_issue_list_item,
                                    null,
                                    false
                                )
                            // Tracks which lookup is under way, so the error names the first child
                            // that is missing: the thumbnail is checked first, then the subtitle,
                            // then the title.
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
                                        // Skips the failure path and moves on to the next
                                        // position.
                                        continue
                                    }
                                }
                            }
                            // Reached only when one of the three children is missing; it reports
                            // the resource name and returns null, so the remaining items are not
                            // added and the columns are left partly filled.
                            ErrorReporter.fail(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                            return null
                        }
                    }
                }
            }

            15 -> {
                val loader = first as RoomRelationLoader
                val entity = second as DataFollowedItem
                val connection = o as SQLiteConnection
                // Inserts without returning the row id, so this kind yields Unit.
                loader.followedItemAdapter.insert(connection, entity)
            }

            16 -> {
                val e = first as RoomRelationLoader
                val i1 = second as DocumentEntitlements
                val o1 = o as SQLiteConnection
                e.entitlementsAdapter.insert(o1, i1)
            }

            17 -> {
                val loader = first as RoomRelationLoader
                val entity = second as Edition
                val connection = o as SQLiteConnection
                // Returns the id given by insertAndReturnId as the result of invoke, unlike the
                // plain insert kinds.
                return loader.editionAdapter.insertAndReturnId(connection, entity)
            }

            18 -> {
                val loader = first as RoomRelationLoader
                val entity = second as ReadingHistory
                val connection = o as SQLiteConnection
                return loader.readingHistoryAdapter.insertAndReturnId(connection, entity)
            }

            19 -> {
                val loader = first as RoomRelationLoader
                val entity = second as User
                val connection = o as SQLiteConnection
                return loader.userAdapter.insertAndReturnId(connection, entity)
            }

            20 -> {
                val sql = first as String
                val ids = second as List<Number>
                val connection = o as SQLiteConnection
                // The SQL must have one placeholder per id; binding starts at index 1 because
                // SQLite parameters are 1-based, so ids [7, 9] bind 7 to the first placeholder and
                // 9 to the second.
                val statement = connection.prepare(sql)
                try {
                    for ((p, interestId) in ids.withIndex()) {
                        statement.bindLong((p + 1), interestId.toInt().toLong())
                    }
                    // Each lookup throws if the result lacks the named column, so the query must
                    // select all five columns.
                    val cursorIndexOfServerId = androidx.room.util.getColumnIndexOrThrow(statement, "server_id")
                    val cursorIndexOfTitle = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val cursorIndexOfShortTitle = androidx.room.util.getColumnIndexOrThrow(statement, "short_title")
                    val cursorIndexOfIsGroup = androidx.room.util.getColumnIndexOrThrow(statement, "is_group")
                    val cursorIndexOfAnalyticsId = androidx.room.util.getColumnIndexOrThrow(statement, "analytics_id")
                    val destination = ArrayList<Interest>()
                    while (statement.step()) {
                        val serverId = statement.getLong(cursorIndexOfServerId).toInt()
                        val title = statement.getText(cursorIndexOfTitle)
                        val shortTitle = statement.getText(cursorIndexOfShortTitle)
                        val isGroup = statement.getLong(cursorIndexOfIsGroup).toInt()
                        // analytics_id is the only column checked for SQL NULL; the other columns
                        // are read directly.
                        val analyticsId =
                            if (statement.isNull(cursorIndexOfAnalyticsId)) null
                            else statement.getText(cursorIndexOfAnalyticsId)
                        destination.add(Interest(serverId, title, shortTitle, isGroup, analyticsId))
                    }
                    // Rows are collected in the order the statement returns them; no rows gives an
                    // empty list.
                    return destination
                } finally {
                    // Closes the statement whether the loop finishes, returns or throws.
                    statement.close()
                }
            }

            21 -> {
                val e = first as RoomRelationLoader
                val i1 = second as DbOfflineAudioDrm
                val o1 = o as SQLiteConnection
                e.offlineAudioDrmAdapter.insert(o1, i1)
            }

            24 -> {
                val dao = first as com.solvirel.data.seamlesssync.db.SeamlessSyncDao_Impl
                val entity = second as SeamlessSyncEventRoomEntity
                val connection = o as SQLiteConnection
                // Same insert pattern as the loader kinds, but through the event adapter of the
                // given DAO; the result is Unit.
                dao.eventAdapter.insert(connection, entity)
            }

            25 -> {
                val holder = first as SearchViewHolder
                val factory = second as ModuleViewFactory
                // The string, possibly null, is passed as the only format argument of the title
                // resource.
                val formatArgs = arrayOf(o as String?)
                holder.titleView.text = factory.fragment.getString(R.string.search_no_result_overview_title, *formatArgs)
            }

        }
        // Kinds 0, 6, 7, 10, 11, 26, 27, 28 and the else (sleep timer) branch are built by no file:
        // UiActionLambdaUnbuiltCases.kt; kind 14 (Scaffold copy) to UiActionLambdaLibraryCases.kt.
        // Kinds with no result return Unit.
        return Unit
    }
}
