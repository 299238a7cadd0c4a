/*
 * Turns either a given class or a jar file into one instance of a plugin type T. For a class,
 * fromClass checks its modifiers and assignability and instantiates it through its no-argument
 * constructor. For a jar, fromJar validates the path, parses every class entry into ClassMetadata,
 * and walks superclass and interface links among those entries to find the one public concrete
 * class that reaches the plugin parent type. It then loads that class with a new URLClassLoader
 * over the jar and instantiates it. Failures surface as SDKTestException, while no match yields an
 * empty Optional.
 */
package com.zalmeto.datastudio.sdk.testframework.customloader;

import com.zalmeto.datastudio.sdk.api.CustomDefinition;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Subclasses fix T and pass the matching parent Class object into every call, because the erased T
 * cannot be recovered at runtime.
 */
class BaseCustomLoader<T extends CustomDefinition> {

    protected BaseCustomLoader() {
    }

    protected Optional<T> fromClass(final Class<?> pluginClass, final Class<T> pluginParentClass) {
        // All four conditions from isAssignableFrom must hold, so an interface or abstract subtype
        // of the parent gives empty rather than failing at instantiation.
        if (isAssignableFrom(pluginClass, pluginParentClass)) {
            return Optional.of(createPluginInstance(pluginClass));
        }
        return Optional.empty();
    }

    protected Optional<T> fromJar(final String location, final Class<T> pluginParentClass) {
        return fromJar(Paths.get(location), pluginParentClass);
    }

    protected Optional<T> fromJar(final Path path, final Class<T> pluginParentClass) {
        try {
            // Validation runs first so that a missing file, a directory or a non-jar name fails
            // with a clear message before the jar is opened.
            validateJar(path);

            final URI uri = path.toUri();

            final Optional<ClassMetadata> metadata = processJar(path, pluginParentClass);
            if (metadata.isPresent()) {
                // The loader is created only once a candidate is found; its parent is this class's
                // loader, so under standard parent-first delegation types already visible here,
                // such as the plugin parent, resolve to the same Class objects.
                final URLClassLoader classLoader = new URLClassLoader(new URL[]{uri.toURL()}, getClass().getClassLoader());

                final Class<?> pluginClass = loadClass(metadata.get(), classLoader);

                return Optional.of(createPluginInstance(pluginClass));
            }
            return Optional.empty();
        } catch (final MalformedURLException e) {
            throw new SDKTestException("Unable to load from location: [" + path + ".", e);
        }
    }

    private boolean isAssignableFrom(final Class<?> pluginClass, final Class<T> pluginParentClass) {
        final int modifiers = pluginClass.getModifiers();
        final boolean isPublic = Modifier.isPublic(modifiers);
        final boolean isAbstract = Modifier.isAbstract(modifiers);
        final boolean isInterface = Modifier.isInterface(modifiers);
        // Checked on the Class itself, so indirect subclasses and implementations anywhere in the
        // hierarchy count, unlike the jar path, which follows links by name.
        final boolean isChild = pluginParentClass.isAssignableFrom(pluginClass);

        return isPublic && !isAbstract && !isInterface && isChild;
    }

    private T createPluginInstance(final Class<?> pluginClass) {
        try {
            // Needs an accessible no-argument constructor; the cast to T is unchecked and relies
            // on the assignability check or on the jar's hierarchy walk having matched the parent.
            return (T) pluginClass.newInstance();
        } catch (final InstantiationException | IllegalAccessException e) {
            throw new SDKTestException("Unable to instantiate: [" + pluginClass + "]", e);
        }
    }

    private void validateJar(final Path path) {
        final File file = Objects.requireNonNull(path).toFile();
        final String jarFileExtension = ".jar";

        // The extension test ignores case, so "Plugin.JAR" passes, but the file's content is not
        // inspected until it is opened as a jar.
        final boolean validJarExtension = file.getName().toLowerCase(Locale.ENGLISH).endsWith(jarFileExtension);
        final boolean validJar = file.exists() && !file.isDirectory() && validJarExtension;

        if (!validJar) {
            throw new SDKTestException("Invalid Jar path: [" + path.toString() + "]");
        }
    }

    private Optional<ClassMetadata> processJar(final Path validPath, final Class<T> pluginParentClass) {
        // The jar is closed once metadata is gathered; the class loader created later reads the
        // file again through its URL.
        try (final JarFile jarFile = new JarFile(validPath.toFile())) {

            // populate the meta data by reading all class files from jar.
            final List<ClassMetadata> metadataList = getClassMetadataList(validPath, jarFile);

            // get the metadata of the class implementing the plugin parent class.
            return findPluginClassMetadata(metadataList, pluginParentClass);
        } catch (final IOException e) {
            throw new SDKTestException("Unable to access Jar: [" + validPath.toString() + "]", e);
        }
    }

