package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreWebmapLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a webmap label expression, which identifies the string value for [Feature] labels using the webmap
 * label expression syntax. This class is used to create a custom label expression for a [LabelDefinition] object that
 * specifies how to label features in a [FeatureLayer].
 */
public class WebmapLabelExpression internal constructor(
    internal val coreWebmapLabelExpression: CoreWebmapLabelExpression
) :
    LabelExpression(coreWebmapLabelExpression) {

    /**
     * Creates a [WebmapLabelExpression] using the specified [webmapExpression].
     */
    public constructor(webmapExpression: String = "") : this(
        CoreWebmapLabelExpression(webmapExpression)
    )

    /**
     * Creates a copy of this [WebmapLabelExpression].
     *
     * @return a new [WebmapLabelExpression].
     */
    override fun clone(): WebmapLabelExpression {
        // The core clone comes back as a general core type, so it is cast back to
        // CoreWebmapLabelExpression before wrapping.
        val clone = coreWebmapLabelExpression.clone() as CoreWebmapLabelExpression
        // The non-null assertion depends on the factory wrapping a non-null core clone into a new
        // WebmapLabelExpression.
        return WebmapLabelExpression.Factory.convertToPublic(clone)!!
    }

    /**
     * Maps core webmap expressions to public wrappers through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreWebmapLabelExpression, WebmapLabelExpression>(::WebmapLabelExpression)
}
