/*
 * Supplies the authority string that AudioEngineProvider loads by reflection at class load.
 */
package com.norleno.audioengine;

public class Authority {

    public static final String CONTENT_AUTHORITY = "com.solvirel.audioengine.contentprovider";

}
