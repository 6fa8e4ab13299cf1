/*
 * Builds a contributor badge entirely in code: a square container holding an initials label under
 * a round profile image, a name view inflated from a layout, and an all-caps subtitle. The
 * android:orientation attribute chooses between a centred vertical stack and a row with the text
 * to the right of the image. setupValuesWithUser then fills the views from a ContributionLegacy: a
 * colour background that ImageLoading.loadImage receives along with the picture URL, the name, the
 * contribution label and the initials when present.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.app.reader0.R;

import androidx.core.content.ContextCompat;
import unnamed.DocumentUtils;
import unnamed.ImageLoading;
import unnamed.ImageSizing;
import unnamed.ImageUrls;

public class ContributorProfile extends RelativeLayout {

    /**
     * Static, so every instance rewrites it in setupViews and all instances share one value, which
     * setupValuesWithUser reads as the requested image size.
     */
    public static int imageSize;
    public RelativeLayout imageContainer;
    public RoundedImageView profileImage;
    public component.TextView initialsView;
    public component.TextView subtitleView;
    public TextView nameView;
    /**
     * False gives the centred vertical stack; it is set from attributes before any child view is
     * built.
     */
    public boolean horizontalLayout = false;
    public int padding;

    /**
     * One is picked at random when the user has no background colour of their own.
     */
    public static final String[] fallbackColors = {
        "#135987",
        "#1a7bba",
        "#6AC6E2",
        "#EF9E66",
        "#A84A73",
    };
    
    public ContributorProfile(Context context) {
        super(context);
        setupViews(null);
    }
    
    public ContributorProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(attrs);
    }
    
    public ContributorProfile(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(attrs);
    }
    
    /**
     * Reads android:orientation, where 1 is vertical; a missing attribute also yields 1, so only
     * another value such as 0 (horizontal) selects the row layout. A null attrs, as from the
     * one-argument constructor, keeps the vertical layout.
     */
    private void setupAttributes(AttributeSet attrs) {
        if (attrs != null) {
            int[] set = { android.R.attr.orientation };
            TypedArray ta = getContext().obtainStyledAttributes(attrs, set);
            horizontalLayout = (ta.getInt(0, 1) != 1); // 1 is vertical
            ta.recycle();
        }
    }
    
    private void setupViews(AttributeSet attrs)  {
        imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.book_page_profile_image_size);
        padding = (int)getResources().getDimension(R.dimen.contributor_padding);

        // Must run before the children are built, since each child's layout rules depend on
        // horizontalLayout.
        setupAttributes(attrs);
        
        imageContainer = new RelativeLayout(getContext());
        // This id anchors the RIGHT_OF and BELOW rules of the name and subtitle views.
        imageContainer.setId(R.id.roundedImageView);
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        if(!horizontalLayout) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        imageContainer.setLayoutParams(layoutParams);
        addView(imageContainer);

        initialsView = new component.TextView(getContext());
        initialsView.setTextStyle(R.style.Component_TextView_Header2);
        initialsView.setGravity(Gravity.CENTER);

        layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        if(!horizontalLayout) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        initialsView.setLayoutParams(layoutParams);
        initialsView.setTextColor(getResources().getColor(R.color.spl_color_mobile_text_light));

        // The initials go in before the image, so the image is drawn on top of them.
        imageContainer.addView(initialsView);

        profileImage = new RoundedImageView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        if(!horizontalLayout) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        profileImage.setLayoutParams(layoutParams);
        profileImage.setScaleType(ImageView.ScaleType.CENTER);
        // A corner radius of half the side length turns the square image into a circle.
        profileImage.setCornerRadius(imageSize / 2);
        
        imageContainer.addView(profileImage);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The parent is passed only to produce layout params; with attachToRoot false the view is
        // added later by addView.
        nameView = (TextView)inflater.inflate(R.layout.book_page_contributor_name, this, false);
        final int contributorNameWidthCentered = (int)getResources().getDimension(R.dimen.contributor_name_width_centered);
        if(horizontalLayout) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.roundedImageView);
            // In the row layout the name gets a left gap of padding and a top gap of half of it;
            // in the stack it gets only a top gap.
            nameView.setPadding(padding, padding/2, 0, 0);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(contributorNameWidthCentered, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.roundedImageView);
            nameView.setGravity(Gravity.CENTER);
            nameView.setPadding(0, padding, 0, 0);
        }
        nameView.setLayoutParams(layoutParams);
        nameView.setId(R.id.name);
        addView(nameView);

        subtitleView = new component.TextView(getContext());
        subtitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.spl_color_mobile_text_tertiary));
        subtitleView.setTextStyle(R.style.Component_TextView_SubCopy);
        subtitleView.setAllCaps(true);

        if(horizontalLayout) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.roundedImageView);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.name);
            subtitleView.setPadding(padding, 0, 0, 0);
        } else {
            // Same width as the name in the stacked layout, so both wrap and centre alike.
            layoutParams = new RelativeLayout.LayoutParams((int)getContext().getResources().getDimension(R.dimen.contributor_name_width_centered), LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.name);
            subtitleView.setGravity(Gravity.CENTER);
        }
        subtitleView.setLayoutParams(layoutParams);
        subtitleView.setId(R.id.title);
        addView(subtitleView);

        if(!horizontalLayout) {
            // Only the stacked layout gets bottom padding.
            setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.spacing_medium));
        }
    }
    
    public void setupValuesWithUser(ContributionLegacy contribution) {
        GradientDrawable gd = new GradientDrawable();
        // The radius is the full image size, twice the radius used for profileImage.
        gd.setCornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.book_page_profile_image_size));
        if(contribution.getUser().getDefaultBackgroundColor() != null) {
            gd.setColor(Color.parseColor(contribution.getUser().getDefaultBackgroundColor()));
        } else {
            // Math.random() lies in [0, 1), so the index runs 0 to 4 for the five colours and
            // never reaches the array length; the pick can differ on each call for the same user.
            int colorIndex = (int) (Math.random() * fallbackColors.length);
            gd.setColor(Color.parseColor(fallbackColors[colorIndex]));
        }
        // Requests a picture of imageSize by imageSize, cropped north, for the contributor's user
        // id and image server type.
        String url = ImageUrls.imageUrl(
                contribution.getUserId(),
                ContributorProfile.imageSize,
                ContributorProfile.imageSize,
                ImageSizing.CROPPED_NORTH,
                contribution.getUser().getImageServerTypeName());
        // 28 selects which trailing arguments take their default values
        ImageLoading.loadImage(profileImage, url, gd);
        nameView.setText(contribution.getUser().getName());
        subtitleView.setText(DocumentUtils.getContributorLabel(contribution.getContributionType()));
        // Without profile image text the initials view keeps whatever text it already had.
        if(contribution.getUser().getProfileImageText() != null) {
            initialsView.setText(contribution.getUser().getProfileImageText());
        }
    }

}
