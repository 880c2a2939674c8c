package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreSimpleLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a simple label expression which identifies the attribute fields for labeling [Feature]s.
 * In ArcGIS Maps SDK for Kotlin, label expressions give users the power to create composite fields for labeling. These
 * can be simple labels or Arcade labels.
 */
public class SimpleLabelExpression internal constructor(
    internal val coreSimpleLabelExpression: CoreSimpleLabelExpression
) : LabelExpression(coreSimpleLabelExpression) {

    /**
     * Creates a [SimpleLabelExpression] using the provided [simpleExpression].
     */
    public constructor(simpleExpression: String = "") : this(
        CoreSimpleLabelExpression(simpleExpression)
    )

    /**
     * Creates a copy of this [SimpleLabelExpression].
     *
     * @return a new [SimpleLabelExpression].
     */
    override fun clone(): SimpleLabelExpression {
        // The core clone comes back as a general core type, so it is cast back to
        // CoreSimpleLabelExpression before wrapping.
        val clone = coreSimpleLabelExpression.clone() as CoreSimpleLabelExpression
        // The non-null assertion depends on the factory wrapping a non-null core clone into a new
        // SimpleLabelExpression.
        return SimpleLabelExpression.Factory.convertToPublic(clone)!!
    }

    /**
     * Maps core simple expressions to public wrappers through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreSimpleLabelExpression, SimpleLabelExpression>(::SimpleLabelExpression)
}
