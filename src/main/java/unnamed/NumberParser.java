/*
 * Maps a string to a value via AbstractModelBase.parseValue. If parsing fails, it reports to
 * reporter with MAINTAINER and TELEMETRY targets and returns null.
 */
package unnamed;

import java.util.List;

public final class NumberParser implements ValueMapper {
    public final Logger22 reporter;

    public NumberParser(Logger22 reporter, int variant) {
        // A null reporter throws NullPointerException here, and variant has no effect on the
        // stored state.
        reporter.getClass();
        switch (variant) {
            case 1:
                this.reporter = reporter;
                return;
            default:
                this.reporter = reporter;
                return;
        }
    }

    @Override
    public Object map(Object obj) {
        String string = (String) obj;
        AccountType telemetry = AccountType.TELEMETRY;
        AccountType maintainer = AccountType.MAINTAINER;
        // A null input throws NullPointerException here, before parsing starts.
        string.getClass();
        try {
            return AbstractModelBase.parseValue(string);
        } catch (com.google.gson.JsonParseException e) {
            List targets = CollectionUtils2.listOf(new AccountType[]{maintainer, telemetry});
            // The three handlers differ only in the MessageSupplier code: 23 for
            // JsonParseException, 24 for IllegalStateException and 25 for NumberFormatException.
            ComposeDirtier.report(reporter, 5, targets, new MessageSupplier(string, 23), e, 48);
        } catch (IllegalStateException e) {
            List targets = CollectionUtils2.listOf(new AccountType[]{maintainer, telemetry});
            ComposeDirtier.report(reporter, 5, targets, new MessageSupplier(string, 24), e, 48);
        } catch (NumberFormatException e) {
            List targets = CollectionUtils2.listOf(new AccountType[]{maintainer, telemetry});
            ComposeDirtier.report(reporter, 5, targets, new MessageSupplier(string, 25), e, 48);
        }
        return null;
    }
}
