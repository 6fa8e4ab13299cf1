/*
 * Holds four search settings immutably behind the abstract SearchConfiguration getters and moves
 * them through an Android Parcel. The Parcel constructor reads the four values back in the order
 * writeToParcel writes them and passes them to the package-private constructor. equals and
 * hashCode compare and mix the same four fields, each handling a null maximum result count on its
 * own.
 */
package com.pspdfkit.configuration.search;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_SearchConfiguration extends SearchConfiguration {
  private final int startSearchChars;
  private final int snippetLength;
  private final boolean startSearchOnCurrentPage;
  /**
   * Boxed so it can be null. equals, hashCode and the Parcel round trip each treat null
   * explicitly.
   */
  private final Integer maxSearchResults;

  AutoParcel_SearchConfiguration(int startSearchChars, int snippetLength, boolean startSearchOnCurrentPage, Integer maxSearchResults) {

    this.startSearchChars = startSearchChars;
    this.snippetLength = snippetLength;
    this.startSearchOnCurrentPage = startSearchOnCurrentPage;
    this.maxSearchResults = maxSearchResults;
  }

  public int getStartSearchChars() {
    return startSearchChars;
  }
  public int getSnippetLength() {
    return snippetLength;
  }
  public boolean isStartSearchOnCurrentPage() {
    return startSearchOnCurrentPage;
  }
  public Integer getMaxSearchResults() {
    return maxSearchResults;
  }

  @Override
  public String toString() {
    return "SearchConfiguration{"
        + "startSearchChars=" + startSearchChars
        + ", snippetLength=" + snippetLength
        + ", startSearchOnCurrentPage=" + startSearchOnCurrentPage
        + ", maxSearchResults=" + maxSearchResults + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchConfiguration) {
      SearchConfiguration that = (SearchConfiguration) o;
      // Two null maxima count as equal, while a null on only one side makes the objects unequal.
      return (this.startSearchChars == that.getStartSearchChars())
           && (this.snippetLength == that.getSnippetLength())
           && (this.startSearchOnCurrentPage == that.isStartSearchOnCurrentPage())
           && ((this.maxSearchResults == null) ? (that.getMaxSearchResults() == null) : this.maxSearchResults.equals(that.getMaxSearchResults()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= startSearchChars;
    h *= 1000003;
    h ^= snippetLength;
    h *= 1000003;
    // A true flag contributes 1231 and a false flag contributes 1237, the same constants
    // Boolean.hashCode uses. On the next step, a null maximum contributes 0.
    h ^= startSearchOnCurrentPage ? 1231 : 1237;
    h *= 1000003;
    h ^= (maxSearchResults == null) ? 0 : this.maxSearchResults.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_SearchConfiguration> CREATOR
      = new Parcelable.Creator<AutoParcel_SearchConfiguration>() {
    @Override
    public AutoParcel_SearchConfiguration createFromParcel(Parcel in) {
      return new AutoParcel_SearchConfiguration(in);
    }

    @Override
    public AutoParcel_SearchConfiguration[] newArray(int size) {
      return new AutoParcel_SearchConfiguration[size];
    }
  };

  private static final ClassLoader classLoader
        = AutoParcel_SearchConfiguration.class.getClassLoader();

  /**
   * The two int casts and the boolean cast unbox, so they throw if their slot is null. The Integer
   * cast accepts null, so a null maximum survives the round trip.
   */
  private AutoParcel_SearchConfiguration(Parcel in) {
    this(
      (int) in.readValue(classLoader),
      (int) in.readValue(classLoader),
      (boolean) in.readValue(classLoader),
      (Integer) in.readValue(classLoader)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.startSearchChars);
    dest.writeValue(this.snippetLength);
    dest.writeValue(this.startSearchOnCurrentPage);
    dest.writeValue(this.maxSearchResults);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
