// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal page renderer. Its engine is the SDK's native library, which the stand-in does not
// have (no renderer is rebuilt), so every render fails.
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import rx.Observable;

public final class PageRenderer {
    private PageRenderer() {
    }

    public static Observable<Bitmap> render(RenderRequest request) {
        return Observable.error(new UnsupportedOperationException("No PDF renderer is available."));
    }
}
