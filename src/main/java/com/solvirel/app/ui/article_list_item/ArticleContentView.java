/*
 * A RelativeLayout that shows one Document as an article row: title, formatted description, an
 * optional image, and a metadata sub-view. Construction reads a style flag, builds the metadata
 * view from it, inflates the layout, binds the annotated fields, then inserts the metadata view
 * into its container. setDocument may be called again on the same instance to show another
 * document.
 */
package com.solvirel.app.ui.article_list_item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.res.AttrStyleables;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.app.util.DescriptionFormatter;
import com.solvirel.app.util.ImageUrlBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import data.api.models.document.Document;

public class ArticleContentView extends RelativeLayout {
  @BindView(R.id.listItemButton)
  public ImageView listItemButton;
  @BindView(R.id.articleItemTitle)
  public TextView articleItemTitle;
  @BindView(R.id.articleItemDescription)
  public TextView articleItemDescription;
  @BindView(R.id.articleItemImage)
  public ImageView articleItemImage;
  @BindView(R.id.saveForLaterIv)
  public SaveIcon saveIcon;
  @BindView(R.id.articleMetadataInjectContainer)
  ViewGroup articleMetadataInjectContainer;
  public ArticleMetadataView metadataView;

  /**
   * Read from index 0 of the styleable. It defaults to 1 when unset and is passed to
   * ArticleMetadataView.create.
   */
  private int metadataStyle;


  public ArticleContentView(Context context) {
    super(context);
    initViews(null, 0);
  }

  public ArticleContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(attrs, 0);
  }

  public ArticleContentView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(attrs, defStyle);
  }

  /**
   * attrs is null when the one-argument constructor is used. The value then comes only from
   * defStyle or the theme.
   */
  private void readStyleAttributes(AttributeSet attrs, int defStyle) {
    final TypedArray a = getContext().getTheme().obtainStyledAttributes(
        attrs,
        AttrStyleables.ArticleMetadataView,
        defStyle, 0);

    try {
      metadataStyle = a.getInt(0, 1);
    } finally {
      // Recycling in finally returns the TypedArray even if getInt throws.
      a.recycle();
    }
  }

  public void setDocument(Document document) {
    metadataView.setDocument(document);

    articleItemTitle.setText(document.getTitle());

    DescriptionFormatter.bindDescription(articleItemTitle, articleItemDescription, document.getShortDescription(),
        4, this);

    // Height is passed before width. The URL is built even when the document has no image, but it
    // is used only in the branch below.
    String imageUrl = ImageUrlBuilder.buildImageUrl(getResources().getDimensionPixelSize(R.dimen.article_list_image_height), getResources().getDimensionPixelSize(R.dimen.article_list_image_width), document);

    // Picasso loads asynchronously, so the image keeps its earlier visibility until onSuccess or
    // onError runs. Without any image, it is hidden at once.
    if (document.hasSquareImage() || document.hasRegularImage()) {
      Picasso picasso = Picasso.get();
      picasso.load(imageUrl)
          .into(articleItemImage, new Callback() {
            @Override
            public void onSuccess() {
              setImageVisible(true);
            }

            @Override
            public void onError(Exception e) {
              setImageVisible(false);
            }
          });
    } else {
      setImageVisible(false);
    }
  }

  /**
   * GONE rather than INVISIBLE, so the hidden image takes no space and the RelativeLayout lays out
   * its siblings without it.
   */
  private void setImageVisible(boolean visible) {
    if (visible) {
      articleItemImage.setVisibility(VISIBLE);
    } else {
      articleItemImage.setVisibility(GONE);
    }
  }

  /**
   * The order is required. metadataStyle must be read before create uses it. Inflation must come
   * before binding so the ids exist. Binding must come before addView, because
   * articleMetadataInjectContainer is null until it is bound.
   */
  private void initViews(AttributeSet attrs, int defStyle) {
    readStyleAttributes(attrs, defStyle);

    metadataView = ArticleMetadataView.create(getContext(), metadataStyle);

    LayoutInflater.from(getContext())
        .inflate(R.layout.article_content_view, this, true);
    ButterKnife.bind(this);

    articleMetadataInjectContainer.addView(metadataView);
  }
}
