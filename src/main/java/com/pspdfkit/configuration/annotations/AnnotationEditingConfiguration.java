package com.pspdfkit.configuration.annotations;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcelable;
import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration class for annotation and object selection options.
 */
public abstract class AnnotationEditingConfiguration implements Parcelable {

    /**
     * Defaults to true in the Builder, and the Builder's value is passed through unchanged.
     */
    public abstract boolean isAnnotationEditingEnabled();

    /**
     * Never null. The Builder replaces a null list with an empty one, the implementation rejects
     * null, and the Builder's default is an empty list.
     */
    @NonNull
    public abstract List<AnnotationType> getEditableAnnotationTypes();

    /**
     * Never null, for the same reasons as getEditableAnnotationTypes(). The Builder's default is
     * an empty list.
     */
    @NonNull
    public abstract List<AnnotationTool> getEnabledAnnotationTools();

    /** Gets the default creator/author name of annotations created by this user. */
    @Nullable
    public abstract String getDefaultCreatorName();

    /** Gets the border color of the annotation selection view. */
    @ColorInt
    public abstract int getSelectionBorderColor();

    /** Gets the color of the scale handles on the annotation selection view. */
    @ColorInt
    public abstract int getSelectionScaleHandleColor();

    /** Gets the color of the edit handles on the annotation selection view. */
    @ColorInt
    public abstract int getSelectionEditHandleColor();

    /** Gets the border width of the annotation selection view. */
    @Dimension
    public abstract int getSelectionBorderWidth();

    /** Gets the padding of the annotation selection view. */
    @Dimension
    public abstract int getSelectionPadding();

    /** Gets if resize of annotations is enabled. */
    public abstract boolean getSelectionResizeEnabled();

    /** Gets if guidelines are enabled. */
    public abstract boolean getGuideLinesEnabled();

    /** Gets the width of guidelines in pixels. */
    @Dimension
    public abstract int getGuideLineWidth();

    /** Gets the color of guidelines. */
    @ColorInt
    public abstract int getGuideLineColor();

    /** Gets the snap allowance of guidelines. */
    @Dimension
    public abstract float getGuideSnapAllowance();

    /**
     * Pixel value that the Builder reads from the theme. The Builder constructor names the
     * fallback resource used when the theme does not set it.
     */
    @Dimension
    public abstract int getGuideLineIncrease();

    /**
     * Never null. The implementation returns a new copy on each call, so writing into the returned
     * array leaves the configuration unchanged. The Builder's default is {5f, 20f}.
     */
    @NonNull
    public abstract float[] getGuideLineIntervals();

    /** Returns whether the Annotation Inspector is enabled for the user. */
    public abstract boolean isAnnotationInspectorEnabled();

    /** Returns whether signature saving is enabled. */
    public abstract boolean isSignatureSavingEnabled();

    /** Returns whether the customer signature feature is enabled. */
    public abstract boolean isCustomerSignatureFeatureEnabled();

    /** Builder class for the {@link AnnotationEditingConfiguration} object. */
    public static class Builder {
        /**
         * These defaults do not depend on the theme. Both lists start empty, not null, so build()
         * never passes null for them.
         */
        private boolean annotationEditingEnabled = true;
        private List<AnnotationType> editableAnnotationTypes = new ArrayList<>();
        private List<AnnotationTool> enabledAnnotationTools = new ArrayList<>();
        private String defaultCreatorName = null;

        private boolean selectionResizeEnabled = true;
        private boolean guideLinesEnabled = true;
        private float guideSnapAllowance = 30f;
        /**
         * The builder keeps whatever array setGuideLineIntervals receives, by reference and
         * without copying it.
         */
        private float[] guideLineIntervals = {5f, 20f};
        private boolean annotationInspectorEnabled = true;
        private boolean signatureSavingEnabled = true;
        private boolean customerSignatureFeatureEnabled = true;

