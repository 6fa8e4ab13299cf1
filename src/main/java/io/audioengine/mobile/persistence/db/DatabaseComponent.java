/*
 * Declares the injection entry point that fills a PersistenceEngine's fields from
 * ApplicationModule and DatabaseModule bindings.
 */
package io.audioengine.mobile.persistence.db;

import dagger.Component;

import io.audioengine.mobile.persistence.ApplicationModule;
import io.audioengine.mobile.persistence.PersistenceEngine;

@Component(modules = {ApplicationModule.class, DatabaseModule.class})
public interface DatabaseComponent {

  void inject(PersistenceEngine persistenceEngine);
}
