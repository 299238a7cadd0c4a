package com.zalmeto.datastudio.sdk.api;

/**
 * Custom type metadata builder
 */
public interface CustomTypeMetadataBuilder {

    /**
     * Sets the custom type name
     *
     * @param name the name
     *
     * @return the description stage
     */
    Description withName(String name);

    /**
     * Description stage
     */
    interface Description {

        /**
         * Sets the custom type description
         *
         * @param description the description
         *
         * @return the major version stage
         */
        MajorVersion withDescription(String description);
    }

    /**
     * Major version stage
     */
    interface MajorVersion {

        /**
         * Sets the major version
         *
         * @param majorVersion the major version
         *
         * @return the minor version stage
         */
        MinorVersion withMajorVersion(int majorVersion);
    }

    /**
     * Minor version stage
     */
    interface MinorVersion {

        /**
         * Sets the minor version
         *
         * @param minorVersion the minor version
         *
         * @return the patch version stage
         */
        PatchVersion withMinorVersion(int minorVersion);
    }

    /**
     * Patch version stage
     */
    interface PatchVersion {

        /**
         * Sets the patch version
         *
         * @param patchVersion the patch version
         *
         * @return the developer stage
         */
        Developer withPatchVersion(int patchVersion);
    }

    /**
     * Developer stage
     */
    interface Developer {

        /**
         * Sets the custom type developer
         *
         * @param developer the developer
         *
         * @return the license stage
         */
        License withDeveloper(String developer);
    }

    /**
     * License stage
     */
    interface License {

        /**
         * Sets the custom type license
         *
         * @param license the license
         *
         * @return the final stage
         */
        Builder withLicense(String license);
    }

    /**
     * Final stage
     */
    interface Builder {

        /**
         * Builds the custom type metadata
         *
         * @return the custom type metadata
         */
        CustomTypeMetadata build();
    }
}
