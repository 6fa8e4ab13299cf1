/*
 * Shows one content state, such as hidden, loading, offline, empty, or a connection, maintenance
 * or generic error, as a spinner or as an image, title, description and underlined button inflated
 * from a layout. The constructor reads per-state texts and images from XML, and updateContent maps
 * the current state to the views through the getCurrent* switches; setState changes the state and
 * redraws. Each per-state setter stores its value and rebinds only the view it affects, and only
 * while that state is showing. The set*Defaults methods fill values left unset by XML, and
 * attaching or detaching registers or removes the lifecycle listener's network listener.
 */
package component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fullstory.FS;
import com.solvirel.app.reader0.R;

import unnamed.ContentState2;
import unnamed.ContentStateLifecycleListener;
import unnamed.MultiRoleHolder2;
import unnamed.NetworkState;
import unnamed.NetworkListener;

public class ContentStateView extends ConstraintLayout {

    /**
     * Initial value only; the constructor replaces it with the XML attribute value.
     */
    public ContentState2 state = ContentState2.OK_HIDDEN;
    public int offlineImage;
    public String offlineButtonText;
    public String offlineTitle;
    public String offlineDescription;
    public int emptyImage;
    public String emptyButtonText;
    public String emptyTitle;
    public String emptyDescription;
    /**
     * Final because only XML sets the loading values; the loading state shows only the spinner in
     * updateContent, so these are read by the getCurrent* methods but never bound there.
     */
    public final int loadingImage;
    public final String loadingTitle;
    public final String loadingDescription;
    public int errorImage;
    public String errorButtonText;
    public String connectionErrorTitle;
    public String connectionErrorDescription;
    public int connectionErrorImage;
    public String maintenanceErrorTitle;
    public String maintenanceErrorDescription;
    public String genericErrorTitle;
    public String genericErrorDescription;
    /**
     * 0 means XML gave no background, and the constructor then uses the empty-state background
     * color.
     */
    public final int backgroundResource;

    // View references
    public final ProgressBar spinner;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView descriptionView;
    /**
     * The project's own Button from this package, so its clicks pass through that class's helper.
     */
    public final Button button;

    // Lifecycle listener
    public ContentStateLifecycleListener lifecycleListener;

    public ContentStateView(Context context) {
        this(context, null);
    }

