package com.solvirel.api;

/**
 * What a sync transaction asks of the server for a local model (ApiManager): create it (POST),
 * update it (PUT) or delete it (DELETE).
 */
public enum RequestMethod {
    CREATE,
    UPDATE,
    DELETE
}
