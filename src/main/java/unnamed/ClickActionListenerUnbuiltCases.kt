/*
 * Runs one of several click actions chosen by kind, each reading the untyped slots primary,
 * secondary and tertiary as the types that kind expects, so a slot of the wrong type throws
 * ClassCastException on click. The actions open a contributor or interest screen, pass the click
 * on to listeners held in the slots, mark a survey answer selected before reporting it, or show a
 * popup menu. A kind with no branch does nothing, since the when has no else.
 */
package unnamed

import com.solvirel.app.constants.Analytics
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.ViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.components.ComponentsActivity
import com.solvirel.app.features.DevFeatureText
import com.solvirel.app.features.DevFeaturesAdapter
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.ui.FollowItemLayout
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.app.viewer.JumpBackTab
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.solvirel.presentation.document.TableOfContentsFragment
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleContentView
import component.TextView
import component.drawer.Drawer
import component.option.OptionsListView
import component.option.OptionsToolbar
import java.util.HashMap

/**
 * Unbuilt cases, kept out of every build like a twin: the click kinds of
 * unnamed/ClickActionListener.onClick() that no file builds, moved here word for word from
 * unnamed/ClickActionListener.kt: kinds 4 (follow item), 5 (interest row),
 * 7 (jump-back tab), 8 (library item module), 14 (smiley-scale survey point), 15 (notes and
 * bookmarks row) and 26 (settings toggle); and the survey answer kinds 10-13 and
 * 16-18, built only by SurveyNumericalAdapter, MicroShapeAdapter, MicroNpsAdapter and
 * NpsPortraitHorizontalAdapter, which no file or layout constructs (the first is built only by
 * MicroSurveyPointNumericalContentView, constructed by none either). The files that construct ClickActionListener build
 * kinds 0-3, 6, 9, 19-25, 27 and 28 (the last branch). A case comes back when the job it
 * holds is worked on and its constructor found. Kind 2 came back (DevFeaturesAdapter builds it).
 * Kind 9 (the subscription plans' FAQ row) moved here: its only builder, ItemBinder,
 * is constructed by no file.
 */
