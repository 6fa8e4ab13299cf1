package unnamed;

public final class Classification {

  /** Selects the format used by {@link #toString()}. */
  public final int kind;

  /** The URL, or the text shown in braces. */
  public final String url;

  /** The flag shown with the text; for kind 2, whether the URL is an applink. */
  public final boolean applink;

  public Classification(boolean applink, String url) {
    this.kind = 1;
    this.applink = applink;
    this.url = url;
  }

  public Classification(String url, int kind, boolean applink) {
    this.kind = kind;
    this.url = url;
    this.applink = applink;
  }

  /**
   * Kind 0 gives "{url}flag", e.g. "{a}true". Kind 2 gives "Applink(url)" or "Unclassified(url)",
   * without the parentheses when url is null. Kind 1, set by the two-argument constructor, falls
   * to Object.toString().
   */
  @Override public String toString() {
    switch (kind) {
      case 0: {
        int length = String.valueOf(url).length();
        // The extra 7 covers the two braces plus up to five characters for "false".
        return new StringBuilder(length + 7).append("{").append(url).append("}").append(applink).toString();
      }
      case 2: {
        String applink = this.applink ? "Applink" : "Unclassified";
        return url == null ? applink : applink + "(" + url + ")";
      }
      default:
        return super.toString();
    }
  }
}
