/*
 * Lets callers obtain a DataSource2 without knowing which object supplies it.
 */
package unnamed;

public interface SourceProvider {
   DataSource2 getSource();
}
