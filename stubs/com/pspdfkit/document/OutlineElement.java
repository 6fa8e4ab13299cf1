// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): an
// entry of a document's outline (table of contents).
package com.pspdfkit.document;

import com.pspdfkit.annotations.actions.Action;

import java.util.List;

public class OutlineElement {
    private final String title;
    private final Action action;
    private final List<OutlineElement> children;

    public OutlineElement(String title, Action action, List<OutlineElement> children) {
        this.title = title;
        this.action = action;
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }

    public List<OutlineElement> getChildren() {
        return children;
    }
}
