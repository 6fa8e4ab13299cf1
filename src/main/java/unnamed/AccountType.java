/*
 * Enumerates three kinds of account: user, maintainer and telemetry.
 */
package unnamed;

public enum AccountType
{
    USER, 
    MAINTAINER, 
    TELEMETRY;
}
