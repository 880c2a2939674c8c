package com.sytenix.mapping.labeling

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreArcadeLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A label expression that uses an Arcade expression.
 */
public class ArcadeLabelExpression : LabelExpression {

    /**
     * Creates an ArcadeLabelExpression wrapping the given [CoreArcadeLabelExpression].
     *
     * @param coreArcadeLabelExpression the core object to wrap
     */
    internal constructor(coreArcadeLabelExpression: CoreArcadeLabelExpression) : super(coreArcadeLabelExpression) {
        // The property declared below has no initializer, so it is set here. Both this field and
        // the superclass receive the same core object.
        this.coreArcadeLabelExpression = coreArcadeLabelExpression
    }

    /**
     * Creates an ArcadeLabelExpression with the provided arcadeExpression object.
     *
     * @param arcadeExpression the ArcadeExpression object
     */
    public constructor(arcadeExpression: ArcadeExpression) : this(
        CoreArcadeLabelExpression(arcadeExpression.coreArcadeExpression)
    )

    /**
     * Creates an ArcadeLabelExpression with an arcade expression string.
     *
     * @param arcadeString the Arcade expression string
     */
    public constructor(arcadeString: String = "") : this(CoreArcadeLabelExpression(arcadeString))

    /**
     * The cast relies on the core clone returning the same concrete core type. The result wraps a
     * new core object, so it is a separate instance from this one.
     */
    override fun clone(): ArcadeLabelExpression =
        Factory.convertToPublic(coreArcadeLabelExpression.clone() as CoreArcadeLabelExpression)!!

    /** This is the [CoreArcadeLabelExpression] wrapped by this object */
    internal val coreArcadeLabelExpression: CoreArcadeLabelExpression

    /**
     * A factory object to create an [ArcadeLabelExpression] instance from a [CoreArcadeLabelExpression] object.
     */
    internal object Factory : WrappingFactory<CoreArcadeLabelExpression, ArcadeLabelExpression>(::ArcadeLabelExpression)
}
