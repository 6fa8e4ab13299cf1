/*
 * Declares one method that passes a long count to the implementer.
 */
package unnamed;

public interface DemandRequester {
   void request(long count);
}
