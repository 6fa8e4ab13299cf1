/*
 * Assigns ListeningTracker's package-private db field from dbProvider.get(), which is the field
 * the tracker's queries and saves use. injectMembers rejects a null instance with a
 * NullPointerException, while the static injectDb assigns the same field without that check.
 */
package io.audioengine.listening;

import dagger.MembersInjector;

import javax.a.a_2;

public final class ListeningTracker_MembersInjector implements MembersInjector<ListeningTracker> {
  private final a_2<com.squareup.b.a_2> dbProvider;

  public ListeningTracker_MembersInjector(a_2<com.squareup.b.a_2> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<ListeningTracker> create(a_2<com.squareup.b.a_2> dbProvider) {
    return new ListeningTracker_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(ListeningTracker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.db = dbProvider.get();
  }

  public static void injectDb(ListeningTracker instance, a_2<com.squareup.b.a_2> dbProvider) {
    instance.db = dbProvider.get();
  }
}
