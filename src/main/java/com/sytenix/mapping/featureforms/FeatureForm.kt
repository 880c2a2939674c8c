package com.sytenix.mapping.featureforms

import com.sytenix.data.ArcGISFeature
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureForm
import com.sytenix.internal.jni.CoreFeatureFormValidationErrorsChangedCallbackListener
import com.sytenix.internal.jni.CoreHasEditsChangedCallbackListener
import com.sytenix.internal.jni.CoreTitleChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A feature form for editing the attributes of a feature, described by a [FeatureFormDefinition].
 */
public class FeatureForm internal constructor(
    internal val coreFeatureForm: CoreFeatureForm,
) {
    /**
     * Wrapper caches, filled lazily by the getters or up front by the constructors, so repeated
     * reads return the same instance.
     */
    private var _defaultAttachmentsElement: AttachmentsFormElement? = null
    private var _feature: ArcGISFeature? = null
    private var _definition: FeatureFormDefinition? = null

    /** Indicates whether the feature has been edited in the fields of the form. */
    private val _hasEdits = MutableStateFlow(coreFeatureForm.hasEdits)
    public val hasEdits: StateFlow<Boolean> = _hasEdits.asStateFlow()
    /**
     * Held in a field so the listener stays referenced as long as the form.
     */
    private val hasEditsChangedCallbackListener = CoreHasEditsChangedCallbackListener { hasEdits ->
        _hasEdits.value = hasEdits
    }

    /** The current title of the form. */
    private val _title = MutableStateFlow(coreFeatureForm.title)
    public val title: StateFlow<String> = _title.asStateFlow()
    /**
     * A null title from the core would throw here, inside the callback.
     */
    private val titleChangedCallbackListener = CoreTitleChangedCallbackListener { title ->
        _title.value = title!!
    }

    /** A Map of `validationErrors` for the elements in the form. */
    private val _validationErrors = MutableStateFlow<Map<String, List<Throwable>>>(coreFeatureForm.validationErrors.convertToPublic())
    public val validationErrors: StateFlow<Map<String, List<Throwable>>> = _validationErrors.asStateFlow()
    private val validationErrorsChangedCallbackListener =
        CoreFeatureFormValidationErrorsChangedCallbackListener { validationErrors ->
            _validationErrors.value = validationErrors!!.convertToPublic()
        }

    /**
     * Property initializers and init blocks run in source order, so this must stay below the
     * listener fields, or null listeners would be registered.
     */
    init {
        coreFeatureForm.setHasEditsChangedCallback(hasEditsChangedCallbackListener)
        coreFeatureForm.setTitleChangedCallback(titleChangedCallbackListener)
        coreFeatureForm.setValidationErrorsChangedCallback(validationErrorsChangedCallbackListener)
    }

    /**
     * The form element that represents attachments, if any.
     */
    public val defaultAttachmentsElement: AttachmentsFormElement?
        get() {
            val defaultAttachmentsElement = _defaultAttachmentsElement
            if (defaultAttachmentsElement != null) return defaultAttachmentsElement

            //if we haven't created the element yet, wrap the core element and cache it
            val element =  AttachmentsFormElement.Factory
                .convertToPublic(coreFeatureForm.defaultAttachmentsElement).also {
                    // Only a non-null wrapper gets cached; when the core has no attachments
                    // element, every read asks the core again.
                    _defaultAttachmentsElement = it
                }
            return element
        }

    /** The definition of the form. */
    public val definition: FeatureFormDefinition
        get() {
            val definition = _definition
            if (definition != null) return definition

            //if we haven't got a definition, wrap the core definition and cache it.
            return FeatureFormDefinition.Factory.convertToPublic(coreFeatureForm.definition)!!.also {
                _definition = it
            }
        }

    /**
     * The description of the form.
     */
    public val description: String
        get() = coreFeatureForm.description

    /** A list of form elements. */
    public val elements: List<FormElement>
        get() = coreFeatureForm.elements.convertToPublic()

    /** The feature being edited. */
    public val feature: ArcGISFeature
        get() {
            val feature = _feature
            if (feature != null) return feature

            //if we haven't got a feature, wrap the core feature and cache it.
            return ArcGISFeature.Factory.convertToPublic(coreFeatureForm.feature)!!.also {
                _feature = it
            }
        }

    /**
     * Indicates whether field values of hidden fields should be preserved when these fields become visible again (`true`) or if those
     * fields should fall back to their default value (`false`).
     */
    public val preserveFieldValuesWhenHidden: Boolean
        get() = coreFeatureForm.preserveFieldValuesWhenHidden

    /**
     * Creates a feature form using an ArcGISFeature.
     *
     * @param feature The feature to edit with the form.
     */
    public constructor(feature: ArcGISFeature) : this(CoreFeatureForm(feature.coreArcGISFeature)) {
        // Seeds the cache so `feature` returns the caller's own instance instead of a fresh
        // wrapper.
        _feature = feature
    }

    /**
     * Creates a feature form using an ArcGISFeature and a definition.
     *
     * @param feature The feature to edit with the form.
     * @param definition The definition to be used as the form's definition.
     */
    @Deprecated(
        message = "since 200.6.0. Use the FeatureForm.FeatureForm instead, which " +
                "automatically finds an authored definition if available, or generates a default " +
                "one if not.",
        replaceWith = ReplaceWith("FeatureForm.FeatureForm(ArcGISFeature)")
    )
    public constructor(feature: ArcGISFeature, definition: FeatureFormDefinition) : this(
        CoreFeatureForm(
            feature.coreArcGISFeature,
            definition.coreFeatureFormDefinition
        )
    ) {
        // Both caches are seeded, so `feature` and `definition` hand back the objects passed in.
        _feature = feature
        _definition = definition
    }

    /** Discards any changes that have been made to the feature. */
    public fun discardEdits() {
        coreFeatureForm.discardEdits()
    }

    /** Evaluates all form expressions used in the form. */
    public suspend fun evaluateExpressions(): Result<List<FormExpressionEvaluationError>> {
        // `runCatching` also catches `CancellationException`, which is why it is rethrown below.
        val result = kotlin.runCatching {
            val task = CoreTaskWrapper.Factory.convertToPublic(coreFeatureForm.evaluateExpressionsAsync())!!
            // The task result is an array value, converted to the public list of evaluation
            // errors.
            task.await { coreElement ->
                val array = coreElement.valueAsArray
                array.convertToPublic<FormExpressionEvaluationError>()
            }
        }
        // cancellation is propagated rather than returned as a failure
        val exception = result.exceptionOrNull()
        // Rethrowing keeps the calling coroutine cancelled instead of treating cancellation as an
        // ordinary failure.
        if (exception is CancellationException) throw exception
        return result
    }

    /** Finishes editing the feature. */
    public suspend fun finishEditing(): Result<Unit> {
        val result = kotlin.runCatching {
            val task = CoreTaskWrapper.Factory.convertToPublic(coreFeatureForm.finishEditingAsync())!!
            task.await<Unit>()
            // Yields `Unit` explicitly so the result type is `Result<Unit>` whatever `await`
            // returns.
            Unit
        }
        // cancellation is propagated rather than returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Wraps an existing core form; a form built this way starts with empty caches.
     */
    internal object Factory : WrappingFactory<CoreFeatureForm, FeatureForm>(::FeatureForm)
}
