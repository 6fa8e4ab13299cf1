/*
 * Builder for uad messages that tracks which of six fields were set, with one presence bit each in
 * bitField0_. Values reach it through the setters called from mergeFrom, either from another
 * message or from one parsed off an input. buildPartial copies every field and the presence bits
 * into a new uad, and b also calls c on it. clone round-trips through buildPartial and mergeFrom.
 */
package unnamed;

import java.util.Objects;

public final class VersionedMessageBuilder extends xa8 implements m9b {
    public int bitField0_;
    public int errorCode_;
    public int errorLevel_;
    public sad errorPolicy_;
    public int limit_;
    public int depthLimit_;
    public tad languageVersion_;

    /**
     * Starts with errorPolicy_ and languageVersion_ filled but their bits clear, so a built
     * message carries those values without marking them set.
     */
    public static VersionedMessageBuilder newDefault() {
        VersionedMessageBuilder builder = new VersionedMessageBuilder();
        builder.errorPolicy_ = sad.ERROR;
        builder.languageVersion_ = tad.LANGUAGE_VERSION;
        return builder;
    }

    @Override
    public final d4 b() {
        uad versionRequirement = buildPartial();
        versionRequirement.c();
        return versionRequirement;
    }

    public final uad buildPartial() {
        uad result = new uad(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Each value is copied whatever its bit; the bits only record presence. For example,
        // bitField0_ = 0x5 gives result.e = 0x5 with all six values still copied.
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        result.i = errorLevel_;
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        result.v = errorCode_;
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        result.w = errorPolicy_;
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        result.A = limit_;
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        result.B = depthLimit_;
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000020;
        }
        result.I = languageVersion_;
        result.e = to_bitField0_;
        return result;
    }

    @Override
    public final Object clone() {
        // Building then merging carries over only fields whose bit is set, on top of the defaults
        // from newDefault.
        VersionedMessageBuilder builder = newDefault();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final xa8 d(n44 input, ah7 extensionRegistry) {
        try {
            uad parsedMessage = null;
            try {
                // Lets the checked parse exception be caught below.
                if (false) {
                    throw (ac9) null;
                }
                uad message = new uad(input);
                mergeFrom(message);
                return this;
            } catch (ac9 e) {
                // On a parse failure the exception carries the partly read message in d; the
                // finally block merges it before the exception propagates, so fields read before
                // the failure are kept.
                parsedMessage = (uad) e.d;
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
        } catch (Throwable thrown) {
            // Any other throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final xa8 e(ib8 message) {
        mergeFrom((uad) message);
        return this;
    }

    public final void mergeFrom(uad other) {
        // The shared default instance uad.M is skipped outright.
        if (other == uad.M) {
            return;
        }
        int otherBits = other.e;
        // Only fields whose bit is set in other are copied, each through its setter so this
        // builder's bit is set too; unset fields keep their current values.
        if ((otherBits & 0x00000001) == 0x00000001) {
            setVersionMajor(other.i);
        }
        if ((otherBits & 0x00000002) == 0x00000002) {
            setVersionMinor(other.v);
        }
        if ((otherBits & 0x00000004) == 0x00000004) {
            setSeverity(other.w);
        }
        if ((otherBits & 0x00000008) == 0x00000008) {
            setVersionPatch(other.A);
        }
        if ((otherBits & 0x00000010) == 0x00000010) {
            setVersionFlags(other.B);
        }
        if ((otherBits & 0x00000020) == 0x00000020) {
            setVersionKind(other.I);
        }
        d = d.d(other.d);
    }

    private void setVersionMajor(int value) {
        bitField0_ |= 0x00000001;
        errorLevel_ = value;
    }

    private void setVersionMinor(int value) {
        bitField0_ |= 0x00000002;
        errorCode_ = value;
    }

    private void setSeverity(sad value) {
        // Rejects null with a NullPointerException before any state changes; setVersionKind does
        // the same.
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000004;
        errorPolicy_ = value;
    }

    private void setVersionPatch(int value) {
        bitField0_ |= 0x00000008;
        limit_ = value;
    }

    private void setVersionFlags(int value) {
        bitField0_ |= 0x00000010;
        depthLimit_ = value;
    }

    private void setVersionKind(tad value) {
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000020;
        languageVersion_ = value;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
