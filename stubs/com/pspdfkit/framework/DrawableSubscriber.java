// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal subscriber for rendered drawables; the stream's end needs no handling.
package com.pspdfkit.framework;

import rx.Subscriber;

public abstract class DrawableSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }
}
