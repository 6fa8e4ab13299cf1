/*
 * Resolves a Request2 to an object.
 */
package unnamed;

public interface Resolver4
    {
    Object resolve(Request2 request);
    }