        /**
         * These fields have no initializer. The constructor always fills every one of them, from
         * the theme or from a fallback resource.
         */
        private @ColorInt int selectionBorderColor;
        private @Dimension int selectionBorderWidth;
        private @ColorInt int selectionScaleHandleColor;
        private @ColorInt int selectionEditHandleColor;
        private @Dimension int selectionPadding;
        private @Dimension int guideLineWidth;
        private @ColorInt int guideLineColor;
        private @Dimension int guideLineIncrease;

        /**
         * Creates a new builder and initializes it with the default values.
         *
         * @param context An instance of {@link Context} to be used to retrieve the default values.
         */
        public Builder(@NonNull Context context) {
            final Resources resources = context.getResources();
            // No AttributeSet is passed, so values come from the style named by the theme's
            // pspdf__annotationSelectionStyle attribute, or from the pspdf__AnnotationSelection
            // style when the theme does not set that attribute.
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__AnnotationSelection,
                    R.attr.pspdf__annotationSelectionStyle, R.style.pspdf__AnnotationSelection);

            // Each read has its own fallback resource, which is used when the resolved style lacks
            // that attribute.
            selectionBorderColor = styledAttributes.getColor(R.styleable.pspdf__AnnotationSelection_pspdf__borderColor,
                    ContextCompat.getColor(context, R.color.pspdf__annotation_selection_border));
            // getDimensionPixelSize rounds and turns any nonzero size into at least 1 px.
            // getDimensionPixelOffset, used for the padding, truncates instead.
            selectionBorderWidth = styledAttributes.getDimensionPixelSize(R.styleable.pspdf__AnnotationSelection_pspdf__borderWidth,
                    resources.getDimensionPixelSize(R.dimen.pspdf__annotation_selection_border_width));
            selectionScaleHandleColor = styledAttributes.getColor(R.styleable.pspdf__AnnotationSelection_pspdf__scaleHandleColor,
                    ContextCompat.getColor(context, R.color.pspdf__annotation_selection_scalehandle));
            selectionEditHandleColor = styledAttributes.getColor(R.styleable.pspdf__AnnotationSelection_pspdf__editHandleColor,
                    ContextCompat.getColor(context, R.color.pspdf__annotation_selection_edithandle));
            selectionPadding = styledAttributes.getDimensionPixelOffset(R.styleable.pspdf__AnnotationSelection_pspdf__padding,
                    resources.getDimensionPixelOffset(R.dimen.pspdf__annotation_selection_padding));
            guideLineWidth = styledAttributes.getDimensionPixelSize(R.styleable.pspdf__AnnotationSelection_pspdf__guideLineWidth,
                    resources.getDimensionPixelSize(R.dimen.pspdf__annotation_selection_guide_line_width));
            guideLineColor = styledAttributes.getColor(R.styleable.pspdf__AnnotationSelection_pspdf__guideLineColor,
                    ContextCompat.getColor(context, R.color.pspdf__annotation_selection_guide_line_color));
            guideLineIncrease = styledAttributes.getDimensionPixelSize(R.styleable.pspdf__AnnotationSelection_pspdf__guideLineIncrease,
                    resources.getDimensionPixelSize(R.dimen.pspdf__annotation_selection_guide_line_increase));

            // Recycle only after the last read, because the TypedArray must not be used
            // afterwards.
            styledAttributes.recycle();
        }

        /** Disables editing of annotations. */
        @NonNull
        public Builder disableAnnotationEditing() {
            annotationEditingEnabled = false;
            return this;
        }

        /**
         * Enables editing of annotations.
         */
        @NonNull
        public Builder enableAnnotationEditing() {
            annotationEditingEnabled = true;
            return this;
        }

