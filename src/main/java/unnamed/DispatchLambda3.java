/*
 * A single Function1 whose caseId chooses the behaviour of invoke and whose context holds the
 * captured object. One group of cases builds view models from CreationExtras. Most of these pass a
 * ModuleViewFactory's repository, and 17, 19, 20, 21 and 23 pass a SearchModuleFactory's
 * moduleCallbacks. Other cases bind a String or List into views, store a list and start a
 * coroutine, or log a Throwable. Each call returns either the new view model or Unit.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import component.Button;
import component.TextView;
import component.option.OptionsToolbar;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each caseId expects a specific context and argument type. A mismatched pair fails with
 * ClassCastException. Kinds 0 and 25 (Compose foundation library code) were moved to the library twins
 * ScrollState and SelectionGesturesKt.
 */
public final class DispatchLambda3 implements Function1 {
   /**
    * Fixed at construction; the switch in invoke reads it on every call.
    */
   public final int caseId;
   /**
    * Each branch casts this to its own type.
    */
   public final Object context;

   public DispatchLambda3(final int caseId, final Object context) {
      this.caseId = caseId;
      this.context = context;
   }

   /**
    * state is the single argument: CreationExtras for the factory branches, and a String, List or
    * Throwable for the others.
    */
   public Object invoke(final Object state) {
      switch (this.caseId) {
         case 3:
            final ModuleViewFactory unavailableFactory = (ModuleViewFactory) this.context;
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            // The CreationExtras argument is only null-checked through getClass. The new view
            // model receives only the factory's repository, and cases 6, 7, 10, 11, 13, 14, 15 and
            // 16 follow the same pattern with other types.
            return new SearchUnavailableViewModel(unavailableFactory.repository);
         case 4:
            final InterestSectionHeaderBinding headerBinding = (InterestSectionHeaderBinding) this.context;
            final String value = (String) state;
            final TextView headerView = headerBinding.headerText;
            final Drawable searchDrawable =
                    androidx.core.content.ContextCompat.getDrawable(headerView.getContext(), com.solvirel.app.reader0.R.drawable.search_16);
            final int sectionHeaderColor =
                    androidx.core.content.ContextCompat.getColor(headerView.getContext(), com.solvirel.app.reader0.R.color.spl_color_mobile_text_tertiary);
            final float searchIconSize =
                    headerView.getContext().getResources().getDimension(com.solvirel.app.reader0.R.dimen.search_icon_unavailable_result);
            // If either the text or the drawable is null, the header keeps its previous text.
            if (value != null && searchDrawable != null) {
               // Three leading spaces reserve room for the icon, and the span below replaces only
               // the first of them.
               final SpannableStringBuilder builder = new SpannableStringBuilder("   " + value);
               // Bounds are a square whose dimension is truncated to whole pixels, so 16.7 gives a
               // 16 by 16 icon.
               searchDrawable.setBounds(0, 0, (int) searchIconSize, (int) searchIconSize);
               searchDrawable.setTint(sectionHeaderColor);
               // Alignment 1 is ImageSpan's baseline alignment. The exclusive-exclusive flags keep
               // the span from growing when text is inserted at its edges.
               builder.setSpan(
                       new ImageSpan(searchDrawable, 1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
               );
               // The SPANNABLE buffer type keeps the span attached in the view's text.
               headerView.setText(builder, android.widget.TextView.BufferType.SPANNABLE);
            }
            return Unit.INSTANCE;
         case 5:
            // The helper's secondary value is cast to an OptionsToolbar and bound to the given
            // list.
            ThumbnailBindings.bindOptions((OptionsToolbar)((FeatureHelper)this.context).secondary, (List)state);
            return Unit.INSTANCE;
         case 6:
            final ModuleViewFactory filterFactory = (ModuleViewFactory) this.context;
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new FilterHeaderViewModel(filterFactory.repository);
         case 7:
            final ModuleViewFactory interestsFactory = (ModuleViewFactory) this.context;
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchInterestsViewModel(interestsFactory.repository);
         case 8:
            final SearchInterestsViewModel interestsViewModel = (SearchInterestsViewModel) this.context;
            final List interests = (List) state;
            // A null list throws NullPointerException here, before the view model's items are
            // replaced.
            interests.getClass();
            // The list is stored before the coroutine is launched on the view model's scope.
            interestsViewModel.items = interests;
            CoroutineLauncher.launch(
                    ViewModelScopes.getViewModelScope(interestsViewModel), null, null,
                    new CarouselPositionCoroutine(interestsViewModel, null, 1), 3
            );
            return Unit.INSTANCE;
         case 9:
            // The holder's primary value is cast to a Button and its text is set. Case 18 does the
            // same with a TextView.
            final ObfuscatedHolder buttonHolder = (ObfuscatedHolder) this.context;
            final String buttonText = (String) state;
            ((Button) buttonHolder.getPrimaryValue()).setText(buttonText);
            return Unit.INSTANCE;
         case 10:
            final ModuleViewFactory footerFactory = (ModuleViewFactory) this.context;
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchOverviewFooterModule(footerFactory.repository);
         case 11:
            final ModuleViewFactory overviewModelFactory = (ModuleViewFactory) this.context;
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchOverviewModel(overviewModelFactory.repository);
         case 12:
            final ResultHeaderBinding resultHeader = (ResultHeaderBinding) this.context;
            final String resultText = (String) state;
            // AnnotationQueryHelper.bindText receives the result header's text view together with
            // the string.
            AnnotationQueryHelper.bindText(resultHeader.textView, resultText);
            return Unit.INSTANCE;
         case 13:
            final ModuleViewFactory overviewFactory = (ModuleViewFactory) this.context;
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchOverviewViewModel(overviewFactory.repository);
         case 14:
            final ModuleViewFactory loadingFactory = (ModuleViewFactory) this.context;
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchResultArticleViewModel(loadingFactory.repository);
         case 15:
            final ModuleViewFactory contributionFactory = (ModuleViewFactory) this.context;
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchResultUserProfileModuleViewModel(contributionFactory.repository);
         case 16:
            final ModuleViewFactory collectionFactory = (ModuleViewFactory) this.context;
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchCollectionItemViewModel(collectionFactory.repository);
         case 17:
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            // This branch and cases 19, 20, 21 and 23 build their view models from a
            // SearchModuleFactory's moduleCallbacks. Case 21 builds the same type as case 15, but
            // from callbacks instead of a repository.
            return new SearchResultCountHeaderModuleViewModel(((SearchModuleFactory)this.context).moduleCallbacks);
         case 18:
            final ObfuscatedHolder textHolder = (ObfuscatedHolder) this.context;
            final String labelText = (String) state;
            ((TextView) textHolder.getPrimaryValue()).setText(labelText);
            return Unit.INSTANCE;
         case 19:
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchResultDocumentActionsViewModel(((SearchModuleFactory)this.context).moduleCallbacks);
         case 20:
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchResultPublicationModuleViewModel(((SearchModuleFactory)this.context).moduleCallbacks);
         case 21:
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new SearchResultUserProfileModuleViewModel(((SearchModuleFactory)this.context).moduleCallbacks);
         case 22:
            final InterestSectionHeaderBinding titleBinding = (InterestSectionHeaderBinding) this.context;
            final String titleText = (String) state;
            final TextView titleView = titleBinding.headerText;
            String shownText;
            // A null title shows as empty text and replaces what was there. Case 4, by contrast,
            // leaves the view unchanged on null.
            if (titleText == null) {
               shownText = "";
            } else {
               shownText = titleText;
            }
            titleView.setText(shownText);
            return Unit.INSTANCE;
         case 23:
            ((androidx.lifecycle.viewmodel.CreationExtras) state).getClass();
            return new StatefulViewModel(((SearchModuleFactory)this.context).moduleCallbacks);
         case 27:
            final ReaderMenuViewModel2 errorViewModel = (ReaderMenuViewModel2) this.context;
            final Throwable throwable = (Throwable) state;
            // The getClass calls make a null throwable or a null errorLogger throw
            // NullPointerException before anything is logged.
            throwable.getClass();
            errorViewModel.errorLogger.getClass();
            // The report uses a fixed tag and message, whatever the throwable is.
            Logger.logErrorReport(throwable, "SettingsTopLevelViewModel", "Error loading settings");
            return Unit.INSTANCE;
         // Kinds 1, 2, 24, 28 and 29 (Compose library code: offset scaling, switch and tab
         // semantics, the cached graphics layer draw) stand word for word in DispatchLambda3LibraryTwin;
         // kind 26 (the seamless-sync toggle, built by no file) in DispatchLambda3UnbuiltCases.
         default:
            // Any id without a branch reaches ErrorReporter.unreachable. The Unit return runs only
            // if that call returns.
            ErrorReporter.unreachable();
            return Unit.INSTANCE;
      }
   }
}
