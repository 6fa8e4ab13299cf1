@file:JvmName("UiUtils")

package unnamed

import com.google.gson.JsonObject

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.fragments.ProgressDialogFragment
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Builds a placeholder [ThumbnailModel] for [idResId].
 *
 * @return A [ThumbnailModel] with default display values, or null if [idResId] is null.
 */
public fun createPlaceholderItem(idResId: Int?): ThumbnailModel? {
    // A null id yields no model instead of a placeholder with an invalid image.
    return idResId?.let {
        ThumbnailModel(
            ImageFileSource(it), "", "",
            UploaderRole.AUTHOR_OR_PUBLISHER, "", true,
            0, null, 0, ContentDisplayMode.NONE,
            DocumentType2.NONE, RestrictionType.NONE,
            ThumbnailShape.DEFAULT, BadgeKind.NONE,
            ContentCategory.DEFAULT, ContentType.DOCUMENT,
            ContentFormat.DOCUMENT, ThumbnailAspectPreset.ARTICLE_LIST_GRID
        )
    }
}


/**
 * Appends [count] comma-separated `?` placeholders to [StringBuilder], suitable for a SQL IN clause.
 *
 * @param count The number of placeholders to append.
 * @param part The [StringBuilder] to which the placeholders are appended.
 */
public fun appendPlaceholders(count: Int, part: StringBuilder) {
    // count 3 appends "?,?,?". A count of zero or less appends nothing.
    for (i in 0..<count) {
        part.append("?")
        if (i < count - 1) part.append(",")
    }
}

/**
 * Calculates the next time a background task should run, as epoch milliseconds.
 * Backoff delays are capped at 18000000 ms, and an overridden schedule time of a
 * periodic task that already ran is kept at least 900000 ms after [baseTimeMs].
 *
 * @param isRetry Whether the task is being retried with backoff.
 * @param retryCount The number of attempts used to scale the backoff delay.
 * @param backoffPolicy The policy used to compute the backoff delay.
 * @param backoffDelayMs The base backoff delay, in milliseconds.
 * @param baseTimeMs The time the calculation starts from, as epoch milliseconds; -1 when unset.
 * @param periodCount The number of periods the task has already run.
 * @param isPeriodic Whether the task is periodic.
 * @param initialDelayMs The initial delay, in milliseconds.
 * @param flexMs The flex duration, in milliseconds.
 * @param intervalMs The interval duration, in milliseconds.
 * @param overrideTimeMs An overridden next schedule time, or [Long.MAX_VALUE] when none is set.
 * @return The next scheduled execution time, as epoch milliseconds.
 */
public fun computeNextRetryTime(
    isRetry: Boolean,
    retryCount: Int,
    backoffPolicy: androidx.work.BackoffPolicy,
    backoffDelayMs: Long,
    baseTimeMs: Long,
    periodCount: Int,
    isPeriodic: Boolean,
    initialDelayMs: Long,
    flexMs: Long,
    intervalMs: Long,
    overrideTimeMs: Long
): Long {
    if (overrideTimeMs != Long.MAX_VALUE && isPeriodic) {
        if (periodCount != 0) {
            // A periodic task that has already run at least once may not be rescheduled sooner
            // than 900000 ms after baseTimeMs. For example, baseTimeMs 1000000 with overrideTimeMs
            // 1200000 returns 1900000. On the first period (periodCount 0) the override is
            // returned as it is.
            val earliestTime = baseTimeMs + 900000L
            if (overrideTimeMs < earliestTime) {
                return earliestTime
            }
        }
        return overrideTimeMs
    }
    if (isRetry) {
        // With LINEAR the delay grows by the base delay per attempt: 30000 ms at retryCount 3
        // gives 90000 ms.
        val delay = if (backoffPolicy == androidx.work.BackoffPolicy.LINEAR) {
            backoffDelayMs * retryCount
        } else {
            // Otherwise the base delay is doubled per extra attempt, since scalb multiplies by
            // 2^(retryCount - 1). 30000 ms at retryCount 3 gives 120000 ms, and retryCount 1 gives
            // the base delay itself.
            Math.scalb(backoffDelayMs.toFloat(), retryCount - 1).toLong()
        }
        // Both backoff forms are capped at 18000000 ms, so large retry counts cannot push the next
        // run further out than that.
        return baseTimeMs + (if (delay > 18000000L) 18000000L else delay)
    }
    if (isPeriodic) {
        val nextTime = if (periodCount == 0) baseTimeMs + initialDelayMs else baseTimeMs + intervalMs
        // On the first period with a flex shorter than the interval, the run moves to the start of
        // the flex window. For example, intervalMs 3600000, flexMs 900000, initialDelayMs 0 gives
        // baseTimeMs + 2700000.
        if (flexMs != intervalMs && periodCount == 0) {
            return intervalMs - flexMs + nextTime
        }
        return nextTime
    }
    // Only a one-time task that is neither retrying nor overridden treats -1 as unset; it returns
    // Long.MAX_VALUE so it never comes due.
    if (baseTimeMs == -1L) {
        return Long.MAX_VALUE
    }
    return baseTimeMs + initialDelayMs
}


