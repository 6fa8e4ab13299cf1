/*
 * One RecyclerView adapter serves one of several lists, fixed by the constructor through viewType:
 * 0 is a table of contents of annotations under a sort header, 1 a list of data viewer entries, 2
 * a carousel of documents and articles, and any other value a single micro notification row. Every
 * override first switches on viewType. In modes 0 and 2, getItemViewType then picks a row kind,
 * RecyclerView passes that kind back to onCreateViewHolder, and onBindViewHolder checks the
 * holder's class to bind the matching entry. The meaning of items and source changes with the
 * mode. Carousel rows follow each entry's saved state through observeSaved, which keeps one
 * LiveData and observer per holder so that a rebound holder drops its old subscription.
 */
package unnamed;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FinishedStateView;
import com.solvirel.app.ui.UploadedByView;
import com.solvirel.app.viewer.chapters_and_annotations.ChaptersAndAnnotationsPageFragment;
import com.solvirel.dataia.room.model.AnnotationType;
import com.solvirel.dataviewer.DataViewerActivity;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MultiViewTypeAdapter extends RecyclerView.Adapter {
    // Selects the list this adapter serves: 0 table of contents, 1 data viewer, 2 carousel, 3 micro notification
    public final int viewType;
    /**
     * Mode 0: the ArrayList of TocItem rows built by the first constructor. Mode 1: read as the
     * ArrayList of DataViewerItem rows. Mode 2: the Fragment whose view lifecycle owns the
     * saved-state observers and whose resources size the article thumbnails.
     */
    public Object items;
    /**
     * Mode 0: the ChaptersAndAnnotationsPageFragment that supplies the theme, sort order, document
     * and grouping flag. Mode 1: read as the DataViewerActivity whose inflater builds rows. Mode
     * 2: the List of carousel entries.
     */
    public Object source;
    // The saved-state LiveData and observer each carousel holder last registered, keyed by holder
    private final HashMap<RecyclerView.ViewHolder, LiveData> savedStates = new HashMap<>();
    private final HashMap<RecyclerView.ViewHolder, LiveDataObserver> savedObservers = new HashMap<>();

    /**
     * Builds the table of contents once, into a new list, from the annotations in their given
     * order, so later changes to list are not seen.
     */
    public MultiViewTypeAdapter(ChaptersAndAnnotationsPageFragment fragment, List list) {
        super();
        this.viewType = 0;
        this.source = fragment;
        ArrayList tocItems = new ArrayList<>();
        // The sort header is added only when there is at least one annotation, so an empty list
        // gives zero rows rather than a lone header.
        if (!list.isEmpty()) {
            tocItems.add(0, new SortHeaderItem(fragment.getSortOrder()));
        }
        // Annotations at the same location as the preceding highlight are marked as grouped with it
        AnnotationItem groupHead = null;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            AnnotationData annotation = (AnnotationData) iterator.next();
            // Bookmarks never group and end any open group. Example: a highlight H at location L,
            // then N and P (neither bookmark nor highlight) at L, then Q at location M gives
            // header, H, N grouped, P grouped, Q ungrouped. This is because groupHead stays H
            // until a bookmark or an entry at another location clears it.
            if (annotation.type == AnnotationType.BOOKMARK) {
                tocItems.add(new AnnotationItem(annotation));
                groupHead = null;
            } else if (AnnotationMapper.isHighlightType(annotation)) {
                // Each highlight starts a new group, even one at the same location as the previous
                // head, and is itself never marked grouped.
                groupHead = new AnnotationItem(annotation);
                tocItems.add(groupHead);
            } else if (groupHead != null
                    && LocationComparator.INSTANCE.compare(AnnotationMapper.getLocation(annotation),
                            AnnotationMapper.getLocation(groupHead.annotation)) == 0) {
                AnnotationItem groupedItem = new AnnotationItem(annotation);
                groupedItem.grouped = true;
                tocItems.add(groupedItem);
            } else {
                // An ungrouped entry clears groupHead, so later entries at the old head's location
                // no longer join it.
                tocItems.add(new AnnotationItem(annotation));
                groupHead = null;
            }
        }
        this.items = tocItems;
    }

    /**
     * Mode 1 leaves items and source unset here. getItemCount, onCreateViewHolder and
     * onBindViewHolder cast them, so both have to be assigned before the list is shown.
     */
    public MultiViewTypeAdapter() {
        super();
        this.viewType = 1;
    }

    // The micro notification constructor (mode 3), which no file calls, stands word for word in
    // MultiViewTypeAdapterUnbuiltCases.java with its row creation.

    public MultiViewTypeAdapter(Fragment fragment) {
        super();
        this.viewType = 2;
        this.items = fragment;
        // The carousel starts with an empty entry list, so it shows no rows until source is
        // replaced.
        this.source = kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Moves a holder's saved-state subscription. The observer this holder registered before is
     * removed from its old LiveData, then the new pair is recorded and observed, so a rebound
     * holder stops receiving updates from the entry it showed before.
     */
    private void observeSaved(RecyclerView.ViewHolder holder, LiveData liveData, LifecycleOwner owner, LiveDataObserver observer) {
        LiveData previous = savedStates.get(holder);
        if (previous != null) {
            previous.removeObserver(savedObservers.get(holder));
        }
        savedStates.put(holder, liveData);
        savedObservers.put(holder, observer);
        liveData.observe(owner, observer);
    }

    @Override
    public int getItemCount() {
        // Modes 0 and 1 count the items list and mode 2 counts the carousel entries in source. Any
        // other mode has exactly one row.
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((List) this.source).size();
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                bindItem(holder, position);
                return;
            case 1: {
                // The row shows the item's label, and the tap and long-press listeners are both
                // bound to that same item.
                DevDataViewHolder devHolder = (DevDataViewHolder) holder;
                DataViewerItem item = (DataViewerItem) ((ArrayList) this.items).get(position);
                devHolder.textView.setText(item.label);
                devHolder.itemView.setOnClickListener(new ClickActionListener2(3, item));
                devHolder.itemView.setOnLongClickListener(new ItemLongClickListener(0, item));
                return;
            }
            case 2: {
                Fragment fragment = (Fragment) this.items;
                if (holder instanceof ConstraintViewHolder) {
                    Object entry = ((List) this.source).get(position);
                    // getClass throws NullPointerException for a null entry, before the cast is
                    // reached.
                    entry.getClass();
                    CarouselDocument carouselDoc = (CarouselDocument) entry;
                    LiveData isSaved = carouselDoc.isSaved();
                    String uploader = carouselDoc.getUploader();
                    Float rating = carouselDoc.getRating();
                    DisappearingItemsAnimator binding = ((ConstraintViewHolder) holder).binding;
                    RatingBar ratingBar = (RatingBar) binding.seventhView;
                    component.TextView titleTextView = (component.TextView) binding.secondView;
                    SolvirelImageView saveForLaterIv = (SolvirelImageView) binding.sixthView;
                    ThumbnailView thumbnailView = (ThumbnailView) binding.fourthView;
                    UploadedByView uploadedByView = (UploadedByView) binding.eighthView;

                    // A missing rating sets the bar to 0 and hides it. A missing uploader hides
                    // the uploader view, and the username is still passed on as null.
                    ratingBar.setRating(rating != null ? rating.floatValue() : 0.0f);
                    ViewUtils2.setVisible((RatingBar) binding.seventhView, rating != null);
                    ViewUtils2.setVisible(uploadedByView, uploader != null);
                    uploadedByView.setUsername(uploader);
                    ((DocumentHeader) binding.thirdView).bindItem(carouselDoc.getHeaderType());
                    thumbnailView.setModel(carouselDoc.getThumbnailModel());
                    // The save icon first shows the LiveData's current value, with null read as
                    // not saved. The observer registered below then keeps the icon up to date.
                    Boolean saved = (Boolean) isSaved.getValue();
                    CarouselBindingUtils.setSaved(saveForLaterIv, saved != null ? saved.booleanValue() : false);
                    CarouselBindingUtils.setTextOrHide((component.TextView) binding.firstView, carouselDoc.getAuthor());
                    // A podcast runtime takes the place of the reading time when present. If
                    // neither is present, setTextOrHide gets null.
                    CarouselBindingUtils.setTextOrHide((component.TextView) binding.fifthView, carouselDoc.getPodcastEpisodeRuntime() != null ? carouselDoc.getPodcastEpisodeRuntime() : carouselDoc.getReadingTime());
                    CarouselBindingUtils.setTextOrHide(titleTextView, carouselDoc.getTitle());
                    titleTextView.setMaxLines(carouselDoc.getTitleMaxLineCount());
                    titleTextView.setMinLines(carouselDoc.getTitleMinLineCount());
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    LambdaDispatcher3 saveIconUpdater = new LambdaDispatcher3(14, binding);
                    // A new observer is registered on every bind, tied to the fragment's view
                    // lifecycle owner; the holder's previous observer is removed first.
                    observeSaved(holder, isSaved, viewLifecycleOwner, new LiveDataObserver(saveIconUpdater, 4));
                    // Thumbnail taps and save-icon taps use the same listener class with the same
                    // entry, told apart by the 2 or 3 passed with it.
                    thumbnailView.setOnClickListener(new ClickActionListener4(carouselDoc, 2));
                    saveForLaterIv.setOnClickListener(new ClickActionListener4(carouselDoc, 3));
                } else if (holder instanceof ArticleCarouselViewHolder) {
                    // Article rows bind the publisher icon and name, reading time, thumbnail and
                    // title from the entry, then hook up the saved state the same way as document
                    // rows.
                    Object entry = ((List) this.source).get(position);
                    entry.getClass();
                    CarouselArticleItem carouselArticleItem = (CarouselArticleItem) entry;
                    DisappearingItemsAnimator binding = ((ArticleCarouselViewHolder) holder).binding;
                    component.TextView subTitleTextView = (component.TextView) binding.fourthView;
                    component.TextView titleTextView = (component.TextView) binding.seventhView;
                    CarouselBindingUtils.setTextOrHide(subTitleTextView, carouselArticleItem.getReadingTimeText());
                    ThumbnailBindings.bindThumbnail((ThumbnailView) binding.secondView, carouselArticleItem.getPublisherIconModel());
                    CarouselBindingUtils.setTextOrHide((component.TextView) binding.thirdView, carouselArticleItem.getPublisherName());
                    ThumbnailBindings.bindThumbnail((ThumbnailView) binding.fifthView, carouselArticleItem.getThumbnailModel());
                    CarouselBindingUtils.setTextOrHide(titleTextView, carouselArticleItem.getTitle());
                    LiveData isSaved = carouselArticleItem.getSavedState();
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    observeSaved(holder, isSaved, viewLifecycleOwner, new LiveDataObserver(new LambdaDispatcher3(15, binding), 4));
                    ((LinearLayout) binding.firstView).setOnClickListener(new ArticleClickListener(carouselArticleItem, 0));
                    ((SolvirelImageView) binding.eighthView).setOnClickListener(new ArticleClickListener(carouselArticleItem, 1));
                    // Runs after the title text is in place. The subtitle text is not set above
                    // but handed over here together with its config and the root layout.
                    TitleSubtitleEllipsizer.ellipsize(titleTextView, (component.TextView) binding.sixthView, carouselArticleItem.getSubtitle(),
                            carouselArticleItem.getSubtitleConfig(), (ConstraintLayout) binding.root);
                }
                return;
            }
            // Mode 3 rows bind nothing; the cast only checks the holder's class.
            default:
                ((MicroNotificationViewHolder) holder).getClass();
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                // In mode 0 the row kinds come from getItemViewType: 1 for an annotation, 2 for
                // the sort header.
                return createTocViewHolder(parent, viewType);
            case 1: {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                View itemView = ((DataViewerActivity) this.source).getLayoutInflater().inflate(R.layout.data_viewer_item, parent, false);
                DevDataViewHolder holder = new DevDataViewHolder(itemView);
                holder.textView = (TextView) itemView.findViewById(R.id.dataViewerItemText);
                return holder;
            }
            case 2: {
                Fragment fragment = (Fragment) this.items;
                parent.getClass();
                // Kind 1 builds an article row. Every other kind, which is 5 from getItemViewType,
                // builds a document row.
                switch (viewType) {
                    case 1:
                        View root2 = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.article_carousel_item, parent, false);
                        int id = R.id.articleContainer;
                        // Each required child is looked up in turn, and id is set to the ID about
                        // to be looked up. When a lookup returns null, the chain falls through
                        // with id naming the first absent view. For example, a layout without
                        // articlePublisherName reports that ID's resource name below.
                        LinearLayout articleContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.articleContainer, root2);
                        if (articleContainer != null) {
                            id = R.id.articleInterestName;
                            // The interest name and finished state views are only checked for
                            // presence; they are not kept in the binding.
                            if ((component.TextView) ViewFinder.findChildViewById(R.id.articleInterestName, root2) != null) {
                                id = R.id.articlePublisherIcon;
                                ThumbnailView publisherIcon = (ThumbnailView) ViewFinder.findChildViewById(R.id.articlePublisherIcon, root2);
                                if (publisherIcon != null) {
                                    id = R.id.articlePublisherName;
                                    component.TextView publisherName = (component.TextView) ViewFinder.findChildViewById(R.id.articlePublisherName, root2);
                                    if (publisherName != null) {
                                        id = R.id.articleReadingTime;
                                        component.TextView readingTime = (component.TextView) ViewFinder.findChildViewById(R.id.articleReadingTime, root2);
                                        if (readingTime != null) {
                                            id = R.id.articleThumbnail;
                                            ThumbnailView thumbnail = (ThumbnailView) ViewFinder.findChildViewById(R.id.articleThumbnail, root2);
                                            if (thumbnail != null) {
                                                id = R.id.carouselArticleSubtitle;
                                                component.TextView subtitle = (component.TextView) ViewFinder.findChildViewById(R.id.carouselArticleSubtitle, root2);
                                                if (subtitle != null) {
                                                    id = R.id.carouselArticleTitle;
                                                    component.TextView title = (component.TextView) ViewFinder.findChildViewById(R.id.carouselArticleTitle, root2);
                                                    if (title != null) {
                                                        id = R.id.finishedStateView;
                                                        if ((FinishedStateView) ViewFinder.findChildViewById(R.id.finishedStateView, root2) != null) {
                                                            id = R.id.saveForLaterIv;
                                                            SolvirelImageView saveForLater = (SolvirelImageView) ViewFinder.findChildViewById(R.id.saveForLaterIv, root2);
                                                            if (saveForLater != null) {
                                                                // The argument order fixes the binding slots:
                                                                // firstView is the container, then secondView
                                                                // publisher icon, thirdView publisher name,
                                                                // fourthView reading time, fifthView thumbnail,
                                                                // sixthView subtitle, seventhView title and
                                                                // eighthView save icon. onBindViewHolder reads the
                                                                // views back by those slots.
                                                                DisappearingItemsAnimator binding = new DisappearingItemsAnimator((ConstraintLayout) root2, articleContainer, publisherIcon, publisherName, readingTime, thumbnail, subtitle, title, saveForLater, 2);
                                                                ArticleCarouselViewHolder holder2 = new ArticleCarouselViewHolder(binding);
                                                                // The article thumbnail gets a fixed width and
                                                                // height in pixels from resources when the holder is
                                                                // created, not at each bind.
                                                                DisappearingItemsAnimator holderBinding = holder2.binding;
                                                                ((ThumbnailView) holderBinding.fifthView)
                                                                        .setThumbnailWidth(fragment.getResources()
                                                                        .getDimensionPixelSize(R.dimen.doc_carousel_article_only_thumbnail_width));
                                                                ((ThumbnailView) holderBinding.fifthView)
                                                                        .setThumbnailHeight(fragment.getResources()
                                                                        .getDimensionPixelSize(R.dimen.doc_carousel_article_only_thumbnail_height));
                                                                return holder2;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a required child was not found. getResourceName turns
                        // the numeric ID into its name for the message.
                        ErrorReporter.fail("Missing required view with ID: ".concat(root2.getResources().getResourceName(id)));
                        return null;
                    default:
                        // Document rows get their binding from DisappearingItemsAnimator.inflate,
                        // without the per-view checks above.
                        return new ConstraintViewHolder(DisappearingItemsAnimator.inflate(LayoutInflater.from(parent.getContext()), parent));
                }
            }
            default:
                // Mode 3 (micro notification) is built by no file; its row creation stands word for
                // word in MultiViewTypeAdapterUnbuiltCases.java.
                ErrorReporter.unexpectedBranch();
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
      switch (this.viewType) {
          case 0:
              // Example: with one annotation the list is header then annotation, so position 0
              // gives 2 and position 1 gives 1.
              return (TocItem) ((ArrayList) items).get(position) instanceof AnnotationItem ? 1 : 2;
          case 2:
              // Articles get kind 1 and every other entry kind 5, matching the switch in
              // onCreateViewHolder.
              return ((List) source).get(position) instanceof CarouselArticleItem ? 1 : 5;
          default:
              // Modes 1 and 3 use RecyclerView's default, a single row kind for every position.
              return super.getItemViewType(position);
      }
    }

    public RecyclerView.ViewHolder createTocViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any kind other than 1 inflates the sort header, so kind 2 and any other value get a
        // SortViewHolder.
        if (viewType == 1) {
            View convertView = inflater.inflate(R.layout.reader_toc_item_annotation, parent, false);
            AnnotationViewHolder viewHolder = new AnnotationViewHolder(convertView);
            viewHolder.previewText = (TextView) convertView.findViewById(R.id.previewText);
            viewHolder.noteText = (TextView) convertView.findViewById(R.id.textNote);
            viewHolder.pageNumberText = (TextView) convertView.findViewById(R.id.pageNumberText);
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.annotationTypeText);
            viewHolder.addedTimeText = (TextView) convertView.findViewById(R.id.addedTimeText);
            // firstRow is the view that bindAnnotationView hides for grouped annotations.
            viewHolder.firstRow = convertView.findViewById(R.id.layoutFirstRow);
            return viewHolder;
        } else {
            View convertView = inflater.inflate(R.layout.reader_toc_item_sort_annotation, parent, false);
            SortViewHolder viewHolder = new SortViewHolder(convertView);
            viewHolder.sortButton = (Button) convertView.findViewById(R.id.sortViewButton);
            viewHolder.sortIcon = (SolvirelImageView) convertView.findViewById(R.id.sortViewIcon);
            return viewHolder;
        }
    }

    /**
     * Binds one table-of-contents row. The sort header gets its label, listeners and colours. An
     * annotation row gets a style chosen by its kind, and bindAnnotationView then fills the fields
     * all annotation rows share.
     */
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        ChaptersAndAnnotationsPageFragment fragment = (ChaptersAndAnnotationsPageFragment) this.source;
        ReaderTheme theme = fragment.theme;
        TocItem item = (TocItem) ((ArrayList) this.items).get(position);
        if (item instanceof SortHeaderItem) {
            SortViewHolder shh = (SortViewHolder) holder;
            SortHeaderItem castItem = (SortHeaderItem) item;

            // One listener object serves both the button and the icon, so a tap on either does the
            // same thing.
            ChapterMenuClickListener listener = new ChapterMenuClickListener(this, shh);
            shh.sortButton.setOnClickListener(listener);
            shh.sortIcon.setOnClickListener(listener);

            ChapterMenuOption sortOption = castItem.sortOption;
            Context context = fragment.requireContext();
            String contentTypeText = DocumentUtils.getContentTypeText(DocumentUtils.toDocument(fragment.document));
            // The sort option's label string is formatted with the document's content type text as
            // its argument.
            shh.sortButton.setText(context.getString(sortOption.labelRes, contentTypeText));

            ThemeColor colorPalette = new ThemeColor(theme.getPrimaryTextArgb());
            ViewThemeHelper.themeImage(shh.sortIcon, colorPalette);
            ViewThemeHelper.themeButton(shh.sortButton, colorPalette, null);
        } else if (item instanceof AnnotationItem) {
            AnnotationItem annotation = (AnnotationItem) item;
            // Bookmarks use the primary text colour, a transparent preview background and up to 3
            // preview lines.
            if (annotation.annotation.type == AnnotationType.BOOKMARK) {
                AnnotationViewHolder annotationHolder = (AnnotationViewHolder) holder;

                ViewThemeHelper.themeText(annotationHolder.previewText, new ThemeColor(theme.getPrimaryTextArgb()), null);
                annotationHolder.previewText.setBackgroundColor(Color.TRANSPARENT);
                annotationHolder.previewText.setMaxLines(3);
                bindAnnotationView(annotationHolder, annotation.annotation, position);
            } else if (AnnotationMapper.isHighlightType(annotation.annotation)) {
                // Highlights pass the accent colour as a second ThemeColor, do not reset the
                // preview background here, and also allow 3 lines.
                AnnotationViewHolder annotationHolder = (AnnotationViewHolder) holder;
                ViewThemeHelper.themeText(annotationHolder.previewText, new ThemeColor(theme.getPrimaryTextArgb()), new ThemeColor(theme.getAccentArgb()));

                annotationHolder.previewText.setMaxLines(3);
                bindAnnotationView(annotationHolder, annotation.annotation, position);
            } else {
                // All other annotations use the secondary text colour, a transparent background
                // and a single preview line.
                AnnotationViewHolder annotationHolder = (AnnotationViewHolder) holder;

                ViewThemeHelper.themeText(annotationHolder.previewText, new ThemeColor(theme.getSecondaryTextArgb()), null);
                annotationHolder.previewText.setBackgroundColor(Color.TRANSPARENT);
                annotationHolder.previewText.setMaxLines(1);
                bindAnnotationView(annotationHolder, annotation.annotation, position);
            }
        }
    }

    /**
     * Fills the fields every annotation row has and decides the grouped look. position is needed
     * because the grouped flag is read back from items, not from annotation.
     */
    public void bindAnnotationView(RecyclerView.ViewHolder holder, AnnotationData annotation, int position) {
        ChaptersAndAnnotationsPageFragment fragment = (ChaptersAndAnnotationsPageFragment) this.source;
        AnnotationViewHolder realHolder = (AnnotationViewHolder) holder;

        TextView typeTextView = realHolder.typeText;
        TextView addedTimeTextView = realHolder.addedTimeText;
        TextView pageNumberTextView = realHolder.pageNumberText;
        View layoutFirstRow = realHolder.firstRow;
        TextView textView = realHolder.noteText;

        typeTextView.setText(AnnotationTypeFormatter.getAnnotationTypeLabel(annotation));

        String previewText = annotation.previewText;
        // An empty or null preview hides the preview view. Its visibility is set again further
        // down, and that later setting is the final one.
        if (TextUtils.isEmpty(previewText)) {
            realHolder.previewText.setVisibility(View.GONE);
        } else {
            realHolder.previewText.setVisibility(View.VISIBLE);
            realHolder.previewText.setText(previewText);
        }

        String text = annotation.note;
        // The note text shows only for note-type annotations whose note is non-null; every other
        // row hides the note view.
        if (AnnotationMapper.isNoteType(annotation) && (text != null)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // pageNumber counts from 0, so it is shown plus one: page 0 reads as page 1 through
        // toc_page_x.
        pageNumberTextView.setText(
                fragment.getResources().getString(
                        R.string.toc_page_x,
                        annotation.pageNumber + 1
                )
        );

        // createdAt is in seconds. Multiplying by 1000L gives milliseconds as a long, which is set
        // against the current time to produce the relative time text.
        addedTimeTextView.setText(
                DateUtils.formatTimeAgo(
                        fragment.getResources(),
                        annotation.createdAt * 1000L,
                        System.currentTimeMillis()
                )
        );

        // Position 0 is the header and position 1 cannot follow a highlight, so neither can be
        // grouped. With grouping disabled, every row shows its first row, and its preview when non-empty.
        if (position > 1 && !fragment.groupingDisabled) {
            TocItem item = (TocItem) ((ArrayList) this.items).get(position);
            // A grouped row hides both its first row and its preview, so only the remaining fields
            // show beneath the rows before it.
            if (item instanceof AnnotationItem && ((AnnotationItem) item).grouped) {
                layoutFirstRow.setVisibility(View.GONE);
                realHolder.previewText.setVisibility(View.GONE);
            } else {
                layoutFirstRow.setVisibility(View.VISIBLE);
                realHolder.previewText.setVisibility(TextUtils.isEmpty(previewText) ? View.GONE : View.VISIBLE);
            }
        } else {
            layoutFirstRow.setVisibility(View.VISIBLE);
            realHolder.previewText.setVisibility(TextUtils.isEmpty(previewText) ? View.GONE : View.VISIBLE);
        }

        ReaderTheme theme = fragment.theme;

        // The note, page number, type and added-time views all use the primary text colour with no
        // second colour.
        TextView descriptions[] = {realHolder.noteText, realHolder.pageNumberText, realHolder.typeText, realHolder.addedTimeText};
        for (TextView t : descriptions) {
            ViewThemeHelper.themeText(t, new ThemeColor(theme.getPrimaryTextArgb()), null);
        }

        // The row background follows the reader theme through a tint list.
        realHolder.itemView.setBackgroundTintList(theme.itemBackground().getColors());

        // A tap on the row hands this adapter and the annotation to ClickHandler2.
        realHolder.itemView.setOnClickListener(new ClickHandler2(3, this, annotation));
    }
}
