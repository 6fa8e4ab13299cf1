package com.solvirel.data.seamlesssync.db

import kotlin.reflect.KClass
import unnamed.SeamlessSyncDao
import unnamed.SeamlessSyncOpenDelegate
import unnamed.gc9
import unnamed.kq6

class SeamlessSyncDatabase_Impl : SeamlessSyncDatabase() {
  /**
   * Built on first access and reused afterwards, so every caller gets the same DAO bound to this
   * database.
   */
  private val seamlessSyncDaoLazy: Lazy<SeamlessSyncDao> = lazy {
      SeamlessSyncDao_Impl(this@SeamlessSyncDatabase_Impl)
  }

  override fun e(): kq6 {
    return SeamlessSyncOpenDelegate(this)
  }

  override fun d(): gc9 {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables are declared; seamless_sync_events is the only table registered.
    return gc9(this, _shadowTablesMap, _viewTables, "seamless_sync_events")
  }

  override fun j(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // The DAO is registered with an empty type-converter list.
    _typeConvertersMap.put(SeamlessSyncDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun i(): Set<Class<*>> {
    // Always empty: this database declares no auto-migration specs and no auto-migrations.
    val _autoMigrationSpecsSet: MutableSet<Class<*>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun c(autoMigrationSpecs: LinkedHashMap<Class<*>,
      List<Class<*>>>): List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun getSeamlessSyncDao(): SeamlessSyncDao = seamlessSyncDaoLazy.value
}