        /**
         * Sets the list of {@link com.pspdfkit.annotations.AnnotationType} the user is allowed to edit.
         *
         * @param editableAnnotationTypes The list of editable annotation types. If <code>null</code> value is provided
         *                                empty list is used.
         */
        @NonNull
        public Builder editableAnnotationTypes(@Nullable List<AnnotationType> editableAnnotationTypes) {
            // A null list becomes a new empty list. Any other list is kept as given, not copied,
            // so later changes by the caller show up in every configuration built from this
            // builder.
            if (editableAnnotationTypes == null) {
                this.editableAnnotationTypes = new ArrayList<>();
            } else {
                this.editableAnnotationTypes = editableAnnotationTypes;
            }
            return this;
        }

        /**
         * Sets the list of {@link AnnotationTool} the user is allowed to create.
         *
         * @param enabledAnnotationTools The list of enabled annotation tools. If <code>null</code> value is provided
         *                               empty list is used.
         */
        @NonNull
        public Builder enabledAnnotationTools(@Nullable List<AnnotationTool> enabledAnnotationTools) {
            // A null list becomes a new empty list. Any other list is stored by reference, so
            // later changes by the caller show through.
            if (enabledAnnotationTools == null) {
                this.enabledAnnotationTools = new ArrayList<>();
            } else {
                this.enabledAnnotationTools = enabledAnnotationTools;
            }
            return this;
        }

        /**
         * Sets the default creator/author name of annotations created by this user.
         *
         * @param creatorName The creator name. May be <code>null</code> in which case no creator name is set.
         */
        @NonNull
        public Builder defaultAnnotationCreator(@Nullable String creatorName) {
            this.defaultCreatorName = creatorName;
            return this;
        }

        /**
         * Sets the color of the annotation selection view border.
         *
         * @see #setSelectionBorderWidth(int)
         */
        @NonNull
        public Builder setSelectionBorderColor(@ColorInt int selectionBorderColor) {
            this.selectionBorderColor = selectionBorderColor;
            return this;
        }

        /**
         * Sets the width of the annotation selection view border.
         *
         * @see #setSelectionBorderColor(int)
         */
        @NonNull
        public Builder setSelectionBorderWidth(@Dimension int selectionBorderWidth) {
            this.selectionBorderWidth = selectionBorderWidth;
            return this;
        }

        /**
         * Sets the color of the scale handles on the annotation selection view.
         *
         * @see #setSelectionEditHandleColor(int)
         */
        @NonNull
        public Builder setSelectionScaleHandleColor(@ColorInt int selectionScaleHandleColor) {
            this.selectionScaleHandleColor = selectionScaleHandleColor;
            return this;
        }

        /**
         * Sets the color of the edit handles on the annotation selection view.
         *
         * @see #setSelectionScaleHandleColor(int)
         */
        @NonNull
        public Builder setSelectionEditHandleColor(@ColorInt int selectionEditHandleColor) {
            this.selectionEditHandleColor = selectionEditHandleColor;
            return this;
        }

        /**
         * Sets the padding of the annotation selection view.
         *
         * @see #setSelectionBorderColor(int)
         * @see #setSelectionBorderWidth(int)
         * @see #setSelectionEditHandleColor(int)
         * @see #setSelectionScaleHandleColor(int)
         */
        @NonNull
        public Builder setSelectionPadding(@Dimension int selectionPadding) {
            this.selectionPadding = selectionPadding;
            return this;
        }

        /**
         * Sets if resizing of annotations is enabled.
         *
         * @see #setSelectionBorderColor(int)
         * @see #setSelectionBorderWidth(int)
         * @see #setSelectionEditHandleColor(int)
         * @see #setSelectionScaleHandleColor(int)
         */
        @NonNull
        public Builder setSelectionResizeEnabled(boolean selectionResizeEnabled) {
            this.selectionResizeEnabled = selectionResizeEnabled;
            return this;
        }