public class ClickActionListenerUnbuiltCases(
    public val kind: Int,
    public val primary: Any?,
    public val secondary: Any?,
    public val tertiary: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val secondary = this.secondary

        val tertiary = this.tertiary
        val primary = this.primary
        when (kind) {
            // Kind 4 opens the contributor page for the document's server id and first author or
            // publisher name; the follow item's context must be an Activity, or the cast throws
            // before anything opens. The optional listener in tertiary hears the same click
            // afterwards.
            4 -> {
                val followItem = primary as FollowItemLayout
                val document = secondary as Document
                val listener: View.OnClickListener? =
                    tertiary as View.OnClickListener?
                val defaultFlags = FollowItemLayout.defaultFlags

                val context = followItem.getContext()
                val activity = context as Activity
                val authorName = document.getFirstAuthorOrPublisherName()

                Assertions2.openContributor(document.getServerId(), activity, authorName)

                listener?.onClick(view)
            }

            // Kind 5 logs the module click with the entry's page view UUID and the interest's
            // analytics id before opening the interest, so the log is written even if opening
            // fails.
            5 -> {
                val holder = primary as Interest4Holder
                val entry = tertiary as ResolvedMatch
                val interest = secondary as Interest4

                Analytics.RecommendationAnalytics.logModuleClick(
                    entry.info.pageViewProvider.getPageViewUUID(),
                    interest.getAnalyticsId()
                )
                Assertions2.openInterest(
                    holder.fragment.getActivity(),
                    interest,
                    holder.contentType
                )
            }

            // Kind 7 routes by sheet state: an EXPANDED tab, compared by identity, sends the click
            // to the tertiary listener, any other state to the secondary one, and a null listener
            // for that state means nothing happens.
            7 -> {
                val tab = primary as JumpBackTab
                val listener: View.OnClickListener? =
                    tertiary as View.OnClickListener?
                val listener1: View.OnClickListener? =
                    secondary as View.OnClickListener?

                if (tab.state === SheetState.EXPANDED) {
                    listener?.onClick(view)
                } else {
                    listener1?.onClick(view)
                }
            }

            8 -> {
                val moduleHandler = primary as LibraryItemModuleHandler
                val carousel = tertiary as CarouselData
                val document = secondary as Document

                // The analytics record comes first; the document action is then handed to
                // BackgroundRunner.run as a DocumentActionRunnable built with the handler,
                // carousel, document and 1.
                AnalyticsTracker3.record(4)
                BackgroundRunner.run(
                    DocumentActionRunnable(moduleHandler, carousel, document, 1), null
                )
            }

            // Kinds 10 and 11 share this branch: the adapter selects the answer before the
            // optional listener is sent it, so the selection is made even when no listener is set.
            10, 11 -> {
                val adapter = primary as SurveyNumericalAdapter
                val answer = tertiary as QuestionPointAnswer
                val listener = secondary as MultiCallbackDispatcher?

                adapter.selectAnswer(answer)
                listener?.submitNumericalAnswer(answer)
            }

            12, 13 -> {
                val shapeAdapter = primary as MicroShapeAdapter
                val answer = tertiary as QuestionPointAnswer
                val listener = secondary as MultiCallbackDispatcher?

                shapeAdapter.selectedAnswer = answer
                // Setting selectedAnswer alone does not redraw; the range change over every answer
                // rebinds all rows, e.g. rows 0 to 4 for five answers, so both the previously and
                // the newly selected row are redrawn.
                shapeAdapter.notifyItemRangeChanged(0, shapeAdapter.answers.size)
                listener?.submitShapeAnswer(answer)
            }

            // Kinds 16 and 18 read a SurveyAnswerAdapter and kind 17 an
            // NpsPortraitHorizontalAdapter; all three select the option first and then invoke the
            // optional callback with it.
            16, 18 -> {
                val adapter = primary as SurveyAnswerAdapter
                val option = tertiary as TalsanoNpsAnswerOption
                val function = secondary as ((TalsanoNpsAnswerOption) -> Unit)?

                adapter.selectNpsOption(option)
                function?.invoke(option)
            }

            17 -> {
                val adapter = primary as NpsPortraitHorizontalAdapter
                val option = tertiary as TalsanoNpsAnswerOption
                val function = secondary as ((TalsanoNpsAnswerOption) -> Unit)?

                adapter.selectNpsOption(option)
                function?.invoke(option)
            }

            14 -> {
                val map = primary as HashMap<String, QuestionPointAnswer>
                val key = tertiary as String
                val smileyView = secondary as MicroSurveyPointSmileyScaleContentView
                val missingViewIndex = MicroSurveyPointSmileyScaleContentView.S

                // An answer missing from the map ends the click with no effect. Otherwise the
                // answer is applied to the view first, then auto-submit may launch, and the
                // optional callbacks run last.
                val answer = map[key]
                if (answer != null) {
                    smileyView.e(answer)
                    val bindingData = smileyView.bindingData
                    if (bindingData.shouldAutoSubmit()) {
                        // Without a lifecycle owner in the view tree the auto-submit launch is
                        // skipped, but the callbacks below still run.
                        val owner = ViewTrees.findLifecycleOwner(smileyView)
                        if (owner != null) {
                            CoroutineLauncher.launch(
                                owner.lifecycleScope, null, null,
                                ViewSuspendAction(smileyView, null, 14), 3
                            )
                        }
                    }
                    smileyView.i?.invoke()
                    val answer1 = smileyView.c(answer)
                    smileyView.v?.invoke(answer1)
                }
            }

            15 -> {
                val fragment = primary as NotesBookmarksFragment
                val binding = tertiary as NoteViewHolder
                val state = secondary as NoteItem

                // The popup is themed with the reader theme's popupTheme and anchored at the row's
                // root view.
                val menu = PopupMenu(
                    ContextThemeWrapper(
                        fragment.getContext(),
                        (fragment.getTheme() as ReaderTheme).popupTheme
                    ), binding.views.root as ConstraintLayout
                )

                // Each option becomes a menu item whose id and order equal its index in
                // menuOptions, e.g. options Edit and Delete get ids 0 and 1; every option must be
                // a String or the cast throws.
                val iterator = state.menuOptions.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val next = index + 1

                    val title = item as String
                    menu.getMenu().add(0, index, index, title)
                    index = next
                }
                menu.setOnMenuItemClickListener(SelectionListener(24, fragment))
                menu.show()
            }

            26 -> {
                val viewModelHost = primary as ViewModelHost
                val item = tertiary as SettingsToggleItem
                val adapter = secondary as BaseListAdapter

                // The value sent is the adapter toggle's current value, not anything stored in the
                // item, which gives only the key.
                viewModelHost.onSettingChanged(
                    item.key,
                    adapter.toggle.currentValue()
                )
            }

            // Kind 9 (the subscription plans' FAQ row) went back to ClickActionListener.kt:
            // ItemBinder, which builds it, is built by SubscriptionListAdapter.

        }
    }
}
