/*
 * Holds the annotation editing settings that the Builder's build() passes in, answers the abstract
 * getters from final fields, and carries itself across an Android Parcel. The main constructor
 * rejects null for the two lists and the interval array and stores every other value as given.
 * writeToParcel writes the fields with Parcel.writeValue in one fixed order, and CREATOR hands a
 * Parcel to the private constructor, which reads them back in that same order, so the two
 * sequences must always change together. equals and hashCode both cover all nineteen settings, so
 * configurations that compare equal also hash alike.
 */
package com.pspdfkit.configuration.annotations;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

final class AutoParcel_AnnotationEditingConfiguration extends AnnotationEditingConfiguration {

  /**
   * Class loader handed to every Parcel.readValue call in the Parcel constructor, used when a
   * value being read needs a class looked up before it can be rebuilt.
   */
  private static final ClassLoader CL = AutoParcel_AnnotationEditingConfiguration.class.getClassLoader();

  private final boolean annotationEditingEnabled;
  /**
   * Both lists are kept as the references the caller supplied; the getters return these same list
   * objects, unlike the interval array, which is copied on the way out.
   */
  private final List<com.pspdfkit.annotations.AnnotationType> editableAnnotationTypes;
  private final List<com.pspdfkit.ui.special_mode.controller.AnnotationTool> enabledAnnotationTools;
  private final String defaultCreatorName;
  private final int selectionBorderColor;
  private final int selectionScaleHandleColor;
  private final int selectionEditHandleColor;
  private final int selectionBorderWidth;
  private final int selectionPadding;
  private final boolean selectionResizeEnabled;
  private final boolean guideLinesEnabled;
  private final int guideLineWidth;
  private final int guideLineColor;
  private final float guideSnapAllowance;
  private final int guideLineIncrease;
  /**
   * Kept as the array passed in; only getGuideLineIntervals copies it, while equals, hashCode,
   * toString and writeToParcel read this field directly.
   */
  private final float[] guideLineIntervals;
  private final boolean annotationInspectorEnabled;
  private final boolean signatureSavingEnabled;
  private final boolean customerSignatureFeatureEnabled;

  /**
   * Argument order is positional and must match both the Builder's build() call and the Parcel
   * constructor below; swapping two int arguments, such as a color and a width, compiles without
   * error but silently mixes up the settings.
   */
  AutoParcel_AnnotationEditingConfiguration(
      boolean annotationEditingEnabled,
      List<com.pspdfkit.annotations.AnnotationType> editableAnnotationTypes,
      List<com.pspdfkit.ui.special_mode.controller.AnnotationTool> enabledAnnotationTools,
      String defaultCreatorName,
      int selectionBorderColor,
      int selectionScaleHandleColor,
      int selectionEditHandleColor,
      int selectionBorderWidth,
      int selectionPadding,
      boolean selectionResizeEnabled,
      boolean guideLinesEnabled,
      int guideLineWidth,
      int guideLineColor,
      float guideSnapAllowance,
      int guideLineIncrease,
      float[] guideLineIntervals,
      boolean annotationInspectorEnabled,
      boolean signatureSavingEnabled,
      boolean customerSignatureFeatureEnabled) {
    this.annotationEditingEnabled = annotationEditingEnabled;
    // The Builder swaps a null list for a new empty ArrayList, so from build() this only throws if
    // something else passes null; the Parcel path can also reach it when a null list was written.
    if (editableAnnotationTypes == null) {
      throw new NullPointerException("Null editableAnnotationTypes");
    }
    this.editableAnnotationTypes = editableAnnotationTypes;
    if (enabledAnnotationTools == null) {
      throw new NullPointerException("Null enabledAnnotationTools");
    }
    this.enabledAnnotationTools = enabledAnnotationTools;
    // May be null; equals compares it null-aware, hashCode counts null as 0, and toString prints
    // "null".
    this.defaultCreatorName = defaultCreatorName;
    this.selectionBorderColor = selectionBorderColor;
    this.selectionScaleHandleColor = selectionScaleHandleColor;
    this.selectionEditHandleColor = selectionEditHandleColor;
    this.selectionBorderWidth = selectionBorderWidth;
    this.selectionPadding = selectionPadding;
    this.selectionResizeEnabled = selectionResizeEnabled;
    this.guideLinesEnabled = guideLinesEnabled;
    this.guideLineWidth = guideLineWidth;
    this.guideLineColor = guideLineColor;
    this.guideSnapAllowance = guideSnapAllowance;
    this.guideLineIncrease = guideLineIncrease;
    if (guideLineIntervals == null) {
      throw new NullPointerException("Null guideLineIntervals");
    }
    this.guideLineIntervals = guideLineIntervals;
    this.annotationInspectorEnabled = annotationInspectorEnabled;
    this.signatureSavingEnabled = signatureSavingEnabled;
    this.customerSignatureFeatureEnabled = customerSignatureFeatureEnabled;
  }

