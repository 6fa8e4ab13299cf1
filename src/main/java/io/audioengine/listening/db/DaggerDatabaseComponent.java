/*
 * Builds the DatabaseComponent object graph from one DatabaseModule and uses it to fill in the
 * database dependency of a ListeningTracker. The Builder must receive a module before build(). The
 * constructor then wires four providers in dependency order, each feeding the next. inject hands
 * the last of them to the ListeningTracker members injector. Each provider is wrapped by
 * DoubleCheck, so one component gives every tracker it injects the same database object, created
 * on first use.
 */
package io.audioengine.listening.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.b.e_2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.audioengine.listening.ListeningTracker;
import io.audioengine.listening.ListeningTracker_MembersInjector;

import javax.a.a_2;

public final class DaggerDatabaseComponent implements DatabaseComponent {
  private a_2<e_2> provideSqlBriteProvider;

  private a_2<Context> provideContextProvider;

  private a_2<SQLiteOpenHelper> provideSQLiteOpenHelperProvider;

  private a_2<com.squareup.b.a_2> provideDatabaseProvider;

  private MembersInjector<ListeningTracker> listeningTrackerMembersInjector;

  private DaggerDatabaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The helper provider captures provideContextProvider, and the database
   * provider captures the SqlBrite and helper providers. Each must therefore be assigned before
   * the line that passes it on, or the factory would capture null.
   */
  private void initialize(final Builder builder) {

    this.provideSqlBriteProvider =
        DoubleCheck.provider(DatabaseModule_ProvideSqlBriteFactory.create(builder.databaseModule));

    this.provideContextProvider =
        DoubleCheck.provider(DatabaseModule_ProvideContextFactory.create(builder.databaseModule));

    this.provideSQLiteOpenHelperProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideSQLiteOpenHelperFactory.create(
                builder.databaseModule, provideContextProvider));

    this.provideDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDatabaseFactory.create(
                builder.databaseModule, provideSqlBriteProvider, provideSQLiteOpenHelperProvider));

    this.listeningTrackerMembersInjector =
        ListeningTracker_MembersInjector.create(provideDatabaseProvider);
  }

  @Override
  public void inject(ListeningTracker listeningTracker) {
    listeningTrackerMembersInjector.injectMembers(listeningTracker);
  }

  public static final class Builder {
    private DatabaseModule databaseModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when databaseModule was never set, because every
     * factory built in initialize reads it.
     */
    public DatabaseComponent build() {
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDatabaseComponent(this);
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
