/*
 * Renders the home module that shows one interest and its content types. canHandle matches the
 * hero interest module type, and isSupported requires a title and exactly one interest with at
 * least one content type. bindViewHolder fills the row, builds a popup menu when there are several
 * types, and logs recommendation views. A display count and a shown flag in shared preferences
 * decide when a delayed tooltip task is posted. The handler keeps the current type and the last
 * page view id between binds.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;

import java.util.UUID;

public final class HeroInterestModule extends ModuleHandler {
    /**
     * Overwritten on every bind, so it reflects the most recently bound row and feeds toString.
     */
    public ContentType2 currentContentType;
    /**
     * Page view id seen at the last logged view. It stops the same page view from logging the type
     * view again.
     */
    public UUID lastPageViewUUID;

    public HeroInterestModule(Fragment fragment2, ModuleContext2 moduleContext2) {
        super(fragment2, moduleContext2);
    }

    /**
     * Opening the menu first hides the tooltip and marks it shown for good, so later binds stop
     * counting displays. It then logs a click for the current type, shows the menu and logs a view
     * for every listed type.
     */
    public static void showContentTypeMenu(HeroInterestViewHolder heroInterestViewHolder, ContextBoundHandler documentModuleRow, ContentType2 contentType2, ContentType2[] contentType2Arr, PopupMenu popupMenu) {
        heroInterestViewHolder.filterTooltip.setVisibility(8);
        PreferenceStore.get("solvirel_preferences").edit().putBoolean("has_shown_hero_interest_tooltip", true).apply();
        RecommendationAnalytics.logRecommendationClick(((PageViewUuidProvider) documentModuleRow.context.uuidProvider).getPageViewUUID(), contentType2.getAnalyticsId());
        popupMenu.show();
        for (ContentType2 contentType22 : contentType2Arr) {
            RecommendationAnalytics.logRecommendationView(((PageViewUuidProvider) documentModuleRow.context.uuidProvider).getPageViewUUID(), contentType22.getAnalyticsId());
        }
    }

    @Override // unnamed.ModuleHandler
    public final boolean canHandle(CarouselData carouselData) {
        return CarouselData.HomeModuleType.hero_interest.name().equals(carouselData.getType());
    }

    @Override // unnamed.ModuleHandler
    public final ResolvedMatch createItem(CarouselData carouselData, ItemContext itemContext) {
        return new ContextBoundHandler(this, carouselData, itemContext);
    }

    @Override // unnamed.ModuleHandler
    public final BaseViewHolder2 createViewHolder(View view) {
        return new HeroInterestViewHolder(view);
    }

    @Override // unnamed.ModuleHandler
    public final int getLayoutId() {
        return R.layout.module_hero_interest;
    }

    @Override // unnamed.ModuleHandler
    public final boolean isSupported(CarouselData carouselData) {
        // True only when the title is non-empty and there is exactly one interest whose type array
        // is non-null and non-empty. For example, two interests or a zero-length type array give
        // false.
        return (TextUtils.isEmpty(carouselData.getTitle()) || carouselData.getInterests() == null || carouselData.getInterests().length != 1 || carouselData.getInterests()[0].getAvailableContentTypes() == null || carouselData.getInterests()[0].getAvailableContentTypes().length <= 0) ? false : true;
    }

    @Override // unnamed.ModuleHandler
    public final void bindViewHolder(ResolvedMatch resolvedMatch, BaseViewHolder2 baseViewHolder2, int i, BaseCarouselAdapter itemPayload) {
        ContextBoundHandler documentModuleRow = (ContextBoundHandler) resolvedMatch;
        HeroInterestViewHolder heroInterestViewHolder = (HeroInterestViewHolder) baseViewHolder2;
        CarouselData carouselData = documentModuleRow.carouselData;
        ItemContext itemContext = documentModuleRow.context;
        // Expects the one-interest shape that isSupported checks; an empty interests array would
        // throw here.
        Interest4 interest4 = carouselData.getInterests()[0];
        ContentType2[] availableContentTypes = interest4.getAvailableContentTypes();
        TextView textView = heroInterestViewHolder.title;
        TextView textView2 = heroInterestViewHolder.description;
        CarouselData carouselData2 = documentModuleRow.carouselData;
        textView.setText(carouselData2.getTitle());
        // The subtitle shows only when it is non-empty and the feature flag allows it. Otherwise
        // the view is hidden (8 is View.GONE, 0 is View.VISIBLE).
        if (!TextUtils.isEmpty(carouselData2.getSubtitle()) && AppFeatureFlags.showModuleSubtitles()) {
            textView2.setText(carouselData2.getSubtitle());
            textView2.setVisibility(0);
        } else {
            textView2.setVisibility(8);
        }
        View view = heroInterestViewHolder.filterHolder;
        TextView textView3 = heroInterestViewHolder.contentType;
        TextView textView4 = heroInterestViewHolder.filterText;
        ContentType2 selected = (ContentType2) itemContext.selectedType;
        PageViewUuidProvider pageViewUuidProvider = (PageViewUuidProvider) itemContext.uuidProvider;
        // Resolves the type to display from the type selected in the item context.
        this.currentContentType = interest4.getContentType(selected);
        textView4.setText(this.currentContentType.getTitle());
        // Posted to the row view's message queue, so it runs after the current bind returns.
        heroInterestViewHolder.itemView.post(new TaskRunner2(19, new HeroInterestRunnable(this, heroInterestViewHolder, interest4, 0)));
        // With several types, the single-type label is hidden and a popup lists every type by
        // title. With exactly one type, that label shows its title. With none, neither branch
        // changes visibility.
        if (availableContentTypes.length > 1) {
            textView3.setVisibility(8);
            view.setVisibility(0);
            PopupMenu popupMenu = new PopupMenu(this.fragment.getContext(), textView4);
            for (ContentType2 contentType2 : availableContentTypes) {
                popupMenu.getMenu().add(contentType2.getTitle());
            }
            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, availableContentTypes, heroInterestViewHolder, documentModuleRow));
            // Logs the view at most once per page view id, so rebinding within the same page view
            // does not log again.
            if (!pageViewUuidProvider.getPageViewUUID().equals(this.lastPageViewUUID)) {
                this.lastPageViewUUID = pageViewUuidProvider.getPageViewUUID();
                RecommendationAnalytics.logRecommendationView(pageViewUuidProvider.getPageViewUUID(), this.currentContentType.getAnalyticsId());
            }
            // The holder area and the filter text get listeners over the same menu and data; the
            // two listeners differ only in their last argument.
            view.setOnClickListener(new MenuClickListener(this, heroInterestViewHolder, documentModuleRow, availableContentTypes, popupMenu, 0));
            textView4.setOnClickListener(new MenuClickListener(this, heroInterestViewHolder, documentModuleRow, availableContentTypes, popupMenu, 1));
        } else if (availableContentTypes.length == 1) {
            view.setVisibility(8);
            textView3.setVisibility(0);
            textView3.setText(availableContentTypes[0].getTitle());
        }
        // Until the shown flag is set, each bind raises the stored count by one. From the third
        // display on, a tooltip task is posted after 1000 ms, but only with several types. For
        // example, stored 1 becomes 2 and posts nothing, while stored 2 becomes 3 and posts.
        if (!PreferenceStore.get("solvirel_preferences").getBoolean("has_shown_hero_interest_tooltip", false)) {
            int i2 = PreferenceStore.get("solvirel_preferences").getInt("hero_interest_display_count", 0) + 1;
            if (i2 >= 3 && availableContentTypes.length > 1) {
                MainThreadPoster.postDelayed(new DelayedRunnable(2, this, heroInterestViewHolder), 1000L);
            }
            // The count is saved even when no task is posted, so single-type binds also advance
            // it.
            PreferenceStore.get("solvirel_preferences").edit().putInt("hero_interest_display_count", i2).apply();
        }
    }

    @Override
    public final String toString() {
        String title;
        // Prints the current type's title and subtitle joined by an underscore, or the text null
        // before any bind.
        StringBuilder sb = new StringBuilder("HeroInterestHandler: currentContentType ");
        ContentType2 contentType2 = this.currentContentType;
        if (contentType2 != null) {
            title = this.currentContentType.getTitle() + "_" + this.currentContentType.getSubtitle();
        } else {
            title = "null";
        }
        sb.append(title);
        return sb.toString();
    }
}
