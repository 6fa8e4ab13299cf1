package unnamed;

public abstract class LogSite implements LogContext {
    public static final EmptyContext EMPTY_CONTEXT = new EmptyContext();

    /**
     * Defaults to null, so toString omits filePath unless a subclass overrides this.
     */
    public String getFilePath() {
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogSite{ class=");
        sb.append(getClassName());
        sb.append(", method=");
        sb.append(getMethodName());
        sb.append(", line=");
        sb.append(getLineNumber());
        // File name and path appear only when non-null, e.g. "LogSite{ class=A, method=run,
        // line=12 }" when both are null.
        if (getFileName() != null) {
            sb.append(", file=");
            sb.append(getFileName());
        }
        if (getFilePath() != null) {
            sb.append(", filePath=");
            sb.append(getFilePath());
        }
        sb.append(" }");
        return sb.toString();
    }

    public abstract String getClassName();

    public abstract String getMethodName();

    public abstract int getLineNumber();

    public abstract String getFileName();
}
