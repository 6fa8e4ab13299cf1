/*
 * Holds the twelve action bar icon and color values immutably.
 * ActionBarIconsThemeConfiguration.Builder creates instances, and CREATOR restores them from an
 * Android Parcel. The fields keep one fixed order: iconsColor, iconsColorActivated, the six normal
 * icons, then the four activated icons. The constructor, toString, equals, hashCode, the Parcel
 * constructor and writeToParcel all follow that order. The Parcel format depends on this order
 * alone, so adding or moving a field means changing the reader and the writer together.
 */
package com.pspdfkit.configuration.theming;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_ActionBarIconsThemeConfiguration extends ActionBarIconsThemeConfiguration {
  private final int iconsColor;
  private final int iconsColorActivated;
  private final int outlineIcon;
  private final int searchIcon;
  private final int thumbnailGridIcon;
  private final int editAnnotationsIcon;
  private final int shareIcon;
  private final int printIcon;
  private final int outlineIconActivated;
  private final int searchIconActivated;
  private final int thumbnailGridIconActivated;
  private final int editAnnotationsIconActivated;

  /**
   * Stores each value as given, with no check that an id refers to an existing drawable.
   */
  AutoParcel_ActionBarIconsThemeConfiguration(int iconsColor, int iconsColorActivated, int outlineIcon, int searchIcon, int thumbnailGridIcon, int editAnnotationsIcon, int shareIcon, int printIcon, int outlineIconActivated, int searchIconActivated, int thumbnailGridIconActivated, int editAnnotationsIconActivated) {

    this.iconsColor = iconsColor;
    this.iconsColorActivated = iconsColorActivated;
    this.outlineIcon = outlineIcon;
    this.searchIcon = searchIcon;
    this.thumbnailGridIcon = thumbnailGridIcon;
    this.editAnnotationsIcon = editAnnotationsIcon;
    this.shareIcon = shareIcon;
    this.printIcon = printIcon;
    this.outlineIconActivated = outlineIconActivated;
    this.searchIconActivated = searchIconActivated;
    this.thumbnailGridIconActivated = thumbnailGridIconActivated;
    this.editAnnotationsIconActivated = editAnnotationsIconActivated;
  }

  public int getIconsColor() {
    return iconsColor;
  }
  public int getIconsColorActivated() {
    return iconsColorActivated;
  }
  public int getOutlineIcon() {
    return outlineIcon;
  }
  public int getSearchIcon() {
    return searchIcon;
  }
  public int getThumbnailGridIcon() {
    return thumbnailGridIcon;
  }
  public int getEditAnnotationsIcon() {
    return editAnnotationsIcon;
  }
  public int getShareIcon() {
    return shareIcon;
  }
  public int getPrintIcon() {
    return printIcon;
  }
  public int getOutlineIconActivated() {
    return outlineIconActivated;
  }
  public int getSearchIconActivated() {
    return searchIconActivated;
  }
  public int getThumbnailGridIconActivated() {
    return thumbnailGridIconActivated;
  }
  public int getEditAnnotationsIconActivated() {
    return editAnnotationsIconActivated;
  }

  @Override
  public String toString() {
    return "ActionBarIconsThemeConfiguration{"
        + "iconsColor=" + iconsColor
        + ", iconsColorActivated=" + iconsColorActivated
        + ", outlineIcon=" + outlineIcon
        + ", searchIcon=" + searchIcon
        + ", thumbnailGridIcon=" + thumbnailGridIcon
        + ", editAnnotationsIcon=" + editAnnotationsIcon
        + ", shareIcon=" + shareIcon
        + ", printIcon=" + printIcon
        + ", outlineIconActivated=" + outlineIconActivated
        + ", searchIconActivated=" + searchIconActivated
        + ", thumbnailGridIconActivated=" + thumbnailGridIconActivated
        + ", editAnnotationsIconActivated=" + editAnnotationsIconActivated + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ActionBarIconsThemeConfiguration through its getters, so another
    // implementation with the same twelve values is equal to this one.
    if (o instanceof ActionBarIconsThemeConfiguration) {
      ActionBarIconsThemeConfiguration that = (ActionBarIconsThemeConfiguration) o;
      return (this.iconsColor == that.getIconsColor())
           && (this.iconsColorActivated == that.getIconsColorActivated())
           && (this.outlineIcon == that.getOutlineIcon())
           && (this.searchIcon == that.getSearchIcon())
           && (this.thumbnailGridIcon == that.getThumbnailGridIcon())
           && (this.editAnnotationsIcon == that.getEditAnnotationsIcon())
           && (this.shareIcon == that.getShareIcon())
           && (this.printIcon == that.getPrintIcon())
           && (this.outlineIconActivated == that.getOutlineIconActivated())
           && (this.searchIconActivated == that.getSearchIconActivated())
           && (this.thumbnailGridIconActivated == that.getThumbnailGridIconActivated())
           && (this.editAnnotationsIconActivated == that.getEditAnnotationsIconActivated());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field by multiplying by 1000003 and XORing the value in. For example, with
    // iconsColor = 0 the first two steps leave h = 1000003, and the following multiply overflows
    // int and wraps, which is acceptable for a hash.
    int h = 1;
    h *= 1000003;
    h ^= iconsColor;
    h *= 1000003;
    h ^= iconsColorActivated;
    h *= 1000003;
    h ^= outlineIcon;
    h *= 1000003;
    h ^= searchIcon;
    h *= 1000003;
    h ^= thumbnailGridIcon;
    h *= 1000003;
    h ^= editAnnotationsIcon;
    h *= 1000003;
    h ^= shareIcon;
    h *= 1000003;
    h ^= printIcon;
    h *= 1000003;
    h ^= outlineIconActivated;
    h *= 1000003;
    h ^= searchIconActivated;
    h *= 1000003;
    h ^= thumbnailGridIconActivated;
    h *= 1000003;
    h ^= editAnnotationsIconActivated;
    return h;
  }

  /**
   * The Android framework uses this to rebuild instances from a Parcel. newArray only allocates an
   * empty typed array.
   */
  public static final Parcelable.Creator<AutoParcel_ActionBarIconsThemeConfiguration> CREATOR
      = new Parcelable.Creator<AutoParcel_ActionBarIconsThemeConfiguration>() {
    @Override
    public AutoParcel_ActionBarIconsThemeConfiguration createFromParcel(Parcel in) {
      return new AutoParcel_ActionBarIconsThemeConfiguration(in);
    }

    @Override
    public AutoParcel_ActionBarIconsThemeConfiguration[] newArray(int size) {
      return new AutoParcel_ActionBarIconsThemeConfiguration[size];
    }
  };

  private static final ClassLoader classLoader
        = AutoParcel_ActionBarIconsThemeConfiguration.class.getClassLoader();

  /**
   * Reads twelve values in the order writeToParcel writes them and casts each back to int. A null
   * or non-Integer slot would throw on its cast.
   */
  private AutoParcel_ActionBarIconsThemeConfiguration(Parcel in) {
    this(
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue boxes each int and writes it with a type tag, which is what lets the Parcel
    // constructor read it back with readValue.
    dest.writeValue(this.iconsColor);
    dest.writeValue(this.iconsColorActivated);
    dest.writeValue(this.outlineIcon);
    dest.writeValue(this.searchIcon);
    dest.writeValue(this.thumbnailGridIcon);
    dest.writeValue(this.editAnnotationsIcon);
    dest.writeValue(this.shareIcon);
    dest.writeValue(this.printIcon);
    dest.writeValue(this.outlineIconActivated);
    dest.writeValue(this.searchIconActivated);
    dest.writeValue(this.thumbnailGridIconActivated);
    dest.writeValue(this.editAnnotationsIconActivated);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
}
