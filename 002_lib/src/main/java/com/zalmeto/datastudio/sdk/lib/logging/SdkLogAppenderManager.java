package com.zalmeto.datastudio.sdk.lib.logging;

import com.zalmeto.datastudio.sdk.api.CustomDefinition;

import org.apache.logging.log4j.Level;

/**
 * Interface to manage the creation of appenders
 *
 */
public interface SdkLogAppenderManager {
    /**
     * Add an appender to the SDK logger with the specified parameters
     *
     * @param fromClass     the custom definition class
     * @param level         log level
     * @param layoutPattern log pattern layout
     */
    void addAppender(Class<? extends CustomDefinition> fromClass, Level level, String layoutPattern);

    /**
     * Remove the appender registered for the custom definition class
     *
     * @param fromClass the custom definition class
     */
    void removeAppender(Class<? extends CustomDefinition> fromClass);

    /**
     * internal service method to provide the loggers the ability to obtain the level
     * from the root logger xml configuration (If there is one)
     *
     * @return the log level or a default level if the xml root level is not available
     */
    Level getLogLevelFromRootLoggerXmlConfiguration();
}
