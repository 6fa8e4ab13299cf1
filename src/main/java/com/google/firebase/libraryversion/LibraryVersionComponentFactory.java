/*
 * Stateless singleton ComponentFactory that passes the container straight to
 * LibraryVersionComponent.access$4900 and returns that result unchanged.
 */
package com.google.firebase.libraryversion;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class LibraryVersionComponentFactory implements ComponentFactory {

  /**
   * Created eagerly at class load, so getInstance() returns this same object on every call.
   */
  private static final LibraryVersionComponentFactory INSTANCE = new LibraryVersionComponentFactory();

  /* Private constructor prevents instantiation */
  private LibraryVersionComponentFactory() {}

  /** Returns an instance of LibraryVersionComponentFactory. */
  public static ComponentFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Object create(ComponentContainer container) {
    return LibraryVersionComponent.access$4900(container);
  }
}
