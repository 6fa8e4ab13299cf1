/*
 * Binds a binding, which may throw XmlParseException, and exposes rows as a raw List.
 */
package unnamed;

import java.util.List;

public interface RowProvider {
    void bind(BaseBinding binding) throws XmlParseException;

    List getRows();
}