/**
 * Converts a dp value to pixels using the display density from [context]'s
 * `displayMetrics`. Delegates to [dpToPxForDensity]. Returns [dpAmount] unchanged
 * when [context] is null.
 *
 * @param dpAmount The value in density-independent pixels.
 * @param context The [Context] to obtain `displayMetrics` from; the value is returned
 *   unchanged if this is null.
 * @return The equivalent value in pixels.
 */
public fun dpToPx(dpAmount: Float, context: Context?): Int {
    return if (context != null) {
        val metrics = context.resources.displayMetrics
        dpToPxForDensity(metrics.densityDpi, dpAmount)
    } else {
        // Without a context the dp value is truncated and used as pixels, with no density scaling.
        dpAmount.toInt()
    }
}

/**
 * Converts a dp value to pixels using the given display density (dpi).
 * Pivot constant is 160 (baseline mdpi density).
 *
 * @param densityDpi The display density, in dpi.
 * @param dpAmount The value in density-independent pixels.
 * @return The equivalent value in pixels.
 */
public fun dpToPxForDensity(densityDpi: Int, dpAmount: Float): Int {
    // Truncates toward zero. At 480 dpi, 16 dp gives 48 px; at 160 dpi, 1.5 dp gives 1 px.
    return ((dpAmount * densityDpi) / 160.0f).toInt()
}

/**
 * Resolves the [ContentCategory] for a publication based on its document type.
 *
 * @param publication The publication to resolve the category for.
 * @return The [ContentCategory] corresponding to the publication's document type and subtype.
 */
public fun resolveCategory(publication: ThumbnailData): ContentCategory {
    // Matching is by ordinal position, so the result depends on the declaration order of the
    // document type enum.
    return when (publication.documentType.ordinal) {
        1 -> if (publication.seriesMembership == MembershipType.MEMBERSHIP_TYPE_CANONICAL) ContentCategory.BOOK_SERIES else ContentCategory.BOOK
        5 -> ContentCategory.ISSUE
        6 -> if (publication.seriesMembership == MembershipType.MEMBERSHIP_TYPE_CANONICAL) ContentCategory.AUDIOBOOK_SERIES else ContentCategory.AUDIOBOOK
        7, 8 -> ContentCategory.SHEET_MUSIC
        9 -> ContentCategory.PODCAST
        else -> ContentCategory.DEFAULT
    }
}

/**
 * Returns the resource id for the theme-appropriate selectable item background
 * drawable (`android.R.attr.selectableItemBackground`).
 *
 * @param context The [Context] used to resolve the themed attribute.
 * @return The resource id of the background drawable.
 */
public fun getSelectableBackgroundRes(context: Context): Int {
    val outValue = TypedValue()
    context.theme.resolveAttribute(
        android.R.attr.selectableItemBackground, outValue, true
    )
    // When the attribute cannot be resolved, resourceId keeps its default of 0.
    return outValue.resourceId
}

/**
 * Hides the support action bar of [context] if it is an [AppCompatActivity].
 * Logs a failure message if no action bar is available.
 *
 * @param context The [Activity] whose action bar should be hidden.
 */
public fun hideActionBar(context: Activity) {
    // A non-AppCompat activity, or one without a support action bar, only logs a warning.
    if (context is AppCompatActivity) {
        val actionBar = context.supportActionBar
        if (actionBar != null) {
            actionBar.hide()
            return
        }
    }
    Logger.logWarning("Solvirel-UiUtils", "hideActionBar method failed to hide bar.")
}

/**
 * Hides the soft keyboard for the given [FragmentActivity] using the window token
 * of its currently focused view. Logs an error if [activity] is null.
 *
 * @param activity The activity whose soft keyboard should be dismissed, or null.
 */
