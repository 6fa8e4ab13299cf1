/*
 * Wires Room to a single table, seamless_sync_events: it creates the open delegate, an
 * invalidation tracker that watches only that table, and one DAO that is built lazily and reused
 * for the database's lifetime. No type converters, auto-migration specs or auto-migrations are
 * declared, so those hooks return empty collections. The DAO appears only as a key with no
 * converters. Clearing the database clears that one table.
 */
package com.solvirel.data.seamlesssync.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.SeamlessSyncDao
import unnamed.SeamlessSyncOpenDelegate

class SeamlessSyncDatabase_Impl : SeamlessSyncDatabase() {
  /**
   * The default lazy mode synchronizes creation, so concurrent first calls to getSeamlessSyncDao
   * share one instance.
   */
  private val seamlessSyncDaoLazy: Lazy<SeamlessSyncDao> = lazy {
      SeamlessSyncDao_Impl(this@SeamlessSyncDatabase_Impl)
  }

  override fun createOpenDelegate(): RoomOpenDelegateMarker {
    return SeamlessSyncOpenDelegate(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // With empty shadow and view maps, only writes to seamless_sync_events notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "seamless_sync_events")
  }

  override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap.put(SeamlessSyncDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun clearAllTables() {
    super.performClear(false, "seamless_sync_events")
  }

  public override fun getSeamlessSyncDao(): SeamlessSyncDao = seamlessSyncDaoLazy.value
}
