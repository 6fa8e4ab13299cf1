/*
 * Process-wide registry of LibraryVersion entries, kept in a set behind a lazily created
 * singleton.
 */
package com.google.firebase.libraryversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {

  private static volatile LibraryVersionRegistry instance;

  private final Set<LibraryVersion> libraryVersions = new HashSet<>();

  LibraryVersionRegistry() {}

  /** Returns an instance of the Library Version Registry. */
  public static LibraryVersionRegistry getInstance() {
    // Double-checked locking: the volatile field makes the new registry visible to other threads,
    // and the lock lets getInstance create at most one.
    LibraryVersionRegistry reference = instance;
    if (reference == null) {
      synchronized (LibraryVersionRegistry.class) {
        reference = instance;
        if (reference == null) {
          instance = reference = new LibraryVersionRegistry();
        }
      }
    }
    return reference;
  }

  /** Returns an unmodifiable view of the registered library versions. */
  Set<LibraryVersion> getRegisteredLibraries() {
    // The result is a view, so later changes to the set show through it.
    synchronized (libraryVersions) {
      return Collections.unmodifiableSet(libraryVersions);
    }
  }
}
