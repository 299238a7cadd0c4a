/*
 * Carries what a parser run reads from its setup: the source filename, a stream supplier, a
 * parameter lookup by name, and the locale.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import java.io.InputStream;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

interface TestParserContext {

    String getFilename();

    Supplier<InputStream> getInputStreamSupplier();

    Function<String, Optional<Object>> getParameterConfigurationFunction();

    Locale getLocale();

}
