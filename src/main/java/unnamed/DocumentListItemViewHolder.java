/*
 * Binds one document row of a list: the constructor looks up its child views once and precomputes
 * tinted trophy icons, pixel sizes and line limits, and the bind methods then fill those views
 * from a Document or its contributor list. bindLibraryStatus chooses between a finished state and
 * a reading-progress or reading-time state, while onLibraryStatusChanged later updates only the
 * finished parts. The holder is its own LifecycleOwner through a LifecycleRegistry, and it passes
 * itself, with the hosting fragment's view lifecycle, to the thumbnail loader. fragmentHost
 * supplies that fragment and the loader, and publisher navigation goes through the fragment's
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.DownloadIcon_Old;
import com.solvirel.app.ui.ListItemSelectionOverlay;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.Button;
import component.SolvirelImageView;
import component.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DocumentListItemViewHolder extends BaseViewHolder2 implements LifecycleOwner {
    public final SolvirelImageView addToListActionIcon;
    public final int articleThumbnailHeight;
    public final TextView author;
    public final View availableIndicator;
    public final Button button1;
    public final Button button2;
    public final TextView contentType;
    public final Context context;
    public final Guideline coverImageGuideline;
    public final int coverImageSmallHeight;
    public final int coverImageSmallWidth;
    public final ThumbnailView coverImageView;
    public final TextView description;
    public final int descriptionMaxLines;
    public final RestrictionsContext documentRestrictions;
    public final DocumentRestrictionsView documentRestrictionsView;
    public final DownloadIcon_Old downloadActionIcon;
    public final View editClickOverlay;
    public final TextView finished;
    public final SolvirelImageView finishedIcon;
    public final SolvirelImageView finishedStateActionIcon;
    public final FragmentHost fragmentHost;
    public final DocumentHeader header;
    public final ListItemSelectionOverlay listItemSelectionOverlay;
    /**
     * Returned by getLifecycle and created in the constructor with this holder as owner, so it is
     * the lifecycle the thumbnail loader sees when bindThumbnail passes the holder in.
     */
    public LifecycleRegistry lifecycleRegistry;
    public final ProgressBar libraryItemReadingProgress;
    public final TextView libraryItemReadingText;
    public final View metadataTapTarget;
    public final TextView narrator;
    public final SolvirelImageView offlineIcon;
    public final CoroutineScopeOwner presenterDeps;
    public final Group publisherDetailsGroup;
    public final SolvirelImageView publisherIcon;
    public final TextView publisherName;
    public final Group readingProgressGroup;
    public final TextView remaining;
    public final SolvirelImageView removeFromListActionIcon;
    public final Resources resources;
    public final SaveIcon saveActionIcon;
    public Integer serverIdCache;
    public final TextView title;
    public final int titleMaxLines;
    public final Drawable trophyOffIcon;
    public final Drawable trophyOnIcon;
    public final Group uploadedByGroup;
    public final TextView uploaderUsername;
    public final ConstraintLayout view;

    /**
     * Does every view lookup, drawable tint and dimension read here, once per holder, so binding a
     * recycled row only has to set values. fragmentHost must stay usable for the holder's whole
     * life, because bindThumbnail and navigateToPublisher both read its fragment.
     */
    public DocumentListItemViewHolder(View itemView, FragmentHost fragmentHost, CoroutineScopeOwner presenterDeps, RestrictionsContext documentRestrictions) {
        super(itemView, 0);
        this.fragmentHost = fragmentHost;
        this.presenterDeps = presenterDeps;
        this.documentRestrictions = documentRestrictions;
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.view = (ConstraintLayout) itemView.findViewById(R.id.moduleContainer);
        this.coverImageView = (ThumbnailView) itemView.findViewById(R.id.thumbnail);
        this.coverImageGuideline = (Guideline) itemView.findViewById(R.id.leftMarginGuideline);
        this.finished = (TextView) itemView.findViewById(R.id.finished);
        this.button1 = (Button) itemView.findViewById(R.id.ctaButton1);
        this.button2 = (Button) itemView.findViewById(R.id.ctaButton2);
        this.finishedStateActionIcon = (SolvirelImageView) itemView.findViewById(R.id.finishedStateActionIcon);
        this.addToListActionIcon = (SolvirelImageView) itemView.findViewById(R.id.addToListActionIcon);
        this.removeFromListActionIcon = (SolvirelImageView) itemView.findViewById(R.id.removeFromListActionIcon);
        this.downloadActionIcon = (DownloadIcon_Old) itemView.findViewById(R.id.downloadActionIcon);
        this.saveActionIcon = (SaveIcon) itemView.findViewById(R.id.saveActionIcon);
        this.metadataTapTarget = itemView.findViewById(R.id.metadataTapTarget);
        this.editClickOverlay = itemView.findViewById(R.id.editClickOverlay);
        this.listItemSelectionOverlay = (ListItemSelectionOverlay) itemView.findViewById(R.id.listItemSelectionOverlay);
        this.header = (DocumentHeader) itemView.findViewById(R.id.header);
        this.availableIndicator = itemView.findViewById(R.id.availableIndicator);
        this.documentRestrictionsView = (DocumentRestrictionsView) itemView.findViewById(R.id.documentRestrictions);
        this.contentType = (TextView) itemView.findViewById(R.id.contentType);
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.author = (TextView) itemView.findViewById(R.id.author);
        this.libraryItemReadingText = (TextView) itemView.findViewById(R.id.readingProgressText);
        this.remaining = (TextView) itemView.findViewById(R.id.remaining);
        this.narrator = (TextView) itemView.findViewById(R.id.narrator);
        this.publisherIcon = (SolvirelImageView) itemView.findViewById(R.id.publisherIcon);
        this.publisherName = (TextView) itemView.findViewById(R.id.publisherName);
        this.description = (TextView) itemView.findViewById(R.id.description);
        this.readingProgressGroup = (Group) itemView.findViewById(R.id.readingProgressGroup);
        this.libraryItemReadingProgress = (ProgressBar) itemView.findViewById(R.id.libraryItemReadingProgress);
        this.finishedIcon = (SolvirelImageView) itemView.findViewById(R.id.finishedStateIcon);
        this.uploadedByGroup = (Group) itemView.findViewById(R.id.uploadedByGroup);
        this.uploaderUsername = (TextView) itemView.findViewById(R.id.uploaderUsername);
        this.publisherDetailsGroup = (Group) itemView.findViewById(R.id.publisherGroup);
        this.offlineIcon = (SolvirelImageView) itemView.findViewById(R.id.offlineIcon);
        Context context = itemView.getContext();
        this.context = context;
        Resources resources = context.getResources();
        this.resources = resources;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.trophy_24);
        // Both trophy states are tinted once here, the off icon with the dark icon color and the
        // on icon with the active color, and bindLibraryStatus and onLibraryStatusChanged only
        // swap between these two drawables.
        this.trophyOffIcon = AppUtils.tintDrawable(drawable, ContextCompat.getColor(context, R.color.spl_color_mobile_icon_dark));
        Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.trophy_on_24);
        this.trophyOnIcon = AppUtils.tintDrawable(drawable2, ContextCompat.getColor(context, R.color.spl_color_mobile_icon_active));
        this.coverImageSmallWidth = resources.getDimensionPixelSize(R.dimen.thumbnail_small_width);
        this.coverImageSmallHeight = resources.getDimensionPixelSize(R.dimen.thumbnail_small_height);
        this.articleThumbnailHeight = resources.getDimensionPixelSize(R.dimen.library_item_thumbnail_article_height);
        boolean wideLayout = resources.getBoolean(R.bool.is_wide_layout);
        // Wide layouts get one line fewer for each text: 5 title and 4 description lines, against
        // 6 and 5 otherwise.
        this.titleMaxLines = wideLayout ? 5 : 6;
        this.descriptionMaxLines = wideLayout ? 4 : 5;
    }

    /**
     * Turns description from HTML into styled text and hands it, with the title view, the
     * description view and itemView, to TitleSubtitleEllipsizer, which fits the texts within
     * maxLines. A null description becomes an empty string, so fromHtml always gets a non-null
     * input.
     */
    public final void setDescription(int maxLines, String description) {
        String text;
        if (description == null) {
            text = "";
        } else {
            text = description;
        }
        // With this flag each paragraph is separated from the next by a single line break instead
        // of a blank line.
        Spanned fromHtml = Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
        TitleSubtitleEllipsizer.ellipsize(this.title, this.description, fromHtml, maxLines, this.itemView);
    }

    public final void bindLibraryStatus(Document document) {
        int parseFilter = ReadingFilter.parseFilter(document.getLibraryStatus());
        // Filter value 2 is the finished state: the trophy then offers the reverse action, mark as
        // unfinished, and the progress group and remaining text are hidden because finished items
        // show only the finished label and icon.
        if (parseFilter == 2) {
            this.finishedStateActionIcon.setImageDrawable(this.trophyOnIcon);
            this.finishedStateActionIcon.setContentDescription(this.context.getString(R.string.mark_as_unfinished));
            ViewUtils2.setVisible(this.finishedIcon, true);
            ViewUtils2.setVisible(this.finished, true);
            ViewUtils2.setGone(this.remaining);
            ViewUtils2.setGone(this.readingProgressGroup);
            return;
        }
        this.finishedStateActionIcon.setImageDrawable(this.trophyOffIcon);
        this.finishedStateActionIcon.setContentDescription(this.context.getString(R.string.mark_as_finished));
        ViewUtils2.hideForReal(this.finished);
        ViewUtils2.hideForReal(this.finishedIcon);
        // Example: a document at 40 percent fills the bar to 40, shows "40%" as text and shows the
        // remaining text that DocumentUtils builds from the document.
        if (document.canHaveProgress()) {
            ViewUtils2.setVisible(this.readingProgressGroup, true);
            this.libraryItemReadingProgress.setProgress(document.getReadingProgressInPercent());
            this.libraryItemReadingText.setText(document.getReadingProgressInPercent() + "%");
            this.remaining.setText(DocumentUtils.getRemainingText(document));
            ViewUtils2.setVisible(this.remaining, true);
            return;
        }
        // Documents without progress show an estimated reading time instead. When that text is
        // null the remaining view is not changed here.
        ViewUtils2.setGone(this.readingProgressGroup);
        String readingTimeText = DocumentUtils.getReadingTimeText(this.resources, document);
        if (readingTimeText != null) {
            this.remaining.setText(readingTimeText);
            ViewUtils2.setVisible(this.remaining, true);
        }
    }

    /**
     * The bound document's library status as stored on the device (ThumbnailDataBlockViewModel's
     * libraryFlow): the finished trophy and label, as bindLibraryStatus shows them.
     */
    public final void onLibraryStatusChanged(String libraryStatus) {
        // Value 2 is the same finished state as in bindLibraryStatus. Unlike that method, this one
        // leaves the progress group and the remaining text as they are.
        boolean finishedReading = ReadingFilter.parseFilter(libraryStatus) == 2;
        this.finishedStateActionIcon.setImageDrawable(finishedReading ? this.trophyOnIcon : this.trophyOffIcon);
        this.finishedStateActionIcon.setContentDescription(this.context.getString(finishedReading ? R.string.mark_as_unfinished : R.string.mark_as_finished));
        if (finishedReading) {
            ViewUtils2.setVisible(this.finishedIcon, true);
            ViewUtils2.setVisible(this.finished, true);
        } else {
            ViewUtils2.hideForReal(this.finished);
            ViewUtils2.hideForReal(this.finishedIcon);
        }
    }

    /**
     * Sizes the cover to the small width and the given height and makes it visible. It then asks
     * the fragment's ViewCacheViewModel to load the thumbnail for the document's server ID into
     * coverImageView.
     */
    public final void bindThumbnail(int thumbnailHeight, Document document) {
        this.coverImageView.setThumbnailWidth(this.coverImageSmallWidth);
        this.coverImageView.setThumbnailHeight(thumbnailHeight);
        ViewUtils2.setVisible(this.coverImageView, true);
        int serverId = document.getServerId();
        Fragment fragment = this.fragmentHost.fragment;
        // Only load while the hosting fragment still has a view.
        if (fragment.isAdded() && fragment.getView() != null) {
            // The loader comes from a Kotlin Lazy, so it is built on the first getValue and the
            // same instance is returned afterwards.
            ViewCacheViewModel thumbnailLoader = (ViewCacheViewModel) ((kotlin.Lazy) this.fragmentHost.handler.viewModelLazy).getValue();
            // getViewLifecycleOwner throws when the fragment has no view, so this call depends on
            // the check above.
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            ThumbnailView target = this.coverImageView;
            // setModel on the cover receives each loaded model; the holder itself is passed as a
            // further lifecycle owner.
            thumbnailLoader.bind(serverId, viewLifecycleOwner, target::setModel, this);
        }
    }

    /**
     * Shows the title and a byline built from the by_author_name_cap string with the first
     * author's name, or the publisher's when that is what the document returns.
     */
    public final void bindTitleAndAuthor(Document document) {
        this.title.setText(document.getTitle());
        ViewUtils2.setVisible(this.author, true);
        android.widget.TextView textView = this.author;
        Resources resources = this.resources;
        int stringRes = R.string.by_author_name_cap;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = document.getFirstAuthorOrPublisherName();
        textView.setText(resources.getString(stringRes, formatArgs));
    }

    /**
     * Shows the narrators' names in one line. It keeps contributions of type "narrator", takes
     * their users' names, drops null users, null names and blank names, and joins the rest with ",
     * ".
     */
    public final void bindNarrators(List<ContributionLegacy> contributorsList) {
        ArrayList narratorContributions = new ArrayList();
        for (Object contribution : contributorsList) {
            if (((ContributionLegacy) contribution).isType("narrator")) {
                narratorContributions.add(contribution);
            }
        }
        ArrayList names = new ArrayList();
        Iterator it = narratorContributions.iterator();
        while (it.hasNext()) {
            UserLegacy user = ((ContributionLegacy) it.next()).getUser();
            String name = user != null ? user.getName() : null;
            if (name != null) {
                names.add(name);
            }
        }
        ArrayList nonBlankNames = new ArrayList();
        Iterator<Object> nameIterator = names.iterator();
        while (nameIterator.hasNext()) {
            Object next = nameIterator.next();
            if (!StringsKt.isBlank((String) next)) {
                nonBlankNames.add(next);
            }
        }
        // Example: narrator names "Ann", "  " and a missing user give just "Ann". If no name is
        // left, the narrator view is not touched.
        if (!nonBlankNames.isEmpty()) {
            ViewUtils2.setVisible(this.narrator, true);
            android.widget.TextView textView = this.narrator;
            Resources resources = this.resources;
            int stringRes = R.string.narrated_by_name;
            Object[] formatArgs = new Object[1];
            // A limit of -1 means no limit, so the "..." truncation marker is never added and
            // every name is shown.
            formatArgs[0] = CollectionsKt.joinToString(nonBlankNames, ", ", "", "", -1, "...", null);
            textView.setText(resources.getString(stringRes, formatArgs));
        }
    }

    /**
     * Opens an article row's publisher (the publisher icon's click): a publication's page, or the
     * profile of any other publisher, as ActionClickListener's publisher action (9) opens them.
     */
    public final void navigateToPublisher(UserLegacy publisher) {
        // requireActivity throws when the fragment is not attached to an activity.
        android.app.Activity activity = this.fragmentHost.fragment.requireActivity();
        if (publisher.isPrimaryContributionTypePublication()) {
            PublicationNavigator.openPublication(activity, publisher.getServerId());
        } else {
            TextFieldUtils.launchUserProfile(activity, publisher);
        }
    }

    /**
     * Gives Lifecycle consumers this holder's own registry rather than the fragment's lifecycle.
     */
    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
