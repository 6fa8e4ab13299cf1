package unnamed;

public final class SessionConfiguration {
    public final Float sessionSampleRate;

    public SessionConfiguration(Float sessionSampleRate) {
        this.sessionSampleRate = sessionSampleRate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SessionConfiguration) && this.sessionSampleRate.equals(((SessionConfiguration) obj).sessionSampleRate);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return sessionSampleRate.hashCode() * 29791;
    }

    @Override
    public final String toString() {
        return "Configuration(sessionSampleRate=" + sessionSampleRate + ", sessionReplaySampleRate=null, profilingSampleRate=null, traceSampleRate=null)";
    }
}
