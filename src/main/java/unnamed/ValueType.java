/*
 * Four value kinds: boolean, string, integer and double.
 */
package unnamed;

public enum ValueType {
   Boolean,
   String,
   Int,
   Double;
}
