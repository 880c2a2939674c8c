package com.sytenix.arcade

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.FeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeEvaluator
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.cancellation.CancellationException

/**
 * Represents an evaluator for an Arcade expression.
 * Create an instance of this class with an Arcade expression and profile to evaluate against.
 */
public class ArcadeEvaluator(
    internal val coreArcadeEvaluator: CoreArcadeEvaluator
) : Loadable {

    /**
     * Cached public wrapper for the expression. It stays null until `expression` is first read,
     * unless the secondary constructor sets it.
     */
    private var _expression: ArcadeExpression? = null

    /**
     * All Loadable members forward to this delegate, so load state is tracked by the core
     * evaluator rather than by this wrapper.
     */
    private val loadableDelegate: LoadableImplWithCore = LoadableImplWithCore(this.coreArcadeEvaluator)

    /**
     * Returns the Arcade expression that is evaluated against the profile.
     */
    public val expression: ArcadeExpression
        get() = _expression ?: run {
            // Assumes the core evaluator always has an expression. The wrapper is built once and
            // cached, so repeated reads return the same instance.
            ArcadeExpression.Factory.convertToPublic(coreArcadeEvaluator.expression)!!.also {
                _expression = it
            }
        }

    /**
     * Indicates if evaluation engine is in a stable state.
     */
    public val isStable: Boolean
        get() = coreArcadeEvaluator.isStable

    /**
     * The profile the expression is evaluated against.
     */
    public val profile: ArcadeProfile
        get() = ArcadeProfile.Factory.convertToPublic(coreArcadeEvaluator.profile)

    /**
     * The set of profile variables used in the expression.
     */
    public val profileVariablesUsed: List<String>
        get() = coreArcadeEvaluator.profileVariablesUsed.convertToPublic()

    /**
     * Creates an instance of Arcade evaluator based on the input parameters.
     *
     * @param expression The Arcade expression to be evaluated.
     * @param profile The  profile associated with this expression.
     */
    public constructor(
        expression: ArcadeExpression,
        profile: ArcadeProfile
    ) : this(
        coreArcadeEvaluator = CoreArcadeEvaluator(
            // Arcade expression
            expression.coreArcadeExpression,
            // Arcade profile
            profile.coreArcadeProfile
        )
    ) {
        // Keeps the caller's own instance, so `expression` returns the object that was passed in
        // instead of a fresh wrapper.
        _expression = expression
    }

    /**
     * Evaluates the Arcade expression with the given profile variables.
     */
    public suspend fun evaluate(profileVariables: Map<String, Any?>): Result<ArcadeEvaluationResult> {
        // Any exception, including a null task or null result hitting `!!`, becomes a failed
        // Result rather than being thrown to the caller.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcadeEvaluator.evaluateAsync(
                    profileVariables.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
                )
            )!!.await { coreElement ->
                ArcadeEvaluationResult.Factory.convertToPublic(coreElement.valueAsArcadeEvaluationResult)!!
            }
        }.onFailure {
            // Cancellation is rethrown instead of being returned as a failure.
            if (it is CancellationException) throw it
        }
    }

    /**
     * Returns the names of the attributes used in the expression for the given variable,
     * using a feature table as the source of attribute names.
     */
    public suspend fun getAttributes(variableName: String, attributeNameSource: FeatureTable): Result<List<String>> {
        // Failures come back as a failed Result, as in `evaluate`. The list holds the attribute
        // names reported by the core call.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcadeEvaluator.getAttributesUsingFeatureTableAsync(
                    variableName,
                    attributeNameSource.coreFeatureTable
                )
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic<String>()
            }
        }.onFailure {
            // Cancellation is rethrown instead of being returned as a failure.
            if (it is CancellationException) throw it
        }
    }

    /**
     * Returns the names of the attributes used in the expression for the given variable,
     * using a geo element as the source of attribute names.
     */
    public suspend fun getAttributes(variableName: String, attributeNameSource: GeoElement): Result<List<String>> {
        // Same contract as the feature-table overload; only the source of attribute names differs.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcadeEvaluator.getAttributesUsingGeoElementAsync(
                    variableName,
                    attributeNameSource.coreElement
                )
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic<String>()
            }
        }.onFailure {
            // Cancellation is rethrown instead of being returned as a failure.
            if (it is CancellationException) throw it
        }
    }

    override fun cancelLoad() {
        loadableDelegate.cancelLoad()
    }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableDelegate.loadStatus

    override suspend fun load(): Result<Unit> {
        return loadableDelegate.load()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return loadableDelegate.retryLoad()
    }

    /**
     * Wrappers made here go through the primary constructor, so `_expression` starts empty and is
     * filled on first access.
     */
    internal object Factory : WrappingFactory<CoreArcadeEvaluator, ArcadeEvaluator>(::ArcadeEvaluator)
}
