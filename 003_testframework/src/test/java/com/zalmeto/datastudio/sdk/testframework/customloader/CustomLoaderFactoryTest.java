/*
 * Checks how the step and parser loaders turn a definition instance, a class or a jar file into a
 * definition. The jar tests build their jars at run time in a temporary folder by copying compiled
 * class files out of a class loader. One test first compiles a new step with the system Java
 * compiler, so its jar holds a class that the test class path lacks. The tests expect an empty
 * Optional when nothing of the loader's type is found. They expect an SDKTestException for a file
 * named .zip and for a jar with two step classes.
 */
package com.zalmeto.datastudio.sdk.testframework.customloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.example.plugin.BaseStep;
import org.example.plugin.PluginParser;
import org.example.plugin.PluginStep;
import org.example.plugin.SecondStep;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomLoaderFactoryTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets fresh loaders.
     */
    private final CustomStepLoader stepLoader = CustomLoaderFactory.newCustomStepLoader();
    private final CustomParserLoader parserLoader = CustomLoaderFactory.newCustomParserLoader();

    @Test
    void loadsFromAnInstanceOrAPublicConcreteClass() {
        CustomStepDefinition step = new PluginStep();
        CustomParserDefinition parser = new PluginParser();
        // An instance passed in comes back as the same object, not a new one, which assertSame
        // checks.
        assertSame(step, stepLoader.fromStepDefinition(step).orElseThrow());
        assertSame(parser, parserLoader.fromParserDefinition(parser).orElseThrow());

        assertEquals(PluginStep.class, stepLoader.fromClass(PluginStep.class).orElseThrow().getClass());
        assertEquals(PluginParser.class, parserLoader.fromClass(PluginParser.class).orElseThrow().getClass());
        // BaseStep yields an empty Optional, as does a class of the other loader's kind.
        assertEquals(Optional.empty(), stepLoader.fromClass(BaseStep.class));
        assertEquals(Optional.empty(), stepLoader.fromClass(PluginParser.class));
        assertEquals(Optional.empty(), parserLoader.fromClass(PluginStep.class));
    }

    @Test
    void loadsTheDefinitionOfItsTypeFromAJar(@TempDir Path dir) throws Exception {
        Path plugin = jar(dir, "plugin.jar", BaseStep.class, PluginStep.class, PluginParser.class);

        assertEquals(PluginStep.class, stepLoader.fromJar(plugin).orElseThrow().getClass());
        // The parser loader also takes the jar path as a string, and each loader picks the class
        // of its own kind from the same jar.
        assertEquals(PluginParser.class, parserLoader.fromJar(plugin.toString()).orElseThrow().getClass());
        // A jar holding only BaseStep gives an empty result rather than an exception.
        assertEquals(Optional.empty(), stepLoader.fromJar(jar(dir, "base.jar", BaseStep.class)));

        // A step that is on no class path, only in the jar, is loaded from the jar.
        Path source = Files.writeString(dir.resolve("JarStep.java"),
            "package org.example.jar; public class JarStep extends org.example.plugin.BaseStep {}");
        // The compiler needs the roots that hold BaseStep and the SDK step interface to resolve
        // JarStep's supertypes.
        String classPath = location(BaseStep.class) + File.pathSeparator + location(CustomStepDefinition.class);
        // run returns 0 on success, and the null arguments leave the compiler on the standard
        // streams; the class file lands under dir/org/example/jar.
        assertEquals(0, ToolProvider.getSystemJavaCompiler()
            .run(null, null, null, "-cp", classPath, "-d", dir.toString(), source.toString()));
        // The compiled class is read through a class loader over dir, since it is not on the test
        // class path; try-with-resources closes that loader once the jar is written.
        try (URLClassLoader compiled = new URLClassLoader(new URL[]{dir.toUri().toURL()})) {
            // BaseStep is packed alongside JarStep so that the jar also holds its superclass.
            Path own = jar(dir, "own.jar", compiled, "org.example.jar.JarStep", BaseStep.class.getName());
            assertEquals("org.example.jar.JarStep", stepLoader.fromJar(own).orElseThrow().getClass().getName());
        }
    }

    @Test
    void rejectsAPathThatIsNoJarAndAJarWithTwoDefinitions(@TempDir Path dir) throws IOException {
        Path zip = jar(dir, "plugin.zip", BaseStep.class, PluginStep.class);
        Path twoSteps = jar(dir, "steps.jar", BaseStep.class, PluginStep.class, SecondStep.class);

        // The .zip holds a loadable step and still throws, while steps.jar throws because
        // PluginStep and SecondStep are both steps.
        assertThrows(SDKTestException.class, () -> stepLoader.fromJar(zip));
        assertThrows(SDKTestException.class, () -> stepLoader.fromJar(twoSteps));
    }

    /**
     * Packs the compiled classes, read from the test class path, into a new jar.
     */
    private static Path jar(Path dir, String name, Class<?>... classes) throws IOException {
        return jar(dir, name, CustomLoaderFactoryTest.class.getClassLoader(),
            Arrays.stream(classes).map(Class::getName).toArray(String[]::new));
    }

    /**
     * Packs the named classes, read through the given class loader, into a new jar.
     */
    private static Path jar(Path dir, String name, ClassLoader classes, String... classNames) throws IOException {
        Path path = dir.resolve(name);
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(path))) {
            for (String className : classNames) {
                // For example, org.example.plugin.PluginStep becomes
                // org/example/plugin/PluginStep.class, the layout in which a jar stores classes.
                String entry = className.replace('.', '/') + ".class";
                // putNextEntry closes the previous entry, so each class's bytes go into their own
                // entry.
                jar.putNextEntry(new JarEntry(entry));
                // The resource name equals the entry name, so this reads the same class file back
                // out of the given loader.
                try (InputStream classFile = classes.getResourceAsStream(entry)) {
                    classFile.transferTo(jar);
                }
            }
        }
        return path;
    }

    /**
     * The class path folder or jar that holds the given class.
     */
    private static Path location(Class<?> type) throws URISyntaxException {
        // Converting through toURI decodes escaped characters such as %20, which a plain URL path
        // string would keep.
        return Path.of(type.getProtectionDomain().getCodeSource().getLocation().toURI());
    }
}