public fun hideSoftKeyboard(activity: FragmentActivity?) {
    if (activity == null) {
        Logger.logError("Solvirel-UiUtils", "Cannot hide soft keyboard - activity is null")
        return
    }

    with(activity) {
        // Without a focused view there is no window token to use, so the keyboard is left as it
        // is.
        if (currentFocus != null) {
            val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }
}

/**
 * Gives [view] the focus and shows the soft keyboard for it, so the window pans the field above
 * the keyboard instead of leaving it hidden behind it.
 */
public fun showSoftKeyboard(activity: Activity, view: View) {
    view.requestFocus()
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Converts a [Configuration.ORIENTATION_*] integer to a human-readable string.
 *
 * @param value The orientation constant from [Configuration].
 * @return A string such as "portrait", "landscape", "square", or "undefined", or the
 *   numeric value as a string if unrecognised.
 */
public fun orientationToString(value: Int): String {
    // Unrecognised constants fall back to their numeric text, so the result is never empty.
    return when (value) {
        Configuration.ORIENTATION_UNDEFINED -> "undefined"
        Configuration.ORIENTATION_PORTRAIT -> "portrait"
        Configuration.ORIENTATION_LANDSCAPE -> "landscape"
        Configuration.ORIENTATION_SQUARE -> "square"
        else -> value.toString()
    }
}

/**
 * Removes the fragment with the tag `"pd"` from [fm], if one is currently added.
 *
 * @param fm The [FragmentManager] to search for the fragment.
 */
public fun dismissProgressDialog(fm: FragmentManager) {
    val frag = fm.findFragmentByTag("pd")
    if (frag != null) {
        // Allowed after state is saved; the removal may then be lost if the activity is restored.
        fm.beginTransaction()
            .remove(frag)
            .commitAllowingStateLoss()
    }
}

/**
 * Sets the visibility of all direct children of a [ViewGroup] to [visibility].
 *
 * @param visibility The [View.VISIBLE], [View.INVISIBLE], or [View.GONE] constant.
 */
public fun ViewGroup.setChildrenVisibility(visibility: Int) {
    for (i in 0 until childCount) {
        // Only direct children change; grandchildren and this group itself keep their visibility.
        getChildAt(i).visibility = visibility
    }
}

/**
 * Recursively sets the visibility of this [ViewGroup] and all of its leaf views
 * (non-[ViewGroup] children) to [visibility].
 *
 * @param visibility The [View.VISIBLE], [View.INVISIBLE], or [View.GONE] constant.
 */
public fun ViewGroup.setVisibilityRecursive(visibility: Int) {
    // The group itself is set first, then every descendant, so the whole subtree ends with the
    // same value.
    this.visibility = visibility
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is ViewGroup) {
            child.setVisibilityRecursive(visibility)
        } else {
            child.visibility = visibility
        }
    }
}

/**
 * Shows the support action bar of [context] if it is an [AppCompatActivity].
 * Logs a failure message if no action bar is available.
 *
 * @param context The [Activity] whose action bar should be shown.
 */
public fun showActionBar(context: Activity) {
    if (context is AppCompatActivity) {
        val actionBar = context.supportActionBar
        if (actionBar != null) {
            actionBar.show()
            return
        }
    }
    Logger.logWarning("Solvirel-UiUtils", "showActionBar method failed to show.")
}

/**
 * Creates and immediately shows a non-cancelable, indeterminate [ProgressDialog] with the
 * [R.string.PleaseWait] message.
 *
 * @param context The [FragmentActivity] context used to get resources and build the dialog.
 * @return The displayed [ProgressDialog] instance.
 */
public fun createProgressDialog(context: FragmentActivity): ProgressDialog {

    val dialog = ProgressDialog(context).apply {
        setMessage(context.resources.getString(R.string.PleaseWait))
        setCancelable(false)
        isIndeterminate = true
    }

    // Shown before returning, so the caller owns dismissing it.
    dialog.show()
    return dialog
}

/**
 * Shows a [ProgressDialogFragment] with [progressMessageResId] passed as its `"id"`
 * argument, added with the tag `"pd"`.
 *
 * @param progressMessageResId The value passed to the fragment as its `"id"` argument.
 */
public fun showProgressDialog(fm: FragmentManager, progressMessageResId: Int) {
    val args = Bundle()
    args.putInt("id", progressMessageResId)
    val frag = ProgressDialogFragment()
    // Keeps any arguments the fragment already has and merges "id" into them instead of replacing
    // the bundle.
    var payload = frag.arguments
    if (payload == null) {
        payload = Bundle().also { frag.arguments = it }
    }
    payload.putAll(args)
    // Uses the same "pd" tag that dismissProgressDialog looks up. commitAllowingStateLoss lets
    // this run after state is saved, at the cost of the change possibly not surviving a restore.
    fm.beginTransaction()
        .add(frag, "pd")
        .commitAllowingStateLoss()
}

