/*
 * Declares five log levels in ordinal order: OFF, ERROR, WARNING, INFO, VERBOSE.
 */
package com.norleno.audioengine.config;

public enum LogLevel {
    OFF,
    ERROR,
    WARNING,
    INFO,
    VERBOSE;
}