    private List<ClassMetadata> getClassMetadataList(final Path validPath, final JarFile jarFile) throws IOException {
        final List<ClassMetadata> metadataList = new ArrayList<>();

        final Enumeration<JarEntry> jarEntries = jarFile.entries();

        while (jarEntries.hasMoreElements()) {
            final JarEntry jarEntry = jarEntries.nextElement();
            final String classFileExtension = ".class";
            // Directory entries and resources are skipped; any entry ending in .class, nested
            // classes included, is parsed.
            final boolean isClassFile = jarEntry.getName().endsWith(classFileExtension);
            if (!jarEntry.isDirectory() && isClassFile) {
                final ClassMetadata metadata = new DefaultClassFileParser().extract(jarFile.getInputStream(jarEntry), validPath.toUri());
                metadataList.add(metadata);
            }
        }

        // A jar with no class entries at all is an error, whereas a jar whose classes merely fail
        // to match the parent yields an empty result later.
        if (metadataList.isEmpty()) {
            throw new SDKTestException("No entry is found in the Jar file.");
        }
        return metadataList;
    }

    /**
     * Breadth-first search in which each queue item pairs the starting leaf with one of its
     * ancestors found in the same jar. Example: public A extends abstract B, and B implements the
     * parent; A is not a direct child, so (A, B) is queued, and popping it shows that B is a
     * direct child, which records A. Ancestors outside the jar end the walk, so a link that passes
     * through a library type is not followed.
     */
    private Optional<ClassMetadata> findPluginClassMetadata(final List<ClassMetadata> metadataList,
                                                            final Class<T> pluginParentClass) {
        final List<ClassMetadata> subClasses = new ArrayList<>();
        final Deque<Pair<ClassMetadata, ClassMetadata>> queue = new ArrayDeque<>();

        // Only leaf candidates are filtered; ancestors are looked up in the full list, so abstract
        // or SDK-package classes can still act as links.
        metadataList.stream()
                .filter(this::isPublicImplementationClass)
                .forEach(metadata -> {
                    if (metadata.isDirectChildOf(pluginParentClass)) {
                        addSubClasses(subClasses, metadata);
                    } else {
                        putParentClassMetadataToQueue(metadataList, queue, metadata, metadata);
                    }
                });

        while (!queue.isEmpty()) {
            final Pair<ClassMetadata, ClassMetadata> parentClassMetadataPair = queue.pop();
            final ClassMetadata childClassMetadata = parentClassMetadataPair.getKey();
            final ClassMetadata parentClassMetadata = parentClassMetadataPair.getValue();

            if (parentClassMetadata.isDirectChildOf(pluginParentClass)) {
                addSubClasses(subClasses, childClassMetadata);
            } else {
                putParentClassMetadataToQueue(metadataList, queue, parentClassMetadata, childClassMetadata);
            }
        }

        // addSubClasses throws on a second match, so the list holds zero or one element here.
        return subClasses.isEmpty()
                ? Optional.empty()
                : Optional.of(subClasses.get(0));
    }

    private boolean isPublicImplementationClass(final ClassMetadata metadata) {
        return metadata.isPublicConcreteClass()
                && metadata.hasSuperClassOrInterface()
                && !metadata.getName().startsWith("com.zalmeto.datastudio.sdk");
    }

    private void addSubClasses(final List<ClassMetadata> subClasses, final ClassMetadata childClassMetadata) {
        // Any second match, including the same leaf reached through another ancestor path, aborts
        // the search instead of picking one.
        if (!subClasses.isEmpty()) {
            throw new SDKTestException("Multiple entries found in the Jar file.");
        }
        subClasses.add(childClassMetadata);
    }

    private void putParentClassMetadataToQueue(final List<ClassMetadata> metadataList,
                                               final Deque<Pair<ClassMetadata, ClassMetadata>> queue,
                                               final ClassMetadata metadata,
                                               final ClassMetadata leafNode) {
        // The filter is metadata.isDirectChildOf, so every jar class that metadata directly
        // extends or implements is queued; each is paired with the original leaf, so a hit records
        // the leaf and not the intermediate class.
        metadataList.stream()
                .filter(metadata::isDirectChildOf)
                .forEach(superClassOrInterface -> queue.add(Pair.of(leafNode, superClassOrInterface)));
    }

    private Class<?> loadClass(final ClassMetadata metadata, final URLClassLoader classLoader) {
        try {
            // Loads by the dotted name built in ClassMetadata and rewraps a miss together with the
            // loader, to aid diagnosis.
            return classLoader.loadClass(metadata.getName());
        } catch (final ClassNotFoundException e) {
            throw new SDKTestException("Unable to load: [" + metadata.getName() + "] using class loader: [" + classLoader + "]", e);
        }
    }
}
