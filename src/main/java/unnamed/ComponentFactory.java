/*
 * Single-method factory that builds an Executable from an item key and a request context.
 */
package unnamed;

public interface ComponentFactory {
    Executable createComponent(ItemKey itemKey, RequestContext requestContext);
}
