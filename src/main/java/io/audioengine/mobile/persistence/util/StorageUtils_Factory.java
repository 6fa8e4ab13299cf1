/*
 * Builds a StorageUtils from the Context its provider supplies; create() is a static shortcut for
 * the constructor.
 */
package io.audioengine.mobile.persistence.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.a.a_2;

public final class StorageUtils_Factory implements Factory<StorageUtils> {
  private final a_2<Context> contextProvider;

  public StorageUtils_Factory(a_2<Context> contextProvider) { this.contextProvider = contextProvider; }

  /**
   * Nothing is cached, so each call yields a separate StorageUtils built from the provider's
   * current Context.
   */
  @Override public StorageUtils get() {
    return new StorageUtils(contextProvider.get());
  }

  public static Factory<StorageUtils> create(a_2<Context> contextProvider) {
    return new StorageUtils_Factory(contextProvider);
  }
}
