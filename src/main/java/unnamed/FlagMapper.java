/*
 * Maps one input to one output, with the branch chosen by kind; the four static instances cover
 * kinds 0 to 3. Kind 0 resolves a string for a Context once and caches it in
 * ServiceCache.cachedValue for later calls. Kind 1 returns an empty string. Kind 2 converts a
 * ConfigMessage3 into a FlagsConfig entry by entry. Kind 3 turns one specific RemoteFailure status
 * into a timestamped FallbackResult and rethrows any other failure.
 */
package unnamed;

import android.content.Context;

public final class FlagMapper implements ValueFunction {
    public static final FlagMapper emptyMapper;
    public static final FlagMapper errorConverter;
    public static final FlagMapper flagsConverter;
    public static final FlagMapper packageNameMapper;
    /**
     * Values 0, 1 and 2 have their own branches; any other value, not only 3, takes the
     * RemoteFailure branch.
     */
    public final int kind;

    static {
        packageNameMapper = new FlagMapper(0);
        emptyMapper = new FlagMapper(1);
        flagsConverter = new FlagMapper(2);
        errorConverter = new FlagMapper(3);
    }

    public FlagMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Context context = (Context) obj;
                    String cached = ServiceCache.cachedValue;
                    // The unlocked read is the fast path. The read is repeated inside the lock so
                    // that two threads that both saw null resolve only once. If resolve returns
                    // null, the cache stays null and the next call resolves again.
                    if (cached == null) {
                        synchronized (ServiceCache.class) {
                            cached = ServiceCache.cachedValue;
                            if (cached == null) {
                                cached = PackageUtils.resolve(context, "com.google.android.gms.measurement");
                                ServiceCache.cachedValue = cached;
                            }
                        }
                    }
                    return cached;
                }
            case 1:
                {
                    Context context = (Context) obj;
                    FlagStore store = FlagCache.instance;
                    return "";
                }
            case 2:
                {
                    ConfigMessage3 message = (ConfigMessage3) obj;
                    ProtoBuilder configBuilder = FlagsConfig.newBuilder();
                    FlagsConfig config;
                    // A null message yields an empty built config, not null.
                    if (message == null) {
                        config = (FlagsConfig) configBuilder.build();
                    } else {
                        // Each entry becomes one FlagValue, appended in iteration order.
                        for (FlagEntry entry : (Iterable<FlagEntry>) message.getFlags()) {
                            ProtoBuilder valueBuilder = FlagValue.newBuilder();
                            String name = entry.getName();
                            // copyOnWrite is called on the same builder before every direct write
                            // to its instance; any new setter added here should follow the same
                            // pattern.
                            valueBuilder.copyOnWrite();
                            ((FlagValue) valueBuilder.instance).setName(name);
                            int valueCase = entry.getValueCase();
                            // The value case maps to a type as follows: 1 gives long, 2 gives
                            // bool, 3 gives double, 4 gives string and 5 gives bytes. For example,
                            // valueCase 3 gives caseIndex 2 and takes the double branch.
                            int caseIndex = valueCase - 1;
                            if (valueCase == 0) {
                                // A value case of 0 throws a NullPointerException here.
                                throw null;
                            }
                            if (caseIndex != 0) {
                                if (caseIndex != 1) {
                                    if (caseIndex != 2) {
                                        if (caseIndex != 3) {
                                            if (caseIndex != 4) {
                                                // An unrecognized case reports an error and returns
                                                // null for the whole call, dropping the flags
                                                // already converted as well as the token, id and
                                                // timestamp.
                                                ErrorReporter.report("No known flag type");
                                                return null;
                                            }
                                            ByteBlock bytes = entry.getBytesValue();
                                            valueBuilder.copyOnWrite();
                                            ((FlagValue) valueBuilder.instance).setBytesValue(bytes);
                                        } else {
                                            String text = entry.getStringValue();
                                            valueBuilder.copyOnWrite();
                                            ((FlagValue) valueBuilder.instance).setStringValue(text);
                                        }
                                    } else {
                                        double number = entry.getDoubleValue();
                                        valueBuilder.copyOnWrite();
                                        ((FlagValue) valueBuilder.instance).setDoubleValue(number);
                                    }
                                } else {
                                    boolean flag = entry.getBoolValue();
                                    valueBuilder.copyOnWrite();
                                    ((FlagValue) valueBuilder.instance).setBoolValue(flag);
                                }
                            } else {
                                long longValue = entry.getLongValue();
                                valueBuilder.copyOnWrite();
                                ((FlagValue) valueBuilder.instance).setLongValue(longValue);
                            }
                            FlagValue value = (FlagValue) valueBuilder.build();
                            configBuilder.copyOnWrite();
                            ((FlagsConfig) configBuilder.instance).addFlag(value);
                        }
                        // Token, config id and timestamp are copied only after every flag has
                        // converted successfully.
                        String token = message.getToken();
                        configBuilder.copyOnWrite();
                        ((FlagsConfig) configBuilder.instance).setToken(token);
                        String configId = message.getConfigId();
                        configBuilder.copyOnWrite();
                        ((FlagsConfig) configBuilder.instance).setConfigId(configId);
                        long timestamp = message.getTimestamp();
                        configBuilder.copyOnWrite();
                        ((FlagsConfig) configBuilder.instance).setTimestamp(timestamp);
                        // extra is set only when the message has one; otherwise the field is left
                        // unset instead of being copied as a default.
                        if (message.hasExtra()) {
                            ByteBlock extra = message.getExtra();
                            configBuilder.copyOnWrite();
                            ((FlagsConfig) configBuilder.instance).setExtra(extra);
                        }
                        config = (FlagsConfig) configBuilder.build();
                    }
                    return config;
                }
            default:
                {
                    RemoteFailure failure = (RemoteFailure) obj;
                    // Only this one status code becomes a fallback; any other failure is rethrown
                    // to the caller unchanged.
                    if (failure.statusCode != 29514) {
                        throw failure;
                    }
                    ProtoBuilder resultBuilder = FallbackResult.newBuilder();
                    ProtoBuilder infoBuilder = FallbackInfo.newBuilder();
                    // The info carries the time of this call in milliseconds since the epoch, and
                    // the result holds nothing but that info.
                    long currentTimeMillis = System.currentTimeMillis();
                    infoBuilder.copyOnWrite();
                    ((FallbackInfo) infoBuilder.instance).setTimestampMillis(currentTimeMillis);
                    resultBuilder.copyOnWrite();
                    ((FallbackResult) resultBuilder.instance).setInfo((FallbackInfo) infoBuilder.build());
                    return (FallbackResult) resultBuilder.build();
                }
        }
    }
}
