package com.sytenix.portal

import java.net.URL

/**
 * Represents the feature service [PortalItemContentParameters] that provides the
 * URL with which to publish a feature service item.
 */
public class PortalItemUrlContentParameters(url: URL) : PortalItemContentParameters()
{
    /**
     * The URL with which to publish a feature service item.
     */
    override val value: URL = url
}