  @Override
  public boolean isAnnotationEditingEnabled() {
    return annotationEditingEnabled;
  }

  @NonNull
  @Override
  public List<com.pspdfkit.annotations.AnnotationType> getEditableAnnotationTypes() {
    // Returns the stored list itself, so changes a caller makes to it also change this
    // configuration and its hashCode.
    return editableAnnotationTypes;
  }

  @NonNull
  @Override
  public List<com.pspdfkit.ui.special_mode.controller.AnnotationTool> getEnabledAnnotationTools() {
    return enabledAnnotationTools;
  }

  @Nullable
  @Override
  public String getDefaultCreatorName() {
    return defaultCreatorName;
  }

  @Override
  public int getSelectionBorderColor() {
    return selectionBorderColor;
  }

  @Override
  public int getSelectionScaleHandleColor() {
    return selectionScaleHandleColor;
  }

  @Override
  public int getSelectionEditHandleColor() {
    return selectionEditHandleColor;
  }

  @Override
  public int getSelectionBorderWidth() {
    return selectionBorderWidth;
  }

  @Override
  public int getSelectionPadding() {
    return selectionPadding;
  }

  @Override
  public boolean getSelectionResizeEnabled() {
    return selectionResizeEnabled;
  }

  @Override
  public boolean getGuideLinesEnabled() {
    return guideLinesEnabled;
  }

  @Override
  public int getGuideLineWidth() {
    return guideLineWidth;
  }

  @Override
  public int getGuideLineColor() {
    return guideLineColor;
  }

  @Override
  public float getGuideSnapAllowance() {
    return guideSnapAllowance;
  }

  @Override
  public int getGuideLineIncrease() {
    return guideLineIncrease;
  }

  @NonNull
  @Override
  public float[] getGuideLineIntervals() {
    // Returns a fresh copy on each call, for example a new {5f, 20f} with the Builder's default,
    // so writing into the result leaves this instance's intervals, and with them equals and
    // hashCode, unchanged.
    return guideLineIntervals.clone();
  }

  @Override
  public boolean isAnnotationInspectorEnabled() {
    return annotationInspectorEnabled;
  }

  @Override
  public boolean isSignatureSavingEnabled() {
    return signatureSavingEnabled;
  }

  @Override
  public boolean isCustomerSignatureFeatureEnabled() {
    return customerSignatureFeatureEnabled;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the interval contents, such as [5.0, 20.0], rather than the array's
    // identity.
    return "AnnotationEditingConfiguration{"
        + "annotationEditingEnabled=" + annotationEditingEnabled
        + ", editableAnnotationTypes=" + editableAnnotationTypes
        + ", enabledAnnotationTools=" + enabledAnnotationTools
        + ", defaultCreatorName=" + defaultCreatorName
        + ", selectionBorderColor=" + selectionBorderColor
        + ", selectionScaleHandleColor=" + selectionScaleHandleColor
        + ", selectionEditHandleColor=" + selectionEditHandleColor
        + ", selectionBorderWidth=" + selectionBorderWidth
        + ", selectionPadding=" + selectionPadding
        + ", selectionResizeEnabled=" + selectionResizeEnabled
        + ", guideLinesEnabled=" + guideLinesEnabled
        + ", guideLineWidth=" + guideLineWidth
        + ", guideLineColor=" + guideLineColor
        + ", guideSnapAllowance=" + guideSnapAllowance
        + ", guideLineIncrease=" + guideLineIncrease
        + ", guideLineIntervals=" + Arrays.toString(guideLineIntervals)
        + ", annotationInspectorEnabled=" + annotationInspectorEnabled
        + ", signatureSavingEnabled=" + signatureSavingEnabled
        + ", customerSignatureFeatureEnabled=" + customerSignatureFeatureEnabled
        + "}";
  }

