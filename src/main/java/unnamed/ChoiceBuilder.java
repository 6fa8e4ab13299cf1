/*
 * Builds and merges messages of one of two kinds, chosen once by variant: 0 works with FirstChoice
 * and every other value with SecondChoice. Each kind has two optional ints whose presence is
 * tracked in bitField0_. mergeFrom copies set fields from a message or parses one from input.
 * build snapshots the fields and checks the result. clone copies the builder by building a
 * snapshot and merging it into a fresh builder.
 */
package unnamed;

public final class ChoiceBuilder extends MessageBuilder5 implements StateHolder3 {
    /**
     * Fixed at construction; passing a message of the other kind to mergeFrom fails its cast with
     * ClassCastException.
     */
    public final int variant;
    public int firstValue;
    /**
     * Bit 0x1 marks firstValue as set and 0x2 marks secondValue; merges only ever add bits, never
     * clear them.
     */
    public int bitField0_;
    public int secondValue;

    public ChoiceBuilder(int flagId) {
        this.variant = flagId;
    }

    @Override
    public final Object clone() {
        switch (this.variant) {
            case 0:
                ChoiceBuilder copy = new ChoiceBuilder(0);
                copy.mergeFirst(buildFirst());
                return copy;
            default:
                ChoiceBuilder secondCopy = new ChoiceBuilder(1);
                secondCopy.mergeSecond(buildSecond());
                return secondCopy;
        }
    }

    @Override
    public final MessageBuilder5 mergeFrom(MessageInput message) {
        switch (this.variant) {
            case 0:
                mergeFirst((FirstChoice) message);
                return this;
            default:
                mergeSecond((SecondChoice) message);
                return this;
        }
    }

    @Override
    public final MessageBuilder5 mergeFrom(CodedInput input, ListenerRegistry registry) {
        try {
            switch (this.variant) {
                case 0: {
                    FirstChoice partial = null;
                    FirstChoice parsed;
                    try {
                        try {
                            if (false) {
                                throw (ac9) null;
                            }
                            FirstChoice.PARSER.getClass();
                            parsed = new FirstChoice(input);
                        } catch (ac9 e) {
                            partial = (FirstChoice) e.unfinishedMessage;
                            throw e;
                        }
                    } catch (Throwable th) {
                        // Keep whatever was parsed before the failure
                        if (partial != null) {
                            mergeFirst(partial);
                        }
                        throw th;
                    }
                    mergeFirst(parsed);
                    return this;
                }
                default: {
                    SecondChoice partial = null;
                    SecondChoice parsed;
                    try {
                        try {
                            if (false) {
                                throw (ac9) null;
                            }
                            SecondChoice.PARSER.getClass();
                            parsed = new SecondChoice(input);
                        } catch (ac9 e) {
                            partial = (SecondChoice) e.unfinishedMessage;
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (partial != null) {
                            mergeSecond(partial);
                        }
                        throw th;
                    }
                    mergeSecond(parsed);
                    return this;
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final d4 build() {
        switch (this.variant) {
            case 0:
                FirstChoice result = buildFirst();
                result.checkInitialized();
                return result;
            default:
                SecondChoice secondResult = buildSecond();
                secondResult.checkInitialized();
                return secondResult;
        }
    }

    /**
     * Copies both values whatever the presence bits say, but carries over only the bits that are
     * set. Example: bitField0_ 0x2 with firstValue 4 and secondValue 9 gives a result with
     * bitField0_ 0x2 and secondValue 9, and firstValue 4 stored but unmarked.
     */
    public FirstChoice buildFirst() {
        FirstChoice result = new FirstChoice(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 1) {
            to_bitField0_ |= 0x00000001;
        }
        result.firstValue = this.firstValue;
        if ((from_bitField0_ & 0x00000002) == 2) {
            to_bitField0_ |= 0x00000002;
        }
        result.secondValue = this.secondValue;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    /**
     * Follows the same copying rule as buildFirst, for the second kind.
     */
    public SecondChoice buildSecond() {
        SecondChoice result = new SecondChoice(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 1) {
            to_bitField0_ = 0 | 0x00000001;
        }
        result.firstValue = this.firstValue;
        if ((from_bitField0_ & 0x00000002) == 2) {
            to_bitField0_ |= 0x00000002;
        }
        result.secondValue = this.secondValue;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    /**
     * The default instance is recognised by identity and ignored. Otherwise only fields whose
     * presence bit is set in other overwrite this builder. Example: the builder has firstValue 7
     * (bit 0x1) and other has only secondValue 9 (bit 0x2); afterwards both bits are set,
     * firstValue stays 7 and secondValue is 9.
     */
    public void mergeFirst(FirstChoice other) {
        if (other == FirstChoice.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField0_ & 0x00000001) == 1) {
            int value = other.firstValue;
            this.bitField0_ |= 0x00000001;
            this.firstValue = value;
        }
        if ((other.bitField0_ & 0x00000002) == 2) {
            int value = other.secondValue;
            this.bitField0_ |= 0x00000002;
            this.secondValue = value;
        }
        // Extensions are merged for every non-default message, even one with no presence bits set.
        this.extensions = this.extensions.merge(other.extensions);
    }

    /**
     * Uses the same rules as mergeFirst, for SecondChoice.
     */
    public void mergeSecond(SecondChoice other) {
        if (other == SecondChoice.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField0_ & 0x00000001) == 1) {
            int value = other.firstValue;
            this.bitField0_ |= 0x00000001;
            this.firstValue = value;
        }
        if ((other.bitField0_ & 0x00000002) == 2) {
            int value = other.secondValue;
            this.bitField0_ |= 0x00000002;
            this.secondValue = value;
        }
        this.extensions = this.extensions.merge(other.extensions);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged and the method never
        // returns. The RuntimeException return type only lets callers write throw
        // rethrowUnchecked(th).
        throw (T) thrown;
    }
}
