// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): a PDF
// action (an outline entry's or a link's target).
package com.pspdfkit.annotations.actions;

public abstract class Action {
}
