package com.sytenix.portal

/**
 * Represents the feature service [PortalItemContentParameters] that provides the
 * JSON content with which to publish a feature service item.
 */
public class PortalItemJsonContentParameters(jsonText: String) : PortalItemContentParameters()
{
    /**
     * The JSON content with which to publish a feature service item.
     */
    override val value: String = jsonText
}