/**
 * Loads the drawable [drawableRes], tints it with the color [colorRes] and wraps it
 * in a [TintedIcon] of the given size.
 */
public fun createTintedIcon(context: Context, drawableRes: Int, colorRes: Int, height: Int, width: Int): TintedIcon =
    TintedIcon(tintedDrawable(context, drawableRes, colorRes), width, height)

/** The drawable [drawableRes] tinted with the colour resource [colorRes]. */
private fun tintedDrawable(context: Context, drawableRes: Int, colorRes: Int): Drawable {
    // A missing drawable resource throws here, as Resources.getDrawable does.
    val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)!!).mutate()
    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
    return drawable
}

/**
 * Shows or hides the action bar and the system bars of [activity].
 *
 * @param visible true to show the bars, false to hide them.
 */
public fun setSystemBarsVisible(activity: Activity, visible: Boolean) {
    val decorView = activity.window.decorView
    // Amazon devices toggle the window fullscreen flags instead of the system UI visibility.
    if ("Amazon" == Build.MANUFACTURER) {
        if (visible) {
            showActionBar(activity)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            return
        }
        hideActionBar(activity)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return
    }
    if (visible) {
        showActionBar(activity)
        // The action bar is changed before the system UI flags in both branches.
        decorView.systemUiVisibility = 1792
        return
    }
    hideActionBar(activity)
    decorView.systemUiVisibility = 3846
}

/**
 * Builds a [ThumbnailModel] for [publication].
 *
 * @param sizing How the thumbnail is sized.
 * @param curvedCorners Whether types without a fixed shape get curved corners.
 * @return The model, or null if [publication] is null or has an unsupported state.
 */
