package com.zalmeto.datastudio.sdk.testframework.customloader;

import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.objectweb.asm.ClassReader;

/**
 * Reads the header of a class file (internal name, super name, interfaces and access flags) without
 * loading the class.
 */
class DefaultClassFileParser {

    /**
     * The names are read in internal form, for example "a/b/C"; ClassMetadata converts them.
     */
    ClassMetadata extract(final InputStream classFile, final URI jarUri) throws IOException {
        try (InputStream input = classFile) {
            final ClassReader reader = new ClassReader(input);
            return new ClassMetadata(reader.getClassName(), reader.getSuperName(), reader.getInterfaces(), reader.getAccess());
        } catch (final IllegalArgumentException e) {
            throw new SDKTestException("Unable to read a class file in Jar: [" + jarUri + "]", e);
        }
    }
}
