package com.zalmeto.datastudio.sdk.lib.logging;

import com.zalmeto.datastudio.sdk.api.CustomDefinition;

import java.util.ServiceLoader;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is a utility class that is used by all custom definitions to obtain
 * a Log4j2 logger instance.
 *
 */
public final class SdkLogManager {

    /**
     * Context key used to pass the workflow job Id through the logging job context
     */
    public static final String CONTEXT_KEY_WORKFLOW_ID = "workflowId";

    /**
     * Context key used to pass the workflow step Id through the logging job context
     */
    public static final String CONTEXT_KEY_STEP_ID = "stepId";

    /**
     * The default logging message layout pattern
     */
    public static final String DEFAULT_LAYOUT_PATTERN = "%d{yyyy-MM-dd HH:mm:ss.SSS} %-5level [W:%X{" + CONTEXT_KEY_WORKFLOW_ID + "}, S:%X{" + CONTEXT_KEY_STEP_ID + "}] %msg%xEx%n";

    /**
     * Resolved once when the class initialises and then shared by every getLogger call. It stays
     * null when no provider is registered, and every use below checks for that. A provider that
     * fails to instantiate surfaces as a class initialisation error.
     */
    private static final SdkLogAppenderManager SDK_LOG_APPENDER_MANAGER = loadSdkLogAppenderManagerInstance();

    private SdkLogManager() {
        // Throwing, rather than only hiding the constructor, also blocks instantiation through
        // reflection.
        throw new IllegalStateException("Static utility class");
    }

    /**
     * Convenience method that creates a new logger for a custom definition with a
     * default log level and layout pattern.
     *
     * The default log level used is INFO unless the appender manager provides the
     * level from the root logger xml configuration
     *
     * @param customDefinitionClass the custom definition class extending CustomDefinition interface.
     * @return a new logger instance
     */
    public static Logger getLogger(Class<? extends CustomDefinition> customDefinitionClass) {
        // INFO is used only when no appender manager was loaded. Otherwise the manager decides the
        // level, including any fallback of its own.
        Level logLevel = Level.INFO;
        if (SDK_LOG_APPENDER_MANAGER != null) {
            logLevel = SDK_LOG_APPENDER_MANAGER.getLogLevelFromRootLoggerXmlConfiguration();
        }
        return getLogger(customDefinitionClass, logLevel, DEFAULT_LAYOUT_PATTERN);
    }

    /**
     * Convenience method that creates a new logger for a custom definition with the default
     * Log4j2 layout pattern, see {@link SdkLogManager#DEFAULT_LAYOUT_PATTERN}
     *
     * Note: Logger instances are named after the canonical name of the custom definition type.
     *
     * @param customDefinitionClass the custom definition class extending CustomDefinition interface.
     * @param level                 log level.
     * @return a new logger instance
     */
    public static Logger getLogger(Class<? extends CustomDefinition> customDefinitionClass, Level level) {
        return getLogger(customDefinitionClass, level, DEFAULT_LAYOUT_PATTERN);
    }

    /**
     * Returns a new logger for a specific step type
     *
     * Note: Logger instances are named after the canonical name of the custom definition type.
     * An appender is added for the custom definition type when an appender manager is available.
     *
     * @param customDefinitionClass the custom definition class extending CustomDefinition interface.
     * @param level                 log level.
     * @param layoutPattern         log pattern layout.
     * @return a new logger instance
     */
    public static Logger getLogger(Class<? extends CustomDefinition> customDefinitionClass, Level level, String layoutPattern) {
        // An appender is requested on every call, so calling getLogger twice for the same class
        // asks the manager twice. With no manager, only the plain Log4j2 logger is returned.
        if (SDK_LOG_APPENDER_MANAGER != null) {
            SDK_LOG_APPENDER_MANAGER.addAppender(customDefinitionClass, level, layoutPattern);
        }

        // getCanonicalName returns null for anonymous and local classes, so such classes get no
        // stable logger name.
        String loggerName = customDefinitionClass.getCanonicalName();
        return LogManager.getLogger(loggerName);
    }

    /**
     * Returns the logger instance with the specified name.
     *
     * @param loggerName the logger unique name
     * @return a logger instance matching the specified name
     */
    public static Logger getLogger(String loggerName) {
        // This overload never touches the appender manager, so no per-definition appender is
        // registered for it.
        return LogManager.getLogger(loggerName);
    }

    /**
     * Uses the service loader API to return a platform specific implementation of the {@link SdkLogAppenderManager}
     * allowing the SDK to initialize independently of the underlying implementation
     *
     * @return a SdkLogAppenderManager implementation or null if no Service Provider is available
     */
    private static SdkLogAppenderManager loadSdkLogAppenderManagerInstance() {
        // ServiceLoader.load(Class) searches the thread context class loader, so the provider
        // visible here depends on the calling thread.
        ServiceLoader<SdkLogAppenderManager> serviceLoader = ServiceLoader.load(SdkLogAppenderManager.class);

        // The loader caches providers, so the second iterator below yields the same first provider
        // without creating another.
        if (serviceLoader.iterator().hasNext()) {
            // Use the first implementation available
            return serviceLoader.iterator().next();
        }
        return null;
    }
}
