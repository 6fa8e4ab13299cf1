/*
 * A click listener that uses its kind to choose a branch, casts its target to the type that branch
 * needs, and then either calls a fragment's static click handler with the clicked view or starts a
 * coroutine in a view model's viewModelScope. The two share-quote kinds disable a button first and
 * then launch the same suspend lambda. The image tab sends PNG bytes of the rendered quote card,
 * and the text tab sends null in their place. Kinds not listed do nothing.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.discover_modules.SearchModulesFragmentOld
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.SaveButton
import com.solvirel.app.ui.SaveForLaterOverFlowMenuItem
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.ui.SaveIconWithText
import com.solvirel.app.ui.SavePrompt
import com.solvirel.app.ui.tagselector.TagButtonHorizontalListSelector
import com.solvirel.app.ui.tagselector.TagButtonSelector
import com.solvirel.presentation.account.onboarding.PreviewAnimatedFragment
import com.solvirel.presentation.account.onboarding.SubscriberOnboardingFragment
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentation.document.TableOfContentsFragment
import com.solvirel.presentation.modules.PromoDrawerFragment
import com.solvirel.presentation.scratchpaper.ScratchPaperFragment
import com.solvirel.presentation.share_quote.ShareQuoteImageTabFragment
import com.solvirel.presentation.share_quote.ShareQuoteTextTabFragment
import com.solvirel.presentationia.messages.SaveDocumentPromptMessagePresenter
import component.Button
import java.io.ByteArrayOutputStream

/**
 * Unbuilt cases, kept out of the build like a twin: the cases of the merged
 * switch class ClickDispatcher (unnamed/ClickDispatcher.kt) that no file builds, moved here word for word:
 * 1 (preview continue), 2 (promo drawer close), 14 (scratch paper), 17 (old search modules), 20 (search publication module), 24 (quote card), 25, 26 (click action), 27 (onboarding skip) and 28 (table of contents navigation). Built by no file.
 */
class ClickDispatcherUnbuiltCases(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The view model comes from reading the fragment's lazy value.
            1 -> ((target as PreviewAnimatedFragment).viewModel.value as PreviewAnimatedViewModel)
                .onContinueClicked()

            2 -> {
                PromoDrawerFragment.onCloseClick(target as PromoDrawerHost, view)
            }

            // The launch uses only a block, so it runs with the default context and start mode of
            // viewModelScope.
            14 -> (target as ScratchPaperFragment).viewModel.viewModelScope.launch(block = StepJob(2, 8, null) as suspend CoroutineScope.() -> Unit)

            17 -> SearchModulesFragmentOld.handleViewClick(target as SearchModulesFragmentOld, view)
            20 -> {
                val viewModel = target as SearchResultPublicationModuleViewModel
                // The target here is the view model itself, so the click path holds no fragment
                // reference.
                viewModel.viewModelScope.launch(block = ViewModelJob(viewModel, null, 19) as suspend CoroutineScope.() -> Unit)
            }

            24 -> {
                val fragment = target as ShareQuoteImageTabFragment

                (fragment.binding.store as Button).isEnabled = false

                // If no bitmap is produced, this stream stays empty, and the lambda receives a
                // zero-length array rather than null.
                val stream = ByteArrayOutputStream()
                val quoteView: View = (fragment.binding.quoteCard as SurveyRuntime).content as ScrollView
                // A view that has not been laid out yet, for example one that is 0 by 300, gives
                // null and no image is encoded.
                val bitmap = if (quoteView.width > 0 && quoteView.height > 0) {
                    val returnedBitmap = Bitmap
                        .createBitmap(quoteView.width, quoteView.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(returnedBitmap)
                    // The view is laid out again at its current bounds so the following draw
                    // renders it at its on-screen size into a bitmap of the same size.
                    quoteView.layout(quoteView.left, quoteView.top, quoteView.right, quoteView.bottom)
                    quoteView.draw(canvas)
                    returnedBitmap
                } else {
                    null
                }
                // PNG is lossless, so Android ignores the quality value of 100 for this format.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)

                val viewModel = fragment.viewModel
                // The image bytes, document id and quote text are all handed to the view model in
                // one coroutine.
                viewModel.viewModelScope.launch(block = MultiCaseSuspendLambda2(viewModel, stream.toByteArray(), fragment.docId, fragment.quoteText) as suspend CoroutineScope.() -> Unit)
            }

            25 -> {
                val fragment = target as ShareQuoteTextTabFragment

                (fragment.binding.tertiary as Button).isEnabled = false

                val viewModel = fragment.viewModel

                // The text tab passes null where the image tab passes bytes, and otherwise uses
                // the same lambda with the same arguments.
                viewModel.viewModelScope.launch(block = MultiCaseSuspendLambda2(viewModel, null, fragment.docId, fragment.quoteText) as suspend CoroutineScope.() -> Unit)
            }

            // The clicked view itself is passed on to the ClickAction.
            26 -> (target as ClickAction).invoke(view)
            27 -> SubscriberOnboardingFragment.onSkipClicked(
                target as SubscriberOnboardingFragment, view
            )

            28 -> TableOfContentsFragment.handleNavigationClick(
                target as TableOfContentsFragment, view
            )
        }
    }
}
