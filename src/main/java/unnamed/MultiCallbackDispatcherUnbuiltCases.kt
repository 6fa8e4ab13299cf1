/*
 * Routes callbacks from several listener interfaces to one target object, with the constructor's
 * kind choosing what target and the arguments are cast to. Each method casts target to the class
 * its branch needs, so a target of the wrong class for its kind fails with a ClassCastException
 * only when that callback fires. perform and the two survey submitters ignore kind and always
 * expect one fixed target class.
 */
package unnamed

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentation.modules.ModuleListFragment
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalContentView
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeContentView
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Unbuilt cases, kept out of every build like a twin: the callbacks of
 * unnamed/MultiCallbackDispatcher that only kinds no launch-path file builds use, moved here word for
 * word: perform (document list item save accessibility action), invoke (player event listener kinds
 * 6, 7, else), applyFunction (kinds 4, 22, else), onMenuItemClick (kinds 3, 24, else) and retry
 * (kind 20, else), with the interfaces they implemented; also the survey answer submitters
 * submitNumericalAnswer/submitShapeAnswer (kind 17: built only by MicroSurveyPointNumericalContentView,
 * which no file or layout constructs). A case comes back when its job is worked on
 * and its constructor found.
 */
class MultiCallbackDispatcherUnbuiltCases(val kind: Int, val target: Any) : ContentStateListener, androidx.core.view.accessibility.AccessibilityViewCommand, PopupMenu.OnMenuItemClickListener, ListenerEvent, PairFunction, Toolbar.OnMenuItemClickListener {

    /**
     * Logs the unsave event first, then fires the holder's save button, so the action runs the
     * same click handler as a tap; returning true marks the action as handled.
     */
    override fun perform(view: View, arguments: androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments?): Boolean {
        val documentListItemViewHolder = this.target as DocumentListItemViewHolder
        val events = Analytics.instance
        AnalyticsEventHub.logEvent("ACTIONS_DOCUMENT_UNSAVED")
        documentListItemViewHolder.saveButton.performClick()
        return true
    }

    /**
     * Here the argument is the listener and target is the payload: kind 6 sends it as
     * PlaybackSettings, kind 7 as AudioSettings, and any other kind sends the metadata of the
     * snapshot the holder has at call time.
     */
    override fun invoke(o: Any?) {
        when (this.kind) {
            6 -> {
                (o as PlayerEventListener).onPlaybackSettingsChanged(this.target as PlaybackSettings)
            }
            7 -> {
                (o as PlayerEventListener).onAudioSettingsChanged(this.target as AudioSettings)
            }
            else -> {
                val stateHolder = this.target as PlayerStateHolder
                (o as PlayerEventListener).onMetadataChanged((stateHolder.state.value as PlayerSnapshot).metadata)
            }
        }
    }

    /**
     * Kinds 4 and 22 ignore obj and transform obj2 alone; every other kind needs obj2 to be a List
     * and maps each element with a mapper built from the provider and obj, so an empty list gives
     * an empty result.
     */
    override fun applyFunction(obj: Any?, obj2: Any?): Any? {
        val kind = this.kind
        if (kind == 4 || kind == 22) {
            return (this.target as ValueTransform).apply(obj2)
        }
        val provider = this.target as ItemProvider
        return CollectionUtils.mapAll(ProvidedItemMapper(provider, obj), obj2 as List<*>)
    }

    /**
     * The return value tells whether the click was consumed: kind 3 returns true only for options
     * it handles, and kind 24 always returns false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (this.kind) {
            3 -> {
                val menu = this.target as DocumentOverflowMenu
                val document: Document = menu.document
                val menuConfig = menu.menuConfig
                val activity: FragmentActivity = menu.activity
                val itemId = item.itemId
                // Every menu item id must be a key of byItemId: a missing id yields null, and the
                // non-null cast throws before any branch runs.
                val option = OverflowOption.byItemId.get(itemId) as OverflowOption
                val ordinal = option.ordinal
                // Ordinals 0 and 1 open the same dialog with the menu's source and document; only
                // 0 also sets createNew.
                if (ordinal == 0) {
                    val builder = DocumentDialogBuilder.from(activity)
                    builder.source = menuConfig.source
                    builder.createNew = true
                    builder.setDocument(document)
                    builder.show()
                } else if (ordinal == 1) {
                    val builder = DocumentDialogBuilder.from(activity)
                    builder.source = menuConfig.source
                    builder.setDocument(document)
                    builder.show()
                } else if (ordinal == 3 || ordinal == 4 || ordinal == 5) {
                    // Only reported below.
                } else if (ordinal == 6) {
                    menu.actionHandler.handleClick()
                } else {
                    // Ordinal 2 and any ordinal above 6 return false here, before the listener and
                    // analytics steps, so they are neither reported nor logged.
                    return false
                }

                // The list listener hears of the click only when overflowBinding is set, and gets
                // the row's current adapter position.
                val binding = menu.overflowBinding
                if (binding != null) {
                    val adapter = binding.adapter as DocumentListAdapter
                    val holder = binding.holder as ListItemHolder
                    adapter.overflowListener.notifyOverflowOptionClicked(holder.bindingAdapterPosition, option)
                }
                val params = Maps.singletonHashMap("action", TextFormat.toKey(option.analyticsName))
                val events = Analytics.instance
                AnalyticsEventHub.logEventWithParams("LIST_ITEM_OVERFLOW_ITEM_TAPPED", params)
                return true
            }
            24 -> {
                val viewModel = (this.target as NotesBookmarksFragment).viewModel
                val itemId = item.itemId
                // The action runs in the view model's scope, so this returns before that work
                // finishes.
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, FlowActionContinuation(itemId, viewModel, null, 22), 3)
                return false
            }
            else -> {
                // With no listener set on the toolbar view, the click counts as not handled.
                val listener = (this.target as ReaderToolbarView).onMenuItemClickListener
                return listener?.onMenuItemClick(item) ?: false
            }
        }
    }

    override fun retry() {
        when (this.kind) {
            20 -> (this.target as ModuleListFragment).viewModel.reload()
            else -> (this.target as ModulesFragment).fetchContent()
        }
    }

    /**
     * The coroutine starts only when the question expects a comment and a lifecycle owner is
     * found; otherwise that step is skipped. Then e is called if set, and the SurveyAnswer from c
     * is passed to i if set, in that order.
     */
    fun submitNumericalAnswer(answer: QuestionPointAnswer) {
        val view = this.target as MicroSurveyPointNumericalContentView
        val viewType = MicroSurveyPointNumericalContentView.O
        if (view.bindingData.hasAddingCommentAnswer()) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                CoroutineLauncher.launch(lifecycleOwner.lifecycleScope, null, null, ActionSuspendLambda(view, null, 12), 3)
            }
        }
        view.e?.invoke()
        val surveyAnswer: SurveyAnswer = view.c(answer)
        view.i?.invoke(surveyAnswer)
    }

    /**
     * The steps match submitNumericalAnswer; only the view class and the code given to
     * ActionSuspendLambda (13, not 12) differ.
     */
    fun submitShapeAnswer(answer: QuestionPointAnswer) {
        val view = this.target as MicroSurveyPointShapeContentView
        val viewType = MicroSurveyPointShapeContentView.O
        if (view.bindingData.hasAddingCommentAnswer()) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                CoroutineLauncher.launch(lifecycleOwner.lifecycleScope, null, null, ActionSuspendLambda(view, null, 13), 3)
            }
        }
        view.e?.invoke()
        val surveyAnswer: SurveyAnswer = view.c(answer)
        view.i?.invoke(surveyAnswer)
    }
}