    public ContentStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.ContentStateView,
                defStyle,
                0);

        try {
            // The attribute holds an enum ordinal; when the attribute is absent, 0 picks the first
            // ContentState2 constant. The value must lie within values(), or the array index
            // throws.
            state = ContentState2.values()[typedArray.getInt(21, 0)];

            // Numeric indices are positions in R.styleable.ContentStateView and must track
            // that array's order. A missing image resolves to 0, which bindImage hides.
            offlineImage = typedArray.getResourceId(16, 0);
            // Strings left out of XML stay null, which both bindText and the set*Defaults methods
            // treat as unset.
            offlineButtonText = typedArray.getString(14);
            offlineTitle = typedArray.getString(17);
            offlineDescription = typedArray.getString(15);

            emptyImage = typedArray.getResourceId(6, 0);
            emptyButtonText = typedArray.getString(4);
            emptyTitle = typedArray.getString(7);
            emptyDescription = typedArray.getString(5);

            loadingImage = typedArray.getResourceId(19, 0);
            loadingTitle = typedArray.getString(20);
            loadingDescription = typedArray.getString(18);

            // errorImage serves maintenance and generic errors; connectionErrorImage below serves
            // connection errors only.
            errorImage = typedArray.getResourceId(9, 0);
            errorButtonText = typedArray.getString(8);

            connectionErrorTitle = typedArray.getString(2);
            connectionErrorDescription = typedArray.getString(0);
            connectionErrorImage = typedArray.getResourceId(1, 0);

            maintenanceErrorTitle = typedArray.getString(13);
            maintenanceErrorDescription = typedArray.getString(12);

            genericErrorTitle = typedArray.getString(11);
            genericErrorDescription = typedArray.getString(10);

            backgroundResource = typedArray.getResourceId(3, 0);
        } finally {
            typedArray.recycle();
        }

        // Inflated only after every attribute is read and the array is recycled; the view lookups
        // below depend on it.
        LayoutInflater.from(getContext()).inflate(R.layout.content_state_layout, this, true);

        // Set view references
        spinner = findViewById(R.id.textContentStateSpinner);
        imageView = findViewById(R.id.textContentStateImage);
        titleView = findViewById(R.id.textContentStateTitle);
        descriptionView = findViewById(R.id.textContentStateDescription);
        button = findViewById(R.id.buttonContentState);

        // Set defaults
        setBackgroundResource(backgroundResource == 0 ? R.color.emptystate_background_color : backgroundResource);
        // Adds underlining to the button's existing paint flags rather than replacing them.
        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Update content
        updateContent();
    }

    /**
     * Resource id 0 means no image, and the view is hidden instead of being given a resource.
     */
    public static void bindImage(@NonNull ImageView imageView, @DrawableRes int image) {
        if (image == 0) {
            imageView.setVisibility(GONE);
        } else {
            FS.Resources_setImageResource(imageView, image);
            imageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Both null and "" hide the view, so a state without a title, description or button text
     * collapses that slot.
     */
    public static void bindText(@NonNull TextView textView, @Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows or hides all four content views together; updateContent then hides the individual
     * views that have no value.
     */
    private void setTextVisibility(int visibility) {
        titleView.setVisibility(visibility);
        descriptionView.setVisibility(visibility);
        imageView.setVisibility(visibility);
        button.setVisibility(visibility);
    }

    public String getConnectionErrorDescription() {
        return connectionErrorDescription;
    }

    public int getConnectionErrorImage() {
        return connectionErrorImage;
    }

    public String getConnectionErrorTitle() {
        return connectionErrorTitle;
    }

    @Nullable
    public String getCurrentButtonText() {
        // The three error states share one button text; hidden and loading have no button, and the
        // default branch treats any other state like hidden.
        switch (state) {
            case OFFLINE:
                return offlineButtonText;

            case EMPTY:
                return emptyButtonText;

            case CONNECTION_ERROR:
            case MAINTENANCE_ERROR:
            case GENERIC_ERROR:
                return errorButtonText;

            default:
            case OK_HIDDEN:
            case LOADING:
                return null;
        }
    }

    @Nullable
    public String getCurrentDescription() {
        // Every state except hidden has a description, including loading; the default branch
        // returns null for any other state.
        switch (state) {
            case OFFLINE:
                return offlineDescription;

            case EMPTY:
                return emptyDescription;

            case CONNECTION_ERROR:
                return connectionErrorDescription;

            case MAINTENANCE_ERROR:
                return maintenanceErrorDescription;

            case GENERIC_ERROR:
                return genericErrorDescription;

            case LOADING:
                return loadingDescription;

            default:
            case OK_HIDDEN:
                return null;
        }
    }

    @DrawableRes
    public int getCurrentImage() {
        // Connection errors use their own image, while maintenance and generic errors share
        // errorImage; returning 0 hides the image through bindImage.
        switch (state) {
            case OFFLINE:
                return offlineImage;

            case EMPTY:
                return emptyImage;

            case CONNECTION_ERROR:
                return connectionErrorImage;

            case MAINTENANCE_ERROR:
            case GENERIC_ERROR:
                return errorImage;

            case LOADING:
                return loadingImage;

            default:
            case OK_HIDDEN:
                return 0;
        }
    }

    @Nullable
    public String getCurrentTitle() {
        switch (state) {
            case OFFLINE:
                return offlineTitle;

            case EMPTY:
                return emptyTitle;

            case CONNECTION_ERROR:
                return connectionErrorTitle;

            case MAINTENANCE_ERROR:
                return maintenanceErrorTitle;

            case GENERIC_ERROR:
                return genericErrorTitle;

            case LOADING:
                return loadingTitle;

            default:
            case OK_HIDDEN:
                return null;
        }
    }

    /**
     * Exposes the description view so callers can style it; updateContent still controls its text
     * and visibility.
     */
    public TextView getDescriptionTextView() {
        return descriptionView;
    }

    public String getEmptyButtonText() {
        return emptyButtonText;
    }

    public String getEmptyDescription() {
        return emptyDescription;
    }

    public int getEmptyImage() {
        return emptyImage;
    }

    public String getEmptyTitle() {
        return emptyTitle;
    }

    public String getErrorButtonText() {
        return errorButtonText;
    }

    public int getErrorImage() {
        return errorImage;
    }

    public String getGenericErrorDescription() {
        return genericErrorDescription;
    }

    public String getGenericErrorTitle() {
        return genericErrorTitle;
    }

    public String getMaintenanceErrorDescription() {
        return maintenanceErrorDescription;
    }

    public String getMaintenanceErrorTitle() {
        return maintenanceErrorTitle;
    }

    public String getOfflineButtonText() {
        return offlineButtonText;
    }

    public String getOfflineDescription() {
        return offlineDescription;
    }

    public int getOfflineImage() {
        return offlineImage;
    }

    public String getOfflineTitle() {
        return offlineTitle;
    }

    public ContentState2 getState() {
        return state;
    }

    /**
     * Order matters: the content views are made visible first, then each bind call hides the ones
     * whose value is empty. Example: EMPTY with a title and description but no button text shows
     * the image, title and description and hides the button.
     */
    public final void updateContent() {
        if (state == ContentState2.OK_HIDDEN) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // Loading hides the text, image and button and shows only the spinner.
            if (state == ContentState2.LOADING) {
                spinner.setVisibility(VISIBLE);
                setTextVisibility(GONE);
            } else {
                setTextVisibility(VISIBLE);
                spinner.setVisibility(GONE);

                bindText(titleView, getCurrentTitle());
                bindText(descriptionView, getCurrentDescription());
                bindText(button, getCurrentButtonText());
                bindImage(imageView, getCurrentImage());
            }
        }
    }

    /**
     * The network listener is added on attach and removed on detach, keeping registration tied to
     * the window. The listener set with setLifecycleListener names the NetworkListener to register
     * (the first commit read it through a holder shape that no file keeps).
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a listener set before attaching is registered; setLifecycleListener does not
        // register one itself.
        if (lifecycleListener != null) {
            NetworkState.addListener(lifecycleListener.getNetworkListener());
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes whatever getNetworkListener returns now, so the lifecycle listener and its
        // network listener need to stay the same between attach and detach for the removal to
        // match the registration.
        if (lifecycleListener != null) {
            NetworkState.removeListener(lifecycleListener.getNetworkListener());
        }
    }

    /**
     * Fills only values that are still unset: a text is filled when it is null and the resource id
     * is non-zero, and the image when it is 0. Example: with the title given in XML and no
     * description, only the description is loaded from resources.
     */
    public void setConnectionErrorDefaults(@StringRes int title, @StringRes int description, @DrawableRes int image) {
        if (getConnectionErrorTitle() == null && title != 0) {
            setConnectionErrorTitle(getContext().getString(title));
        }
        if (getConnectionErrorDescription() == null && description != 0) {
            setConnectionErrorDescription(getContext().getString(description));
        }
        // The image has no non-zero guard, so passing 0 leaves it 0, which still hides the image.
        if (getConnectionErrorImage() == 0) {
            setConnectionErrorImage(image);
        }
    }

    public void setConnectionErrorDescription(String connectionErrorDescription) {
        this.connectionErrorDescription = connectionErrorDescription;

        // Rebinds only while the connection error is showing; otherwise the new value waits for
        // the next updateContent.
        if (state == ContentState2.CONNECTION_ERROR) {
            bindText(descriptionView, getCurrentDescription());
        }
    }

    public void setConnectionErrorImage(int connectionErrorImage) {
        this.connectionErrorImage = connectionErrorImage;

        if (state == ContentState2.CONNECTION_ERROR) {
            bindImage(imageView, getCurrentImage());
        }
    }

    public void setConnectionErrorTitle(String connectionErrorTitle) {
        this.connectionErrorTitle = connectionErrorTitle;

        if (state == ContentState2.CONNECTION_ERROR) {
            bindText(titleView, getCurrentTitle());
        }
    }

    public void setDescriptionTextColor(@ColorInt int color) {
        descriptionView.setTextColor(color);
    }

    public void setEmptyButtonText(String emptyButtonText) {
        this.emptyButtonText = emptyButtonText;

        if (state == ContentState2.EMPTY) {
            bindText(button, getCurrentButtonText());
        }
    }

    /**
     * Same fill-if-unset rule as setConnectionErrorDefaults, applied to the empty state.
     */
    public void setEmptyDefaults(@StringRes int title, @StringRes int description, @DrawableRes int image) {
        if (getEmptyTitle() == null && title != 0) {
            setEmptyTitle(getContext().getString(title));
        }
        if (getEmptyDescription() == null && description != 0) {
            setEmptyDescription(getContext().getString(description));
        }
        if (getEmptyImage() == 0) {
            setEmptyImage(image);
        }
    }

    public void setEmptyDescription(String emptyDescription) {
        this.emptyDescription = emptyDescription;

        if (state == ContentState2.EMPTY) {
            bindText(descriptionView, getCurrentDescription());
        }
    }

    public void setEmptyImage(int emptyImage) {
        this.emptyImage = emptyImage;

        if (state == ContentState2.EMPTY) {
            bindImage(imageView, getCurrentImage());
        }
    }

    public void setEmptyTitle(String emptyTitle) {
        this.emptyTitle = emptyTitle;

        if (state == ContentState2.EMPTY) {
            bindText(titleView, getCurrentTitle());
        }
    }

    public void setErrorButtonText(String errorButtonText) {
        this.errorButtonText = errorButtonText;

        // One error button text serves all three error states, so any of them triggers a rebind.
        if (state == ContentState2.CONNECTION_ERROR || state == ContentState2.MAINTENANCE_ERROR || state == ContentState2.GENERIC_ERROR) {
            bindText(button, getCurrentButtonText());
        }
    }

    public void setErrorImage(int errorImage) {
        this.errorImage = errorImage;

        // Connection errors have their own image, so only maintenance and generic errors show
        // errorImage.
        if (state == ContentState2.MAINTENANCE_ERROR || state == ContentState2.GENERIC_ERROR) {
            bindImage(imageView, getCurrentImage());
        }
    }

    /**
     * The image set here is errorImage, which maintenance errors share as well.
     */
    public void setGenericErrorDefaults(@StringRes int title, @StringRes int description, @DrawableRes int image) {
        if (getGenericErrorTitle() == null && title != 0) {
            setGenericErrorTitle(getContext().getString(title));
        }
        if (getGenericErrorDescription() == null && description != 0) {
            setGenericErrorDescription(getContext().getString(description));
        }
        if (getErrorImage() == 0) {
            setErrorImage(image);
        }
    }

    public void setGenericErrorDescription(String genericErrorDescription) {
        this.genericErrorDescription = genericErrorDescription;

        if (state == ContentState2.GENERIC_ERROR) {
            bindText(descriptionView, getCurrentDescription());
        }
    }

    public void setGenericErrorTitle(String genericErrorTitle) {
        this.genericErrorTitle = genericErrorTitle;

        if (state == ContentState2.GENERIC_ERROR) {
            bindText(titleView, getCurrentTitle());
        }
    }

    /**
     * Only stores the listener; onAttachedToWindow decides when it takes effect.
     */
    public void setLifecycleListener(ContentStateLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    /**
     * Takes no image because maintenance errors use errorImage, which the generic defaults or
     * setErrorImage set.
     */
    public void setMaintenanceErrorDefaults(@StringRes int title, @StringRes int description) {
        if (getMaintenanceErrorTitle() == null && title != 0) {
            setMaintenanceErrorTitle(getContext().getString(title));
        }
        if (getMaintenanceErrorDescription() == null && description != 0) {
            setMaintenanceErrorDescription(getContext().getString(description));
        }
    }

    public void setMaintenanceErrorDescription(String maintenanceErrorDescription) {
        this.maintenanceErrorDescription = maintenanceErrorDescription;

        if (state == ContentState2.MAINTENANCE_ERROR) {
            bindText(descriptionView, getCurrentDescription());
        }
    }

    public void setMaintenanceErrorTitle(String maintenanceErrorTitle) {
        this.maintenanceErrorTitle = maintenanceErrorTitle;

        if (state == ContentState2.MAINTENANCE_ERROR) {
            bindText(titleView, getCurrentTitle());
        }
    }

    public void setOfflineButtonText(String offlineButtonText) {
        this.offlineButtonText = offlineButtonText;

        if (state == ContentState2.OFFLINE) {
            bindText(button, getCurrentButtonText());
        }
    }

    /**
     * Same fill-if-unset rule as the other default methods, applied to the offline state.
     */
    public void setOfflineDefaults(@StringRes int title, @StringRes int description, @DrawableRes int image) {
        if (getOfflineTitle() == null && title != 0) {
            setOfflineTitle(getContext().getString(title));
        }
        if (getOfflineDescription() == null && description != 0) {
            setOfflineDescription(getContext().getString(description));
        }
        if (getOfflineImage() == 0) {
            setOfflineImage(image);
        }
    }

    public void setOfflineDescription(String offlineDescription) {
        this.offlineDescription = offlineDescription;

        if (state == ContentState2.OFFLINE) {
            bindText(descriptionView, getCurrentDescription());
        }
    }

    public void setOfflineImage(int offlineImage) {
        this.offlineImage = offlineImage;

        if (state == ContentState2.OFFLINE) {
            bindImage(imageView, getCurrentImage());
        }
    }

    public void setOfflineTitle(String offlineTitle) {
        this.offlineTitle = offlineTitle;

        if (state == ContentState2.OFFLINE) {
            bindText(titleView, getCurrentTitle());
        }
    }

    /**
     * The listener goes to the inner Button, which routes it through its own helper.
     */
    public void setOnButtonClickListener(OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    /**
     * Assigning the field without this call would leave the views showing the old state.
     */
    public void setState(ContentState2 state) {
        this.state = state;
        updateContent();
    }

    /** Shows the empty state (its image, title, description and button) when show is true, else hides the view. */
    public void showEmptyState(Boolean show) {
        // A null Boolean counts as false and hides the view.
        setState(Boolean.TRUE.equals(show) ? ContentState2.EMPTY : ContentState2.OK_HIDDEN);
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }
}
