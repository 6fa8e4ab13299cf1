/*
 * Renders an article document as a card: create inflates the layout and caches the child views,
 * then setDocument fills the metadata row, title and subtitle and, after a layout pass, picks one
 * of three image layouts. A regular image gets the rectangle layout; failing that, a square image
 * gets the square layout; otherwise the card shows text only. The image layouts wait for another
 * layout pass so the image view's measured size can go into the cropped image URL. Each layout
 * also sets how many lines the title and subtitle share. The library button and its state come
 * from DocumentCardView through the super calls.
 */
package com.solvirel.app.ui.documentcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ThumbnailView;
import com.solvirel.app.util.ImageUrlBuilder;
import com.solvirel.app.util.ViewUtils;

public class ArticleCardView extends DocumentCardView {

    private TextView publisherName;
    private ImageView publisherIcon;
    private TextView publishedDate;
    private TextView readingTime;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView rectangleImage;
    private ImageView squareImage;
    private View metadataView;
    private View rectangleImageContainer;

    /**
     * Fixed pixel height asked for rectangle images; only the width comes from the laid-out view.
     * The initializer runs after the CardView constructor, so getResources is available here.
     */
    private final int imageHeight = getResources().getDimensionPixelSize(R.dimen.article_image_height);

    /**
     * The constructors do not inflate anything, so the view fields stay null until inflateLayout
     * runs; setDocument depends on this factory (or an explicit inflateLayout call) having run
     * first.
     */
    public static ArticleCardView create(Context context) {
        ArticleCardView cardView = new ArticleCardView(context);
        cardView.inflateLayout(R.layout.article_card);

        return cardView;
    }

    public ArticleCardView(Context context) {
        this(context, null);
    }

    public ArticleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDocument(final Document document) {
        super.setDocument(document);

        // The binder instance is not kept; only its construction is used, to fill the metadata
        // views for this document.
        new ArticleMetadataBinder(metadataView,
                publisherIcon,
                publisherName,
                publishedDate,
                readingTime,
                getContext(),
                document);

        // If setDocument is called again on the same card, this blanks the previous document's
        // pictures until the new asynchronous load delivers a bitmap.
        rectangleImage.setImageResource(0);
        squareImage.setImageResource(0);

        titleText.setText(document.getTitle());

        subtitleText.setText(document.getShortDescription());

        // The layout choice waits for layout because setupTitleSubtitleLines reads getLineCount,
        // which only reflects wrapped text once the title has been laid out.
        ViewUtils.runOnLayout(this, false, new ViewUtils.OnLayoutListener() {
            @Override
            public void onLayout(View v, int width, int height) {
                if (document.hasRegularImage()) {
                    showRegularImageLayout();
                } else if (document.hasSquareImage()) {
                    showSquareImageLayout();
                } else {
                    showDefaultImageLayout();
                }
            }
        });
    }

    @Override
    public ThumbnailView getThumbnail() {
        // Article cards have no ThumbnailView, so callers of this Card method get null here.
        return null;
    }

    /**
     * The super call runs first so the card styling and the library button lookup happen before
     * the article-specific views are cached.
     */
    @Override
    protected void inflateLayout(int layoutRes) {
        super.inflateLayout(layoutRes);

        metadataView = findViewById(R.id.articleMetadata);
        publisherName = (TextView) findViewById(R.id.articlePublisherName);
        publisherIcon = (ImageView) findViewById(R.id.articlePublisherIcon);
        publishedDate = (TextView) findViewById(R.id.articlePublishedDate);
        readingTime = (TextView) findViewById(R.id.articleReadingTime);

        titleText = (TextView) findViewById(R.id.articleTitle);
        subtitleText = (TextView) findViewById(R.id.articleSubtitle);

        squareImage = (ImageView) findViewById(R.id.articleSquareImage);

        rectangleImage = (ImageView) findViewById(R.id.articleRectangleImage);
        rectangleImageContainer = findViewById(R.id.articleRectangleImageContainer);
    }

    /**
     * Shows the wide image above the text and hides the square one; title and subtitle then share
     * two lines.
     */
    private void showRegularImageLayout() {
        rectangleImageContainer.setVisibility(View.VISIBLE);
        squareImage.setVisibility(View.GONE);

        titleText.setMinLines(1);

        // Show the subtitle if there is space for at least one line
        setupTitleSubtitleLines(2);

        // Wait for layout so the image view's width is known before requesting the image
        ViewUtils.runOnLayout(rectangleImage, false, new ViewUtils.OnLayoutListener() {
            @Override
            public void onLayout(View v, int width, int height) {
                // The request uses the view's laid-out width, so a 320 px wide view asks for a 320
                // x imageHeight cropped image.
                loadCroppedImage(rectangleImage, rectangleImage.getWidth(), imageHeight);
            }
        });
    }

    /**
     * The subtitle is hidden up front, but setupTitleSubtitleLines(6) inside the callback shows it
     * again if the title leaves room. For example, a title wrapping to 2 lines leaves the subtitle
     * 4 lines.
     */
    private void showSquareImageLayout() {
        squareImage.setVisibility(View.VISIBLE);
        rectangleImageContainer.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        // Wait for layout so the image view's size is known before requesting the image
        ViewUtils.runOnLayout(squareImage, false, new ViewUtils.OnLayoutListener() {
            @Override
            public void onLayout(View v, int width, int height) {
                loadCroppedImage(squareImage, squareImage.getWidth(), squareImage.getHeight());
                setupTitleSubtitleLines(6);
            }
        });
    }

    /**
     * No image view is shown. The six-line split runs at once because this method is already
     * called from a layout callback.
     */
    private void showDefaultImageLayout() {
        subtitleText.setVisibility(View.GONE);
        rectangleImageContainer.setVisibility(View.GONE);
        squareImage.setVisibility(View.GONE);
        setupTitleSubtitleLines(6);
    }

    /**
     * Caps the title at maxLines and gives the rest to the subtitle. With maxLines 2, a one-line
     * title leaves the subtitle 1 line; a title of 2 or more lines gives 0 or less, so the
     * subtitle is hidden.
     */
    private void setupTitleSubtitleLines(int maxLines) {
        titleText.setMaxLines(maxLines);
        int lines = maxLines - titleText.getLineCount();
        if (lines > 0) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setLines(lines);
        } else {
            // otherwise hide subtitle
            subtitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the URL from the document's server id and the pixel size, then loads it through
     * Picasso into a Target that sets the bitmap on the given view.
     */
    private void loadCroppedImage(final ImageView imageView, int width, int height){
        final String imageUrl = ImageUrlBuilder.buildUrl(document.getServerId(), width, height, ImageUrlBuilder.ImageType.CROPPED);

        // Prepare and failure callbacks do nothing, so on failure the view keeps the empty image
        // set in setDocument.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) { }
        };
        // Picasso keeps only a weak reference to a Target, so storing it as the view's tag holds
        // it until the bitmap arrives. Setting a new tag releases the previous target.
        imageView.setTag(target);
        Picasso.get()
                .load(imageUrl)
                .into(target);
    }
}
