// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's inline search view theme; the configurations here only hold it.
package com.pspdfkit.configuration.theming;

import android.os.Parcelable;

public abstract class InlineSearchThemeConfiguration implements Parcelable {
}
