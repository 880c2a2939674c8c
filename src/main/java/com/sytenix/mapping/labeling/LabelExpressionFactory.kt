/*
 * Turns a core label expression into its public subtype by switching on the core object type and
 * delegating to that subtype's own factory.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreArcadeLabelExpression
import com.sytenix.internal.jni.CoreLabelExpression
import com.sytenix.internal.jni.CoreLabelExpressionType
import com.sytenix.internal.jni.CoreSimpleLabelExpression
import com.sytenix.internal.jni.CoreWebmapLabelExpression
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * This is the `LabelExpressionFactory` factory class for creating [LabelExpression] objects.
 */
public open class LabelExpressionFactory : ArcGISFactory<CoreLabelExpression, LabelExpression>() {

    /**
     * Instantiates the appropriate `LabelExpression` subtype given a [coreObject]
     * representing the underlying concrete type.
     */
    override fun convertToPublic(coreObject: CoreLabelExpression?): LabelExpression? {
        // A null core object yields null without looking at its type.
        return coreObject?.let {
            // Unrecognized types give null here, whereas LabelExpressionType.Factory throws.
            when(it.objectType) {
                // The cast assumes objectType matches the core object's real class, and !! throws
                // if the subtype factory returns null.
                CoreLabelExpressionType.SIMPLELABELEXPRESSION ->
                    SimpleLabelExpression.Factory.convertToPublic(coreObject as CoreSimpleLabelExpression)!!
                CoreLabelExpressionType.ARCADELABELEXPRESSION ->
                    ArcadeLabelExpression.Factory.convertToPublic(coreObject as CoreArcadeLabelExpression)!!
                CoreLabelExpressionType.WEBMAPLABELEXPRESSION->
                    WebmapLabelExpression.Factory.convertToPublic(coreObject as CoreWebmapLabelExpression)!!
                else -> null
            }
        }
    }
}
