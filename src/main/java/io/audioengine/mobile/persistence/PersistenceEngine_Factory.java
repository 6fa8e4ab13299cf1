/*
 * Dagger factory that builds a new PersistenceEngine on each get. It passes the values from the
 * database provider and the StorageUtils provider it was created with.
 */
package io.audioengine.mobile.persistence;

import dagger.internal.Factory;

import io.audioengine.mobile.persistence.util.StorageUtils;

import javax.a.a_2;

public final class PersistenceEngine_Factory implements Factory<PersistenceEngine> {

    private final a_2<com.squareup.b.a_2> dbProvider;
    private final a_2<StorageUtils> storageUtilsProvider;

    public PersistenceEngine_Factory(a_2<com.squareup.b.a_2> dbProvider, a_2<StorageUtils> storageUtilsProvider) {
        this.dbProvider = dbProvider;
        this.storageUtilsProvider = storageUtilsProvider;
    }

    @Override
    public PersistenceEngine get() {
        return new PersistenceEngine(dbProvider.get(), storageUtilsProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor with these two providers.
     */
    public static Factory<PersistenceEngine> create(a_2<com.squareup.b.a_2> dbProvider, a_2<StorageUtils> storageUtilsProvider) {
        return new PersistenceEngine_Factory(dbProvider, storageUtilsProvider);
    }
}
