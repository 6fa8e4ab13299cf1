package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import component.SolvirelImageView;

import unnamed.FeedModuleType;
import androidx.core.content.ContextCompat;
import unnamed.DeferredAction;
import unnamed.DocumentDownloader;
import unnamed.AppUtils;
import unnamed.DocumentMapper;
import unnamed.DownloaderSubclass;
import unnamed.ResourceUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ClickDispatcher;
import unnamed.MultiCallback;
import unnamed.MultiRoleHelper;
import unnamed.SaveStateView;
import unnamed.UserManager2;
import unnamed.StaticToaster;
import unnamed.SwitchRunnable2;
import unnamed.ThemeAttrIds;

/**
 * Shows whether a document is saved in the library and toggles it on click. Every use of
 * `presenter` reads it as the DocumentDownloader that setDocument and SaveIconWithText give it.
 */
public class SaveIcon extends SolvirelImageView implements SaveStateView {
    public DocumentDownloader presenter;
    public final int inLibraryColorResId;
    public final int notInLibraryColorResId;
    public final int saveOffIconResId;
    public final int saveOnIconResId;
    public boolean confirmUnsave = false;
    /** Read by DeferredAction before it binds a library state, so the class is initialized first. */
    public static int initMarker;
    /** Read by MultiCallback's save menu callback before it acts (a class-initialization read). */
    public static int DEFAULT_FLAGS;

    public SaveIcon(Context context) {
        this(context, null);
    }

    public SaveIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaveIcon(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        // Attributes are read by position in R.styleable.SaveIcon, so these indices must
        // follow that array's order. A colour id of -1 means unset and falls back to a default
        // colour in setIsInLibraryIcon.
        TypedArray themeAttributes = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.SaveIcon, defStyleAttrs, 0);
        try {
            inLibraryColorResId = themeAttributes.getResourceId(3,
                    -1);
            notInLibraryColorResId = themeAttributes.getResourceId(1,
                    -1);
            saveOffIconResId = themeAttributes.getResourceId(2,
                    R.drawable.save_off_24);
            saveOnIconResId = themeAttributes.getResourceId(4,
                    R.drawable.save_on_24);
            confirmUnsave = themeAttributes.getBoolean(0,
                    confirmUnsave);
        } finally {
            themeAttributes.recycle();
        }
    }

    /**
     * The downloader's isCancelled flag (set while it is registered) keeps the downloader from being registered on the event bus twice
     * across repeated attach calls.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerPresenter();
    }

    /**
     * Mirrors onAttachedToWindow: it unregisters only what was registered, so detaching twice is
     * harmless.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterPresenter();
    }

    private void registerPresenter() {
        if (presenter != null) {
            DocumentDownloader downloader = presenter;
            if (!downloader.isCancelled()) {
                EventBus.getDefault().register(downloader);
                downloader.setCancelled(true);
            }
        }
    }

    private void unregisterPresenter() {
        if (presenter != null) {
            DocumentDownloader downloader = presenter;
            if (downloader.isCancelled()) {
                EventBus.getDefault().unregister(downloader);
                downloader.setCancelled(false);
            }
        }
    }

    /**
     * While attached, the previous presenter leaves the event bus and this one joins it here;
     * otherwise onAttachedToWindow registers it. The icon is shown only
     * if the document is available for the current session's PMP state, is already in the library,
     * or the downloader is a DownloaderSubclass. Otherwise the view is GONE and no click listener
     * is set.
     */
    public void setPresenter(DocumentDownloader presenter) {
        unregisterPresenter();
        this.presenter = presenter;
        DocumentDownloader downloader = (DocumentDownloader) presenter;
        if (isAttachedToWindow()) {
            registerPresenter();
        }

        if (downloader.getDocument().isAvailable(UserManager2.instance.isPmp())
                || downloader.getDocument().isInLibrary()
                || downloader instanceof DownloaderSubclass) {

            // Shows the document's cached library state at once, before the asynchronous state
            // request below answers.
            setIsInLibraryIcon(((DocumentDownloader) presenter).getDocument().isInLibrary());
            setVisibility(View.VISIBLE);

            downloader.getDownloadManagerHelper().loadDocumentState(downloader.getDocument(), new MultiCallback(4, downloader));
            post(new SwitchRunnable2(12, this));

            setOnClickListener();

        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh downloader on every call, carrying the current confirmUnsave value.
     */
    public void setDocument(final Document document, FeedModuleType carouselSource) {
        setPresenter(new DocumentDownloader(document, carouselSource, getContext(), confirmUnsave, this));
    }

    public boolean getConfirmUnsave() {
        return confirmUnsave;
    }

    /**
     * Also pushes the value into an existing presenter. Without this, the setting would reach only
     * downloaders created later.
     */
    public void setConfirmUnsave(boolean confirmUnsave) {
        this.confirmUnsave = confirmUnsave;

        if (presenter != null) {
            presenter.setForceDownload(confirmUnsave);
        }
    }

    public void setOnClickListener() {
        setOnClickListener(new ClickDispatcher(11, this));
    }

    /**
     * Defers the change to the view's message queue instead of applying it immediately.
     */
    @Override
    public final void setSaved(boolean isInLibrary) {
        post(new DeferredAction(this, isInLibrary, 0));
    }

    /**
     * Requires a presenter, because the content description is formatted with the document's
     * title.
     */
    public final void bindLibraryState(boolean isInLibrary) {
        final int contentDescription = isInLibrary
                ? R.string.remove_from_saved_content_description
                : R.string.add_to_saved_content_description;

        setContentDescription(getResources().getString(contentDescription, presenter.getDocument().getTitle()));
        setIsInLibraryIcon(isInLibrary);
        setVisibility(View.VISIBLE);
    }

    @Override
    public final void setSaveIconState(boolean isInLibrary) {
        final int message = isInLibrary
                ? R.string.mylibrary_saved
                : R.string.removed_from_library;

        StaticToaster.showToastFromResource(message, Toast.LENGTH_SHORT);
    }

    /**
     * With a colour id of -1, the default colour resource for that state is used. When the view is
     * disabled, only the tint helper is set to the disabled colour and the drawable itself is not
     * tinted.
     */
    public void setIsInLibraryIcon(boolean isInLibrary) {
        final int iconRes = isInLibrary ? saveOnIconResId : saveOffIconResId;

        setImageDrawable(ResourceUtils.getResourceDrawable(getContext(), iconRes));

        if (isEnabled()) {
            int effectiveColorResId;

            if (isInLibrary) {
                if (inLibraryColorResId == -1) {
                    effectiveColorResId = R.color.spl_pressable_icon_color;
                } else {
                    effectiveColorResId = inLibraryColorResId;

                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), effectiveColorResId);

                    if (tintColors != colorStateList) {
                        setTintColorRes(effectiveColorResId);
                    }
                }

            } else {
                if (notInLibraryColorResId == -1) {
                    effectiveColorResId = R.color.spl_color_mobile_icon_default;
                } else {
                    effectiveColorResId = notInLibraryColorResId;

                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), effectiveColorResId);

                    if (tintColors != colorStateList) {
                        setTintColorRes(effectiveColorResId);
                    }
                }

            }

            final int color = ContextCompat.getColor(getContext(), effectiveColorResId);

            setImageDrawable(AppUtils.tintDrawable(getDrawable(), color));
            refreshDrawableState();
        } else {
            setTintColorRes(R.color.spl_color_mobile_icon_disabled);
        }
    }
}
