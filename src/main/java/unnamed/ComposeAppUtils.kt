package unnamed

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solvirel.app.reader0.R
import kotlinx.coroutines.flow.Flow

/** Texts and screens the compiled Compose callers reach by this name (the player's table of contents, the pay-now sheet). */
object ComposeAppUtils {

    /**
     * The name a table-of-contents entry is shown under (the jump-back label): a chapter's title,
     * or "Chapter N" for one without a title; another entry by its text. [useCurrent] is the
     * caller's choice between the current and the jump-back entry; both are named the same way.
     */
    @JvmStatic
    fun getTocItemTitle(item: Any, resources: Resources, useCurrent: Boolean): String =
        if (item is Chapter) {
            item.title?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.toc_chapter_x, item.chapterNumber)
        } else {
            item.toString()
        }

    /** The trial pay-now sheet's screen (PayNowSheetContent): PayNowScreen. */
    @JvmStatic
    @Composable
    fun payNowScreen(modifier: Modifier?, state: PayNowState, effects: Flow<*>, onViewEvent: (Any?) -> Unit, onNavigation: (Any?) -> Unit) =
        PayNowScreen(modifier ?: Modifier, state, effects, onViewEvent, onNavigation)
}
