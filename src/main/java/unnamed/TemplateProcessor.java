/*
 * Renders a template by filling it from a sorted context map and then escaping the whole filled
 * text, so inserted values are escaped too.
 */
package unnamed;

import java.util.TreeMap;

public interface TemplateProcessor {
    default String render(String template, TreeMap context) {
        return this.escape(this.fillTemplate(template, context));
    }

    String escape(String str);

    String fillTemplate(String str, TreeMap treeMap);
}