  /**
   * Accepts any AnnotationEditingConfiguration, not just this class, by comparing against the
   * other object's getters.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof AnnotationEditingConfiguration) {
      AnnotationEditingConfiguration that = (AnnotationEditingConfiguration) o;
      // The snap allowance is compared by its floatToIntBits so NaN equals NaN and 0.0f differs
      // from -0.0f, which keeps equals consistent with hashCode; for the interval array, another
      // instance of this class has its field read directly, skipping the copy its getter would
      // make.
      return (this.annotationEditingEnabled == that.isAnnotationEditingEnabled())
          && (this.editableAnnotationTypes.equals(that.getEditableAnnotationTypes()))
          && (this.enabledAnnotationTools.equals(that.getEnabledAnnotationTools()))
          && (this.defaultCreatorName == null ? that.getDefaultCreatorName() == null : this.defaultCreatorName.equals(that.getDefaultCreatorName()))
          && (this.selectionBorderColor == that.getSelectionBorderColor())
          && (this.selectionScaleHandleColor == that.getSelectionScaleHandleColor())
          && (this.selectionEditHandleColor == that.getSelectionEditHandleColor())
          && (this.selectionBorderWidth == that.getSelectionBorderWidth())
          && (this.selectionPadding == that.getSelectionPadding())
          && (this.selectionResizeEnabled == that.getSelectionResizeEnabled())
          && (this.guideLinesEnabled == that.getGuideLinesEnabled())
          && (this.guideLineWidth == that.getGuideLineWidth())
          && (this.guideLineColor == that.getGuideLineColor())
          && (Float.floatToIntBits(this.guideSnapAllowance) == Float.floatToIntBits(that.getGuideSnapAllowance()))
          && (this.guideLineIncrease == that.getGuideLineIncrease())
          && (Arrays.equals(this.guideLineIntervals, (that instanceof AutoParcel_AnnotationEditingConfiguration) ? ((AutoParcel_AnnotationEditingConfiguration) that).guideLineIntervals : that.getGuideLineIntervals()))
          && (this.annotationInspectorEnabled == that.isAnnotationInspectorEnabled())
          && (this.signatureSavingEnabled == that.isSignatureSavingEnabled())
          && (this.customerSignatureFeatureEnabled == that.isCustomerSignatureFeatureEnabled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in the same order as equals: multiply by 1000003, then XOR in the field's
    // hash, with int overflow wrapping silently. Booleans contribute 1231 for true and 1237 for
    // false, so the first step with editing enabled gives 1 * 1000003 = 1000003, then 1000003 ^
    // 1231 = 1001100.
    int h = 1;
    h *= 1000003;
    h ^= annotationEditingEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= editableAnnotationTypes.hashCode();
    h *= 1000003;
    h ^= enabledAnnotationTools.hashCode();
    h *= 1000003;
    h ^= (defaultCreatorName == null) ? 0 : defaultCreatorName.hashCode();
    h *= 1000003;
    h ^= selectionBorderColor;
    h *= 1000003;
    h ^= selectionScaleHandleColor;
    h *= 1000003;
    h ^= selectionEditHandleColor;
    h *= 1000003;
    h ^= selectionBorderWidth;
    h *= 1000003;
    h ^= selectionPadding;
    h *= 1000003;
    h ^= selectionResizeEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= guideLinesEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= guideLineWidth;
    h *= 1000003;
    h ^= guideLineColor;
    h *= 1000003;
    // Hashes the same float bits that equals compares, so two instances that are equal always
    // agree here.
    h ^= Float.floatToIntBits(guideSnapAllowance);
    h *= 1000003;
    h ^= guideLineIncrease;
    h *= 1000003;
    // Arrays.hashCode hashes the contents, matching the Arrays.equals comparison in equals.
    h ^= Arrays.hashCode(guideLineIntervals);
    h *= 1000003;
    h ^= annotationInspectorEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= signatureSavingEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= customerSignatureFeatureEnabled ? 1231 : 1237;
    return h;
  }

  /**
   * Parcel looks up this static field to rebuild instances; createFromParcel defers to the private
   * Parcel constructor, and newArray only allocates an empty typed array.
   */
  public static final Parcelable.Creator<AutoParcel_AnnotationEditingConfiguration> CREATOR
      = new Parcelable.Creator<AutoParcel_AnnotationEditingConfiguration>() {
      @Override
      public AutoParcel_AnnotationEditingConfiguration createFromParcel(Parcel in) {
          return new AutoParcel_AnnotationEditingConfiguration(in);
      }

      @Override
      public AutoParcel_AnnotationEditingConfiguration[] newArray(int size) {
          return new AutoParcel_AnnotationEditingConfiguration[size];
      }
  };

