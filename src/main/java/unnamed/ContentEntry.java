/*
 * Holds a document record that adds a label and a list of child entries, built either from every
 * field or from a short form that fills most fields with fixed values.
 */
package unnamed;

import java.util.List;

public final class ContentEntry extends DocumentRecord {
  public final String label;
  public final ControllerInfoList entries;

  public ContentEntry(
    String path, ContentEntry parent,
    String label, long timestamp, int hash, long size,
    rk6 scopes, String url, String entryHash, long startTime, long endTime,
    boolean isExternal, List entries) {
    super(path, parent, timestamp, hash, size, scopes, url, entryHash, startTime, endTime, isExternal);
    this.label = label;
    this.entries = ControllerInfoList.copyOf(entries);

  }

  public ContentEntry(String path,long startTime,long endTime,String label,String ptin) {
    // The short form uses no parent, timestamp 0, hash -1, size Long.MIN_VALUE + 1, no scopes, not
    // external and an empty entry list. Its label and ptin arguments fill the url and entryHash
    // slots, and the label field gets an empty string.
    this(path, null, "", 0, -1, -9223372036854775807L, null, label, ptin, startTime, endTime, false, ImmutableObjectArrayList.EMPTY);
  }
}
