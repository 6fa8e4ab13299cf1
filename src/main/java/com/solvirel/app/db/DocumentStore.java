package com.solvirel.app.db;

import com.solvirel.jscribd.resource.SolvirelDocument;

/**
 * Where SolvirelDocument looks up its canonical, next and previous documents in the series by id
 * (fetchCanonicalDocument and the series fetches, called off the main thread); null when the
 * store has no document under that id.
 */
public interface DocumentStore {
    SolvirelDocument getDocument(int docId);
}