  /**
   * Reads the nineteen values in exactly the order writeToParcel wrote them. Primitives come back
   * boxed and are unboxed here, so a missing or null value throws NullPointerException on
   * unboxing, while a null list or array falls through to the null checks of the main constructor.
   */
  private AutoParcel_AnnotationEditingConfiguration(Parcel in) {
      this(
          ((Boolean) in.readValue(CL)).booleanValue(),
          (List<com.pspdfkit.annotations.AnnotationType>) in.readValue(CL),
          (List<com.pspdfkit.ui.special_mode.controller.AnnotationTool>) in.readValue(CL),
          (String) in.readValue(CL),
          ((Integer) in.readValue(CL)).intValue(),
          ((Integer) in.readValue(CL)).intValue(),
          ((Integer) in.readValue(CL)).intValue(),
          ((Integer) in.readValue(CL)).intValue(),
          ((Integer) in.readValue(CL)).intValue(),
          ((Boolean) in.readValue(CL)).booleanValue(),
          ((Boolean) in.readValue(CL)).booleanValue(),
          ((Integer) in.readValue(CL)).intValue(),
          ((Integer) in.readValue(CL)).intValue(),
          ((Float) in.readValue(CL)).floatValue(),
          ((Integer) in.readValue(CL)).intValue(),
          (float[]) in.readValue(CL),
          ((Boolean) in.readValue(CL)).booleanValue(),
          ((Boolean) in.readValue(CL)).booleanValue(),
          ((Boolean) in.readValue(CL)).booleanValue()
      );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      // writeValue writes a type tag before each value, which lets readValue on the other side
      // rebuild it; the boolean, int and float fields are autoboxed on the way in.
      dest.writeValue(annotationEditingEnabled);
      dest.writeValue(editableAnnotationTypes);
      dest.writeValue(enabledAnnotationTools);
      dest.writeValue(defaultCreatorName);
      dest.writeValue(selectionBorderColor);
      dest.writeValue(selectionScaleHandleColor);
      dest.writeValue(selectionEditHandleColor);
      dest.writeValue(selectionBorderWidth);
      dest.writeValue(selectionPadding);
      dest.writeValue(selectionResizeEnabled);
      dest.writeValue(guideLinesEnabled);
      dest.writeValue(guideLineWidth);
      dest.writeValue(guideLineColor);
      dest.writeValue(guideSnapAllowance);
      dest.writeValue(guideLineIncrease);
      // The interval array is written whole from the field, so its current contents, not a copy
      // taken at build time, are what the receiving side sees.
      dest.writeValue(guideLineIntervals);
      dest.writeValue(annotationInspectorEnabled);
      dest.writeValue(signatureSavingEnabled);
      dest.writeValue(customerSignatureFeatureEnabled);
  }

  @Override
  public int describeContents() {
      // Zero reports that the written contents hold no special objects such as file descriptors.
      return 0;
  }

}
