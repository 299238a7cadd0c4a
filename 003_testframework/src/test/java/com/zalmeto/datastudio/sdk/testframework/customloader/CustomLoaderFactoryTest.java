package com.zalmeto.datastudio.sdk.testframework.customloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.example.plugin.BaseStep;
import org.example.plugin.PluginParser;
import org.example.plugin.PluginStep;
import org.example.plugin.SecondStep;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomLoaderFactoryTest {

    private final CustomStepLoader stepLoader = CustomLoaderFactory.newCustomStepLoader();
    private final CustomParserLoader parserLoader = CustomLoaderFactory.newCustomParserLoader();

    @Test
    void loadsFromAnInstanceOrAPublicConcreteClass() {
        CustomStepDefinition step = new PluginStep();
        CustomParserDefinition parser = new PluginParser();
        assertSame(step, stepLoader.fromStepDefinition(step).orElseThrow());
        assertSame(parser, parserLoader.fromParserDefinition(parser).orElseThrow());

        assertEquals(PluginStep.class, stepLoader.fromClass(PluginStep.class).orElseThrow().getClass());
        assertEquals(PluginParser.class, parserLoader.fromClass(PluginParser.class).orElseThrow().getClass());
        assertEquals(Optional.empty(), stepLoader.fromClass(BaseStep.class));
        assertEquals(Optional.empty(), stepLoader.fromClass(PluginParser.class));
        assertEquals(Optional.empty(), parserLoader.fromClass(PluginStep.class));
    }

    @Test
    void loadsTheDefinitionOfItsTypeFromAJar(@TempDir Path dir) throws IOException {
        Path plugin = jar(dir, "plugin.jar", BaseStep.class, PluginStep.class, PluginParser.class);

        assertEquals(PluginStep.class, stepLoader.fromJar(plugin).orElseThrow().getClass());
        assertEquals(PluginParser.class, parserLoader.fromJar(plugin.toString()).orElseThrow().getClass());
        assertEquals(Optional.empty(), stepLoader.fromJar(jar(dir, "base.jar", BaseStep.class)));
    }

    @Test
    void rejectsAPathThatIsNoJarAndAJarWithTwoDefinitions(@TempDir Path dir) throws IOException {
        Path zip = jar(dir, "plugin.zip", BaseStep.class, PluginStep.class);
        Path twoSteps = jar(dir, "steps.jar", BaseStep.class, PluginStep.class, SecondStep.class);

        assertThrows(SDKTestException.class, () -> stepLoader.fromJar(zip));
        assertThrows(SDKTestException.class, () -> stepLoader.fromJar(twoSteps));
    }

    /**
     * Packs the compiled classes, read from the test class path, into a new jar.
     */
    private static Path jar(Path dir, String name, Class<?>... classes) throws IOException {
        Path path = dir.resolve(name);
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(path))) {
            for (Class<?> type : classes) {
                String entry = type.getName().replace('.', '/') + ".class";
                jar.putNextEntry(new JarEntry(entry));
                try (InputStream classFile = type.getClassLoader().getResourceAsStream(entry)) {
                    classFile.transferTo(jar);
                }
            }
        }
        return path;
    }
}