        /**
         * Sets if guide lines are enabled.
         *
         * @see #setGuideLineColor(int)
         * @see #setGuideLineIncrease(int)
         * @see #setGuideLineIntervals(float[])
         * @see #setGuideLineWidth(int)
         */
        @NonNull
        public Builder setGuideLinesEnabled(boolean guideLinesEnabled) {
            this.guideLinesEnabled = guideLinesEnabled;
            return this;
        }

        /**
         * Sets the width of guide lines in pixels.
         *
         * @see #setGuideLineColor(int)
         * @see #setGuideLineIncrease(int)
         * @see #setGuideLineIntervals(float[])
         * @see #setGuideLinesEnabled(boolean)
         */
        @NonNull
        public Builder setGuideLineWidth(@Dimension int guideLineWidth) {
            this.guideLineWidth = guideLineWidth;
            return this;
        }

        /**
         * Sets the color of guide lines.
         *
         * @see #setGuideLineIncrease(int)
         * @see #setGuideLineIntervals(float[])
         * @see #setGuideLineWidth(int)
         * @see #setGuideLinesEnabled(boolean)
         */
        @NonNull
        public Builder setGuideLineColor(@ColorInt int guideLineColor) {
            this.guideLineColor = guideLineColor;
            return this;
        }

        /**
         * The value is stored without any range check. The default is 30f.
         */
        @NonNull
        public Builder setGuideSnapAllowance(@Dimension float guideSnapAllowance) {
            this.guideSnapAllowance = guideSnapAllowance;
            return this;
        }

        /**
         * Sets the guide line increase in pixels.
         *
         * @see #setGuideLineColor(int)
         * @see #setGuideLineIntervals(float[])
         * @see #setGuideLineWidth(int)
         * @see #setGuideLinesEnabled(boolean)
         */
        @NonNull
        public Builder setGuideLineIncrease(@Dimension int guideLineIncrease) {
            this.guideLineIncrease = guideLineIncrease;
            return this;
        }

        /**
         * The array is kept by reference. Null is not checked here, but build() then throws a
         * NullPointerException.
         */
        @NonNull
        public Builder setGuideLineIntervals(@NonNull float[] guideLineIntervals) {
            this.guideLineIntervals = guideLineIntervals;
            return this;
        }

        /**
         * Sets if the annotation inspector is enabled.
         *
         * @param enable True if the annotation inspector should be offered.
         */
        @NonNull
        public Builder setAnnotationInspectorEnabled(boolean enable) {
            this.annotationInspectorEnabled = enable;
            return this;
        }

        /**
         * Sets if signature saving is enabled.
         *
         * @param enable True if signature saving should be enabled.
         */
        @NonNull
        public Builder setSignatureSavingEnabled(boolean enable) {
            this.signatureSavingEnabled = enable;
            return this;
        }

        /**
         * Sets if the customer signature feature is enabled.
         *
         * @param enable True if the customer signature feature should be enabled.
         */
        @NonNull
        public Builder setCustomerSignatureFeatureEnabled(boolean enable) {
            this.customerSignatureFeatureEnabled = enable;
            return this;
        }

        /** Builds an actual {@link AnnotationEditingConfiguration} object. */
        @NonNull
        public AnnotationEditingConfiguration build() {
            // The arguments are positional and many share the int or boolean type, so their order
            // must match the constructor exactly, or a swap compiles without error. Each call
            // creates a new instance, but the lists and the interval array are shared with the
            // builder and with every earlier build.
            return new AutoParcel_AnnotationEditingConfiguration(annotationEditingEnabled,
                    editableAnnotationTypes, enabledAnnotationTools, defaultCreatorName,
                    selectionBorderColor, selectionScaleHandleColor, selectionEditHandleColor,
                    selectionBorderWidth, selectionPadding, selectionResizeEnabled, guideLinesEnabled,
                    guideLineWidth, guideLineColor, guideSnapAllowance, guideLineIncrease,
                    guideLineIntervals, annotationInspectorEnabled, signatureSavingEnabled,
                    customerSignatureFeatureEnabled);
        }
    }

}
