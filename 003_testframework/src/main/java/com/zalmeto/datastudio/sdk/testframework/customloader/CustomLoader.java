/*
 * Common contract for producing an optional plugin instance from a class object or a jar path.
 */
package com.zalmeto.datastudio.sdk.testframework.customloader;

import java.nio.file.Path;
import java.util.Optional;

interface CustomLoader<T> {

    Optional<T> fromClass(final Class<?> pluginClass);

    Optional<T> fromJar(final String jarPath);

    Optional<T> fromJar(final Path jarPath);
}
