/*
 * Implements one single-argument function whose behaviour is picked by kind. The values captured
 * in first and second, and the argument o, are cast to the types each branch expects, so a
 * mismatched combination throws ClassCastException. The branches cover several UI and data steps:
 * setting semantics on a builder, forwarding toggle changes to a callback, inserting a queued item
 * over a database connection, rebuilding a share message, adding list content, fitting a
 * notification bitmap into a square icon, and rebuilding a timer list state. Kind 26 and the else
 * branch return a new object, and every other kind returns Unit.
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
import com.solvirel.presentation.thumbnail.ThumbnailView

import component.ContentStateView

import java.io.File
import java.util.concurrent.CancellationException

/**
 * Unbuilt cases, kept out of the build like a twin: the cases of the merged
 * switch class UiActionLambda (unnamed/UiActionLambda.kt) that no file builds, moved here word for
 * word: 0 (click semantics), 6 (toggle setting events), 7 (queue insert), 26 (share card message
 * copy), 27 (choice list content), 28 (text-key content description), 22 (push notification large
 * icon, moved later) and the else branch (sleep timer custom span). Built by no file.
 */
class UiActionLambdaUnbuiltCases(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * A branch that builds a value returns it straight away. Every other branch falls through to
     * the Unit at the end.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            // Sets SemanticsProperties.u to 1.0f and uses first as the description. It also
            // registers SemanticsActions.b with a null label and a ClickCallback of kind 8 that
            // wraps the Function0 held in second.
            0 -> {
                val e = first as String
                val i1 = second as Function0<*>
                (o as SemanticsPropertyBuilder).also { b3f1 ->
                    b3f1.set(SemanticsProperties.u, 1.0f)
                    SemanticsHelper.setDescription(b3f1, e)
                    b3f1.set(SemanticsActions.b, SemanticsAction(null, ClickCallback(8, i1)))
                }
            }

            6 -> {
                val e = first as ToggleSetting
                val i1 = second as Function1<Any?, Any?>
                // o must be a non-null Boolean. A null argument fails at this cast before any
                // event is sent.
                val booleanValue = o as Boolean
                // Only ordinals 4, 5 and 6 emit an event. Any other toggle type is ignored.
                when (e.type.ordinal) {
                    4 -> i1.invoke(PrimaryToggleChanged(booleanValue))
                    5 -> i1.invoke(SecondaryToggleChanged(booleanValue))
                    6 -> i1.invoke(TertiaryToggleChanged(booleanValue))
                }
            }

            7 -> {
                val e = first as QueueDao
                val i1 = second as QueuedItem
                val o1 = o as SQLiteConnection
                // The insert runs on the SQLiteConnection passed as o. The result of insert is
                // discarded, and the caller gets Unit.
                e.itemAdapter.insert(o1, i1)
            }

            26 -> {
                val e = first as FilterState
                val i1 = second as ShareCardViewModel
                val o1 = o as ShareMessage
                // These fields are copied from the filter state onto the incoming ShareMessage.
                // Only documentType and channels are converted on the way.
                val enabled = e.enabled
                val position = e.position
                val title = e.title
                val subtitle = e.subtitle
                val imageUrl = e.imageUrl
                val documentId = e.documentId
                val documentType = e.documentType
                // Ordinal 6 gives AUDIOBOOK, 9 gives PODCAST_EPISODE and 10 gives PODCAST_SERIES.
                // Ordinal 1 and every unlisted ordinal, such as 3, give BOOK.
                val shareType =
                    when (documentType.ordinal) {
                        1 -> CopyTextType.BOOK
                        6 -> CopyTextType.AUDIOBOOK
                        9 -> CopyTextType.PODCAST_EPISODE
                        10 -> CopyTextType.PODCAST_SERIES
                        else -> {
                            CopyTextType.BOOK
                        }
                    }
                val shareUrl = e.shareUrl
                val channels = e.channels
                val collection: MutableList<ShareTarget> =
                    ArrayList((CollectionUtils2.collectionSizeOrDefault(channels, 10)))
                // Channels keep their order and duplicates. For example, ordinals [1, 3, 1] give
                // [TIKTOK, DOWNLOAD, TIKTOK]. An empty channel list gives an empty target list.
                for (channel in channels) {
                    val tmp3: ShareTarget
                    when (channel.ordinal) {
                        0 -> tmp3 = ShareTarget.INSTAGRAM
                        1 -> tmp3 = ShareTarget.TIKTOK
                        2 -> tmp3 = ShareTarget.COPY_LINK
                        3 -> tmp3 = ShareTarget.DOWNLOAD
                        4 -> tmp3 = ShareTarget.MORE
                        else -> {
                            // An unknown channel aborts the mapping and returns null instead of a
                            // copied message.
                            ErrorReporter.noBranchMatched()
                            return null
                        }
                    }
                    collection.add(tmp3)
                }
                // o1 is the message being copied. Its fields are replaced by the filter values,
                // the derived shareType and the mapped targets, and e.extra is passed through as
                // well.
                return ShareMessage.copy(
                    o1,
                    enabled,
                    position,
                    title,
                    subtitle,
                    imageUrl,
                    documentId,
                    shareType,
                    shareUrl,
                    collection,
                    e.extra,
                    null,
                    1024
                )
            }

            27 -> {
                val e = first as ListState
                val i1 = second as Function1<Any?, Any?>
                val a6a1 = o as ListContentScope
                // Mode 0 adds a header plus one item per entry. Every other mode adds one section
                // item, whose content differs between mode 1 and the rest.
                when (e.mode) {
                    0 -> {
                        // In mode 0, the static section header is added first, so it always sits
                        // above the entries.
                        ListContentScope.item(a6a1, null, StaticComposables.sectionHeader, 3)
                        val a = e.items
                        val keyProvider = LazyItemProvider(9)
                        // The row count is items.size. Keys come from LazyItemProvider(9) and
                        // content types from CarouselContentType over the same list. Each row is
                        // drawn by ChoiceItemsContent, which receives i1, so a choice is reported
                        // back through that callback.
                        a6a1.items(
                            a.size,
                            LazyListItemFactory(15, keyProvider, a),
                            CarouselContentType(6, a),
                            composableLambdaInstance(2039820996, true, ChoiceItemsContent(a, i1, 1))
                        )
                    }

                    1 -> {
                        // Mode 1 passes the whole state to ChoiceSectionContent with variant 0.
                        // The else branch uses the same class with variant 1.
                        ListContentScope.item(
                            a6a1,
                            null,
                            composableLambdaInstance(-1994133616, true, ChoiceSectionContent(e, i1, 0)),
                            3
                        )
                    }

                    else -> {
                        ListContentScope.item(
                            a6a1,
                            null,
                            composableLambdaInstance(-793875664, true, ChoiceSectionContent(e, i1, 1)),
                            3
                        )
                    }
                }
            }

            28 -> {
                val i1 = second as Context
                val e = first as String
                val b3f1 = o as SemanticsPropertyBuilder
                // The key in first is resolved to text through TextLookup with the Context before
                // it is set. Unlike kind 0, this kind sets no click action or other property.
                SemanticsHelper.setDescription(b3f1, TextLookup.resolve(i1, e))
            }

            22 -> {
                val e = first as SolvirelFcmListenerService
                val i1 = second as NotificationImageCallback
                val bitmap = o as Bitmap
                // The icon size is read from the service's resources on every call, so it follows
                // the current configuration.
                val dimensionPixelSize =
                    e.getResources().getDimensionPixelSize(R.dimen.notif_large_icon_size)
                val i2: Int = bitmap.getWidth()
                val i3: Int = bitmap.getHeight()
                // The output is always a square icon sized by R.dimen.notif_large_icon_size.
                val createBitmap = Bitmap.createBitmap(
                    dimensionPixelSize,
                    dimensionPixelSize,
                    Bitmap.Config.ARGB_8888
                )
                // Scales the image to fit the square icon, centred along its shorter side.
                val rect =
                    if (i3 >= i2) {
                        // Example with a size of 96 and a 200×400 bitmap: a = round(96 / 400 *
                        // 200) = 48 and the offset is 24, giving Rect(24, 0, 72, 96). A square
                        // bitmap fills the whole icon.
                        val a = MathUtils.roundToInt((dimensionPixelSize.toDouble() / i3) * i2)
                        val i4 = (dimensionPixelSize - a) / 2
                        Rect(i4, 0, a + i4, dimensionPixelSize)
                    } else {
                        // A wide bitmap is centred vertically. For example, with a size of 96 and
                        // a 400×200 bitmap, a = round(96 / 400 * 200) = 48 and the offset is 24,
                        // giving Rect(0, 24, 96, 72).
                        val a = MathUtils.roundToInt((dimensionPixelSize.toDouble() / i2) * i3)
                        val i5 = (dimensionPixelSize - a) / 2
                        Rect(0, i5, dimensionPixelSize, a + i5)
                    }
                // The null source rectangle draws the whole bitmap scaled into rect. The margins
                // keep the transparent pixels of the newly created ARGB_8888 bitmap.
                Canvas(createBitmap).drawBitmap(bitmap, null, rect, null)
                // Only the new square bitmap goes to the callback. The incoming bitmap is left as
                // it was.
                i1.onBitmapLoaded(createBitmap)
            }

            else -> {
                val e = first as TimerViewModel
                val i1 = second as TimerConfig
                val amf1 = o as ListState
                // The spans are read from the view model's current state, not from amf1. amf1 only
                // supplies the other fields of the returned copy.
                val list = (e.stateHolder.state.getValue() as ListState).items
                val destination = ArrayList<Any?>((CollectionUtils2.collectionSizeOrDefault(list, 10)))
                for (element in list) {
                    val timeSpan =
                        if (element is CustomTimeSpan) {
                            // Custom spans are held to at least 60,000 ms, so 30,000 becomes
                            // 60,000. This branch requires a CustomTimerConfig whenever such a
                            // span exists.
                            val timeMillis = Math.max((i1 as CustomTimerConfig).durationMillis, 60_000L)
                            val message = e.formatDuration(timeMillis)
                            CustomTimeSpan(
                                timeMillis,
                                message,
                                element.createdAt,
                                element.hour,
                                element.minute,
                                element.second,
                                element.index,
                                element.style
                            )
                        } else {
                            // Spans that are not custom are kept unchanged.
                            element
                        }
                    // Each element keeps its position, so the result has the same size and order
                    // as the source list.
                    destination.add(timeSpan)
                }
                // The rebuilt list replaces the items of amf1. The remaining arguments are passed
                // exactly as written.
                return ListState.copy(amf1, destination, 0, null, false, null, false, 126)
            }
        }
        // Reached by kinds 0, 6, 7, 27, 28 and 22, which work by side effect only.
        return Unit
    }
}
