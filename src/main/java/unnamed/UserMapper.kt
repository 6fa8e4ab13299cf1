package unnamed

import com.google.gson.JsonObject

import android.net.Uri
import android.system.Os
import android.view.View
import android.view.ViewOutlineProvider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solvirel.api.models.legacy.UserLegacy

import java.io.File
import java.io.IOException

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * Labels by ordinal: 0 and 2 use primary text, 1 uses accent text, 2 alone gets the accent border
 * at 2.dp; any ordinal past 2 throws.
 */
object UserMapper {

    /**
     * [source] as its screen reads it: a read-only LiveData over the same sink, so every value
     * posted to the sink reaches the observers (ItemStateMapper's view state, ItemViewModel's
     * progress and items, ReaderViewModel4's visible range).
     */
    @JvmStatic
    fun <T> createFlowResult(source: MutableLiveData<T>): LiveData<T> = source

    @Composable
    fun renderLabel(
        text: String,
        state: LabelState,
        onClicked: () -> Unit,
        modifier: Modifier,
    ) {
        val theme = LocalAppColors.current
        val typography = LocalAppTypography.current
        // Registers the dimensions local as a dependency; the border widths below are fixed values.
        LocalStrokeWidth.current
        val backgroundColor = theme.surface

        // colors
        val textColor =
            when (state.ordinal) {
                0 -> theme.onSurface
                1 -> theme.primary
                2 -> theme.onSurface
                else -> throw NoWhenBranchMatchedException()
            }
        val borderColor =
            when (state.ordinal) {
                0, 1 -> theme.outline
                2 -> theme.primary
                else -> throw NoWhenBranchMatchedException()
            }
        val borderWidth =
            when (state.ordinal) {
                0, 1 -> 1.dp
                2 -> 2.dp
                else -> throw NoWhenBranchMatchedException()
            }
        // DISABLED both drops the click handler and marks the node disabled for accessibility.
        val isEnabled = state != LabelState.DISABLED

        // Spacing values are fixed; each read registers the spacing local as a dependency.
        val spacing = LocalSpacing
        spacing.current
        // Clipping before the background makes the fill follow the 8.dp corners; the border draws
        // with the same shape.
        val backgroundModifier = modifier.clip(RoundedCornerShape(8.dp)).background(backgroundColor)
        spacing.current
        val borderModifier =
            backgroundModifier
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(8.dp),
                )
                .let {
                    if (isEnabled) {
                        it.clickable(onClick = onClicked)
                    } else {
                        it
                    }
                }
                .semantics(mergeDescendants = false) {
                    if (state == LabelState.DISABLED) {
                        disabled()
                    }
                }
        spacing.current
        spacing.current

        // Padding comes after the border and click modifiers, so the whole padded area is
        // clickable and sits inside the border.
        Box(
            modifier = borderModifier.padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = text, color = textColor, style = typography.labelLarge)
        }
    }

    /**
     * Children are clipped to the outline the view's background drawable provides, such as rounded
     * corners.
     */
    fun clipViewToOutline(view: View) {
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
        view.clipToOutline = true
    }

    /**
     * Clears the interrupt flag of the current thread, then runs [block] in a new coroutine and
     * blocks the current thread until it completes.
     */
    fun <T> runBlockingSuspend(
        block: suspend CoroutineScope.() -> T,
    ): T {
        // A pending interrupt is discarded here, so neither the blocking wait nor later code on
        // this thread sees it.
        java.lang.Thread.interrupted()
        return CoroutineLauncher.runBlocking(EmptyCoroutineContext) { block() }
    }

    /**
     * A null editorial blurb or null contribution counts stay null; only the book and audiobook
     * counts are copied.
     */
    fun toUserProfile(apiUser: UserLegacy): ContributionItem {
        return ContributionItem(
            id = apiUser.serverId,
            name = apiUser.name,
            nameOrUsername = apiUser.getNameOrUsername(),
            primaryContributionType = apiUser.primaryContributionType.findContributionType(),
            hasProfileImage = apiUser.hasProfileImage,
            profileImageText = apiUser.profileImageText,
            editorialBlurb = apiUser.editorialBlurb?.let { com.solvirel.dataia.room.model.EditorialBlurb(it.title, it.description, it.header, it.footer) },
            contributionCounts =
                apiUser.contributionCounts?.let {
                    ContributionCounts2(
                        it.booksAuthored,
                        it.audiobooksAuthored,
                    )
                },
        )
    }

    // The members that copy library code (Compose runtime's derived-state observer vector and
    // mutableStateOf, kotlin's lazy, the proto store's file access report) were moved word for word
    // to the library twin UserMapperLibraryMembers.kt; no app code calls them.

}
