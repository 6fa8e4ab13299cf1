/*
 * Wraps a URL string as a value key. Equality and hash use only the url text, and toString prints
 * it as In(url=...).
 */
package unnamed;

public final class UrlKey {

  public final String url;

  public UrlKey(String url) {
    this.url = url;
  }

  @Override
  public final String toString() {
    return "In(url="+ url +")";
  }

  @Override
  public final int hashCode() {
    return url.hashCode();
  }

  @Override
  public final boolean equals(Object object) {
    if(this != object) {
      if(object instanceof UrlKey) {
        UrlKey rhs = (UrlKey) object;
        if(url.equals(rhs.url)) return true;
        return false;
      }
      return false;
    }
    return true;
  }
}
