/*
 * Holds the document view's theme immutably: a background color plus the colors, border width,
 * paddings and corner radius settings for search result highlights. It implements the abstract
 * DocumentThemeConfiguration getters and travels through an Android Parcel via CREATOR. The Parcel
 * constructor reads the ten values in the order writeToParcel writes them and passes them to the
 * field-by-field constructor. equals and hashCode use all ten fields and handle the single float
 * by its bit pattern.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_DocumentThemeConfiguration extends DocumentThemeConfiguration {
  private final int backgroundColor;
  private final int searchResultBackgroundColor;
  private final int searchResultBorderColor;
  private final int searchResultBorderWidth;
  private final int searchResultPadding;
  private final int searchResultAnnotationPadding;
  private final int searchResultAnimationPadding;
  /**
   * The only non-int field, so equals and hashCode go through Float.floatToIntBits instead of
   * comparing with ==.
   */
  private final float searchResultCornerRadiusToHeightRatio;
  private final int searchResultMinCornerRadius;
  private final int searchResultMaxCornerRadius;

  /**
   * Stores the ten values as given, with no range checks.
   */
  AutoParcel_DocumentThemeConfiguration(int backgroundColor, int searchResultBackgroundColor, int searchResultBorderColor, int searchResultBorderWidth, int searchResultPadding, int searchResultAnnotationPadding, int searchResultAnimationPadding, float searchResultCornerRadiusToHeightRatio, int searchResultMinCornerRadius, int searchResultMaxCornerRadius) {

    this.backgroundColor = backgroundColor;
    this.searchResultBackgroundColor = searchResultBackgroundColor;
    this.searchResultBorderColor = searchResultBorderColor;
    this.searchResultBorderWidth = searchResultBorderWidth;
    this.searchResultPadding = searchResultPadding;
    this.searchResultAnnotationPadding = searchResultAnnotationPadding;
    this.searchResultAnimationPadding = searchResultAnimationPadding;
    this.searchResultCornerRadiusToHeightRatio = searchResultCornerRadiusToHeightRatio;
    this.searchResultMinCornerRadius = searchResultMinCornerRadius;
    this.searchResultMaxCornerRadius = searchResultMaxCornerRadius;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }
  public int getSearchResultBackgroundColor() {
    return searchResultBackgroundColor;
  }
  public int getSearchResultBorderColor() {
    return searchResultBorderColor;
  }
  public int getSearchResultBorderWidth() {
    return searchResultBorderWidth;
  }
  public int getSearchResultPadding() {
    return searchResultPadding;
  }
  public int getSearchResultAnnotationPadding() {
    return searchResultAnnotationPadding;
  }
  public int getSearchResultAnimationPadding() {
    return searchResultAnimationPadding;
  }
  public float getSearchResultCornerRadiusToHeightRatio() {
    return searchResultCornerRadiusToHeightRatio;
  }
  public int getSearchResultMinCornerRadius() {
    return searchResultMinCornerRadius;
  }
  public int getSearchResultMaxCornerRadius() {
    return searchResultMaxCornerRadius;
  }

  @Override
  public String toString() {
    return "DocumentThemeConfiguration{"
        + "backgroundColor=" + backgroundColor
        + ", searchResultBackgroundColor=" + searchResultBackgroundColor
        + ", searchResultBorderColor=" + searchResultBorderColor
        + ", searchResultBorderWidth=" + searchResultBorderWidth
        + ", searchResultPadding=" + searchResultPadding
        + ", searchResultAnnotationPadding=" + searchResultAnnotationPadding
        + ", searchResultAnimationPadding=" + searchResultAnimationPadding
        + ", searchResultCornerRadiusToHeightRatio=" + searchResultCornerRadiusToHeightRatio
        + ", searchResultMinCornerRadius=" + searchResultMinCornerRadius
        + ", searchResultMaxCornerRadius=" + searchResultMaxCornerRadius + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DocumentThemeConfiguration) {
      DocumentThemeConfiguration that = (DocumentThemeConfiguration) o;
      // Because the float is compared by its bits, two NaN ratios count as equal while 0.0f and
      // -0.0f do not. This keeps equals consistent with hashCode.
      return (this.backgroundColor == that.getBackgroundColor())
           && (this.searchResultBackgroundColor == that.getSearchResultBackgroundColor())
           && (this.searchResultBorderColor == that.getSearchResultBorderColor())
           && (this.searchResultBorderWidth == that.getSearchResultBorderWidth())
           && (this.searchResultPadding == that.getSearchResultPadding())
           && (this.searchResultAnnotationPadding == that.getSearchResultAnnotationPadding())
           && (this.searchResultAnimationPadding == that.getSearchResultAnimationPadding())
           && (Float.floatToIntBits(this.searchResultCornerRadiusToHeightRatio) == Float.floatToIntBits(that.getSearchResultCornerRadiusToHeightRatio()))
           && (this.searchResultMinCornerRadius == that.getSearchResultMinCornerRadius())
           && (this.searchResultMaxCornerRadius == that.getSearchResultMaxCornerRadius());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 and XOR folding as the other configuration classes. The
    // ratio enters as its int bit pattern; for example, a ratio of 0.5f contributes 0x3F000000.
    int h = 1;
    h *= 1000003;
    h ^= backgroundColor;
    h *= 1000003;
    h ^= searchResultBackgroundColor;
    h *= 1000003;
    h ^= searchResultBorderColor;
    h *= 1000003;
    h ^= searchResultBorderWidth;
    h *= 1000003;
    h ^= searchResultPadding;
    h *= 1000003;
    h ^= searchResultAnnotationPadding;
    h *= 1000003;
    h ^= searchResultAnimationPadding;
    h *= 1000003;
    h ^= Float.floatToIntBits(searchResultCornerRadiusToHeightRatio);
    h *= 1000003;
    h ^= searchResultMinCornerRadius;
    h *= 1000003;
    h ^= searchResultMaxCornerRadius;
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_DocumentThemeConfiguration> CREATOR
      = new Parcelable.Creator<AutoParcel_DocumentThemeConfiguration>() {
    @Override
    public AutoParcel_DocumentThemeConfiguration createFromParcel(Parcel in) {
      return new AutoParcel_DocumentThemeConfiguration(in);
    }

    @Override
    public AutoParcel_DocumentThemeConfiguration[] newArray(int size) {
      return new AutoParcel_DocumentThemeConfiguration[size];
    }
  };

  /**
   * Passed to readValue, though every value read here is a boxed primitive.
   */
  private static final ClassLoader classLoader
        = AutoParcel_DocumentThemeConfiguration.class.getClassLoader();

  /**
   * The eighth read is the float ratio and is cast with (float). Moving it into an int slot fails
   * the cast at runtime, but swapping two int slots would go unnoticed.
   */
  private AutoParcel_DocumentThemeConfiguration(Parcel in) {
    this(
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (float) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the reader above: seven ints, the float ratio, then the minimum and
    // maximum corner radius.
    dest.writeValue(this.backgroundColor);
    dest.writeValue(this.searchResultBackgroundColor);
    dest.writeValue(this.searchResultBorderColor);
    dest.writeValue(this.searchResultBorderWidth);
    dest.writeValue(this.searchResultPadding);
    dest.writeValue(this.searchResultAnnotationPadding);
    dest.writeValue(this.searchResultAnimationPadding);
    dest.writeValue(this.searchResultCornerRadiusToHeightRatio);
    dest.writeValue(this.searchResultMinCornerRadius);
    dest.writeValue(this.searchResultMaxCornerRadius);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
}
