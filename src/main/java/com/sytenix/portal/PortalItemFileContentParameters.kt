package com.sytenix.portal

/**
 * Parameters to set the content of the PortalItem with a data file.
 */
public class PortalItemFileContentParameters internal constructor(
    fileData: ByteArray,
    public val fileName: String
) : PortalItemContentParameters() {

    /**
     * The byte array of the data file that represent the content of the [PortalItem].
     */
    override val value: ByteArray = fileData
}