public fun createItemFromPublication(
    publication: ThumbnailData?,
    sizing: ThumbnailSizing,
    curvedCorners: Boolean
): ThumbnailModel? {
    if (publication == null) {
        return null
    }
    val source = SizedImageSource(publication.id)
    val title = publication.title
    // For articles a missing uploader name becomes an empty creator name, while the uploaderName
    // field further down stays null.
    val creatorName = when (publication.documentType) {
        DocumentType.ARTICLE -> publication.uploader ?: ""
        else -> publication.author
    }
    val role = when (publication.documentType) {
        DocumentType.ARTICLE -> UploaderRole.UPLOADER
        else -> UploaderRole.AUTHOR_OR_PUBLISHER
    }
    val subtitle = publication.secondarySubtitle ?: ""
    // The item is flagged when either the 4 or the 8 bit of flags is set. For example, flags 12 or
    // 4 give true, and flags 2 gives false.
    val isFlagged = (publication.thumbnailBadgeBitmask and 4L) != 0L || (publication.thumbnailBadgeBitmask and 8L) != 0L
    val pageCount = publication.pageCount
    val uploaderName = when (publication.documentType) {
        DocumentType.ARTICLE -> publication.uploader
        else -> null
    }
    val containerId = publication.canonicalDocument?.id
    // These mappings key on documentType.ordinal, so reordering or inserting DocumentType
    // constants silently changes every ordinal-based branch in this function and in
    // resolveCategory.
    val displayMode = when (publication.documentType.ordinal) {
        0, 5, 7 -> ContentDisplayMode.DEFAULT
        4 -> ContentDisplayMode.ARTICLE
        else -> ContentDisplayMode.NONE
    }
    val documentType2 = when (publication.documentType.ordinal) {
        0 -> DocumentType2.PDF
        1 -> if (publication.seriesMembership == MembershipType.MEMBERSHIP_TYPE_CANONICAL) DocumentType2.DEFAULT else DocumentType2.NONE
        6, 9 -> DocumentType2.DEFAULT
        else -> DocumentType2.NONE
    }
    // An unlocked document (the access override) always yields NONE, whatever its restriction says.
    val restriction = if (publication.isUnlocked) {
        RestrictionType.NONE
    } else {
        when (val availability = publication.restrictionType) {
            RestrictionSet.DrmExpired -> RestrictionType.UNAVAILABLE
            is RestrictionSet.DrmExpiring -> RestrictionType.EXPIRING
            RestrictionSet.DrmAlmostExpired -> RestrictionType.EXPIRING
            is RestrictionSet.ExpiringRestriction -> RestrictionType.EXPIRING
            RestrictionSet.None -> RestrictionType.NONE
            RestrictionSet.DownloadDrmExpired -> RestrictionType.SAMPLE_AVAILABLE_ONLY
            is RestrictionSet.AvailableOnDate -> RestrictionType.AVAILABLE_SOON
            is RestrictionSet.Unavailable -> RestrictionType.UNAVAILABLE
            RestrictionSet.Available -> RestrictionType.NONE
            is MoveToPlusEvent -> RestrictionType.NONE
            RestrictionSet.Excluded -> RestrictionType.UNAVAILABLE
            RestrictionSet.ManualTransition -> RestrictionType.NONE
            else -> {
                ErrorReporter.noWhenBranchMatched()
                return null
            }
        }
    }
    val shape = when (publication.documentType.ordinal) {
        0 -> ThumbnailShape.DOG_EAR
        10 -> ThumbnailShape.CURVED_CORNERS_ALL
        else -> if (curvedCorners) ThumbnailShape.CURVED_CORNERS_ALL else ThumbnailShape.DEFAULT
    }
    val badge = when (publication.documentType.ordinal) {
        1 -> if (publication.seriesMembership == MembershipType.MEMBERSHIP_TYPE_CANONICAL) BadgeKind.SERIES else BadgeKind.BOOK
        6, 9 -> if (publication.seriesMembership == MembershipType.MEMBERSHIP_TYPE_CANONICAL) BadgeKind.SERIES else BadgeKind.AUDIOBOOK
        7, 8 -> BadgeKind.SONGBOOK
        else -> BadgeKind.NONE
    }
    val category = resolveCategory(publication)
    val contentType = when (publication.documentType.ordinal) {
        6 -> ContentType.AUDIOBOOK
        7 -> ContentType.SONG
        else -> ContentType.DOCUMENT
    }
    val format = when (publication.documentType) {
        DocumentType.ARTICLE -> ContentFormat.ARTICLE
        else -> ContentFormat.DOCUMENT
    }
    val aspectPreset = when (publication.documentType.ordinal) {
        // Types 6, 9 and 10 use square presets; sizing ordinals 0 and 2 both give
        // ARTICLE_LIST_GRID (square, fixed width). Any other sizing ordinal is reported and returns null.
        6, 9, 10 -> when (sizing.ordinal) {
            0 -> ThumbnailAspectPreset.ARTICLE_LIST_GRID
            1 -> ThumbnailAspectPreset.ARTICLE_LIST_COMPACT
            2 -> ThumbnailAspectPreset.ARTICLE_LIST_GRID
            else -> {
                ErrorReporter.noWhenBranchMatched()
                return null
            }
        }
        else -> when (sizing.ordinal) {
            0 -> ThumbnailAspectPreset.MY_CONTENT
            1 -> ThumbnailAspectPreset.RELATED
            2 -> ThumbnailAspectPreset.CUSTOM
            else -> {
                ErrorReporter.noWhenBranchMatched()
                return null
            }
        }
    }
    return ThumbnailModel(
        source, title, creatorName, role, subtitle, isFlagged, pageCount, uploaderName, containerId,
        displayMode, documentType2, restriction, shape, badge, category, contentType, format, aspectPreset
    )
}

/**
 * Builds a [ThumbnailModel] for [publication] without curved corners, using
 * [ThumbnailSizing.NONE] when bit 1 of [defaultsMask] is set and
 * [ThumbnailSizing.FIXED_HEIGHT] otherwise.
 */
public fun createDefaultItemFromPublication(publication: ThumbnailData?, defaultsMask: Int): ThumbnailModel? {
    val fixedHeight = ThumbnailSizing.FIXED_HEIGHT
    return createItemFromPublication(
        publication,
        if ((defaultsMask and 1) != 0) ThumbnailSizing.NONE else fixedHeight,
        false
    )
}


/**
 * The drawable [drawableRes] tinted with the colour resource [colorRes] and drawn at [width] x
 * [height] (the ColorDrawableWrapper's intrinsic size, which a span reads): the inline icon of the
 * library's empty state description (SearchSection).
 */
fun createDrawableHolder(context: Context, drawableRes: Int, colorRes: Int, width: Int, height: Int): ColorDrawableWrapper =
    ColorDrawableWrapper(tintedDrawable(context, drawableRes, colorRes), width, height)
