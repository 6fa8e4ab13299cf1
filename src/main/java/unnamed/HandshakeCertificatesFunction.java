/*
 * Function0 that defers one of two Handshake companion calls on the stored certificate list until
 * invoked; selector 0 picks b, any other value picks a.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class HandshakeCertificatesFunction implements Function0 {

    public final int selector;
    public final List inputCertificates;

    public HandshakeCertificatesFunction(int selector, List inputCertificates) {
        this.selector = selector;
        this.inputCertificates = inputCertificates;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ((Handshake.Companion) null).b(inputCertificates);
            default:
                return ((Handshake.Companion) null).a(inputCertificates);
        }
    }
}
