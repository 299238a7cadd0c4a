package com.zalmeto.datastudio.sdk.testframework.customloader;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Header data of one class file, with all names converted to dotted form.
 */
class ClassMetadata {

    private final String name;
    private final String superName;
    private final List<String> interfaces;
    private final int access;

    /**
     * Null names become empty strings. The interfaces array itself must not be null, because
     * Arrays.stream would throw.
     */
    ClassMetadata(final String name, final String superName, final String[] interfaces, final int access) {
        this.name = convertAsmNameToClassName(Strings.nullToEmpty(name));
        this.superName = convertAsmNameToClassName(Strings.nullToEmpty(superName));
        this.interfaces = Arrays.stream(interfaces)
                .map(ClassMetadata::convertAsmNameToClassName)
                .collect(Collectors.toList());
        this.access = access;
    }

    public String getName() {
        return name;
    }

    private String getSuperName() {
        return superName;
    }

    // class file access flags: 0x200 interface, 0x1 public, 0x400 abstract
    boolean isPublicConcreteClass() {
        return (access & 0x200) == 0
                && (access & 1) == 1
                && (access & 0x400) == 0;
    }

    boolean hasSuperClassOrInterface() {
        return !superName.isEmpty() || !interfaces.isEmpty();
    }

    boolean isDirectChildOf(final Class<?> parentClassOrInterface) {
        return isDirectChildOf(parentClassOrInterface.getName());
    }

    boolean isDirectChildOf(final ClassMetadata parentOrInterfaceMetadata) {
        return isDirectChildOf(parentOrInterfaceMetadata.getName());
    }

    /**
     * Compares fully qualified names one level up only. Ancestors further up are not considered
     * here.
     */
    private boolean isDirectChildOf(final String parentOrInterfaceClassName) {
        return getSuperName().equals(parentOrInterfaceClassName)
                || getInterfaces().stream().anyMatch(interfaceName -> interfaceName.equals(parentOrInterfaceClassName));
    }

    private List<String> getInterfaces() {
        return interfaces;
    }

    /**
     * Converts internal names, for example "a/b/C" becomes "a.b.C". Nested classes keep their '$'.
     */
    private static String convertAsmNameToClassName(final String name) {
        return StringUtils.replaceChars(name, '/', '.');
    }

}
