/*
 * Holds one class file's name, superclass, interfaces and access flags, with names converted from
 * slash-separated internal form to dotted names comparable with Class.getName(). BaseCustomLoader
 * uses its flag checks to choose candidates and its direct-child tests to follow hierarchy links
 * by name.
 */
package com.zalmeto.datastudio.sdk.testframework.customloader;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.objectweb.asm.Opcodes;

class ClassMetadata {

    private final String name;
    private final String superName;
    private final List<String> interfaces;
    private final int access;

    ClassMetadata(final String name, final String superName, final String[] interfaces, final int access) {
        // A null name or superclass becomes empty, which hasSuperClassOrInterface treats as
        // absent; the interfaces array itself must not be null.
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

    boolean isPublicConcreteClass() {
        return (access & Opcodes.ACC_INTERFACE) == 0
                && (access & Opcodes.ACC_PUBLIC) == Opcodes.ACC_PUBLIC
                && (access & Opcodes.ACC_ABSTRACT) == 0;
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

    private boolean isDirectChildOf(final String parentOrInterfaceClassName) {
        // Exact equality on dotted names, one level only: a superName read as "a/b/C" is stored as
        // "a.b.C" and matches a parent named a.b.C, but not that class's own parent.
        return getSuperName().equals(parentOrInterfaceClassName)
                || getInterfaces().stream().anyMatch(interfaceName -> interfaceName.equals(parentOrInterfaceClassName));
    }

    private List<String> getInterfaces() {
        return interfaces;
    }

    private static String convertAsmNameToClassName(final String name) {
        return StringUtils.replaceChars(name, '/', '.');
    }

}
