/*
 * An enum with two constants, JAVA and KOTLIN, at ordinals 0 and 1.
 */
package unnamed;

public enum ProgrammingLanguage {
    JAVA,
    KOTLIN
}
