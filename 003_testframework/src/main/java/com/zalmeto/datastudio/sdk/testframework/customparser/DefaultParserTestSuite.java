/*
 * Validates a parser and source pairing, then wires them into a ParserTestResult. execute first
 * checks that the source filename's extension is declared by the parser configuration, then that
 * no parameter definition uses the reserved locale ID. Only after both checks pass does it build a
 * DefaultTestParserContext and a DefaultParserExecutor around the configured processor. The
 * executor gets the built context, and the result gets the setting as supplied.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import org.apache.commons.io.FilenameUtils;

/**
 * Default implementation of {@link ParserTestSuite}.
 */
class DefaultParserTestSuite implements ParserTestSuite {

    private final TestParser parser;
    private final TestParserSource source;
    private final TestParserSetting setting;

    DefaultParserTestSuite(TestParser parser, TestParserSource source, TestParserSetting setting) {
        this.parser = parser;
        this.source = source;
        this.setting = setting;
    }

    @Override
    public ParserTestResult execute() {
        // The checks run before any context or executor exists, so a misconfigured suite fails
        // without the processor ever being touched.
        assertFileExtension();
        assertReservedParameterDefinitionId();

        var context = getTestParserContext();
        var processor = parser.getParserConfiguration().getParserProcessor();

        return new ParserTestResult(new DefaultParserExecutor(context, processor), setting);
    }

    private void assertFileExtension() {
        String fileExtension = getFileExtension();

        // The comparison ignores case: a file "data.CSV" matches a declared extension "csv".
        boolean validExtension = parser.getParserConfiguration().getSupportedFileExtensions()
                .stream()
                .anyMatch(supportedFileExtension -> supportedFileExtension.getFileExtension()
                        .equalsIgnoreCase(fileExtension));

        if (!validExtension) {
            throw new SDKTestException(String.format("Source file extension '%s' is not supported.", fileExtension));
        }
    }

    private void assertReservedParameterDefinitionId() {
        // ParserParameterKey.LOCALE is used by the builder to carry the locale override in the
        // same parameter map, so a parser definition claiming that ID would clash with it.
        boolean foundReserved = parser.getParserConfiguration().getParameterDefinitions()
                .stream()
                .anyMatch(parameterDefinition -> ParserParameterKey.LOCALE
                        .equals(parameterDefinition.getId()));

        if (foundReserved) {
            throw new SDKTestException(String.format("Parameter definition ID '%s' is reserved.", ParserParameterKey.LOCALE));
        }
    }

    private String getFileExtension() {
        var filename = source.getFilename();
        // FilenameUtils takes only the text after the last dot: "archive.tar.gz" gives "gz", and
        // "README" gives an empty string, which is rejected below.
        var fileExtension = FilenameUtils.getExtension(filename);

        if (fileExtension.isEmpty()) {
            throw new SDKTestException(String.format("Could not find file extension for filename '%s'.", filename));
        }

        return fileExtension;
    }

    private TestParserContext getTestParserContext() {
        // The parameter context reads from the same stream supplier as the parser context.
        var parameterContext = new TfwParameterContext(source.getInputStreamSupplier());

        // The lambda defers parameter resolution, so each lookup the processor performs calls
        // TestParser.getParameterValue at that moment; an unknown parameter ID fails then, not
        // here.
        return new DefaultTestParserContext(source.getFilename(), source.getInputStreamSupplier(),
                parameterId -> parser.getParameterValue(parameterId, parameterContext), parser.getLocale());
    }
}
