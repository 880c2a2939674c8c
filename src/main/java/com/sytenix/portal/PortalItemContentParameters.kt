package com.sytenix.portal

import java.net.URL

/**
 * Parameters to set a PortalItem's content.
 */
public sealed class PortalItemContentParameters {

    /**
     * The value stored in the PortalItemContentParameters.
     */
    public abstract val value: Any

    /**
     * The file content constructor is internal, so outside this module these factories are how
     * callers build content parameters.
     */
    public companion object {
        /**
         * Creates content parameters from a JSON string.
         *
         * @param jsonText The JSON string.
         *
         * @return PortalItemJsonContentParameters
         */
        public fun json(jsonText: String): PortalItemContentParameters {
            // jsonText is passed on unchecked here.
            return PortalItemJsonContentParameters(jsonText)
        }

        /**
         * Creates content parameters from a ByteArray and associated file name.
         *
         * @param fileData the data.
         * @param fileName the file name.
         *
         * @return PortalItemFileContentParameters
         */
        public fun data(fileData: ByteArray, fileName: String): PortalItemContentParameters {
            // The array is stored without a copy, so later changes the caller makes to fileData
            // show up in value.
            return PortalItemFileContentParameters(fileData, fileName)
        }

        /**
         * Creates content parameters from a [URL].
         *
         * @param url the [URL].
         *
         * @return PortalItemUrlContentParameters
         */
        public fun url(url: URL): PortalItemContentParameters {
            return PortalItemUrlContentParameters(url)
        }
    }
}
