/*
 * Two write modes, CREATE and UPDATE.
 */
package unnamed;

public enum WriteMode { CREATE, UPDATE }
