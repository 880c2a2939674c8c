package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A category comparison expression defines a comparison between an asset category and an operator.
 *
 * UtilityCategoryComparison is used to build a trace condition for tracing operations.
 */
public class UtilityCategoryComparison internal constructor(
    internal val coreUtilityCategoryComparison: CoreUtilityCategoryComparison
) : UtilityTraceConditionalExpression(coreUtilityCategoryComparison) {

    /** The utility category, wrapped once and then cached. */
    public val category: UtilityCategory
        get() = _category ?: UtilityCategory.Factory.convertToPublic(coreUtilityCategoryComparison.category)!!
            .also {
                // Stores the first wrapper, so later reads return this same UtilityCategory
                // instead of wrapping the core category again.
                _category = it
            }

    /**
     * Null until category is first read, unless the constructor taking a UtilityCategory has
     * already filled it.
     */
    private var _category: UtilityCategory? = null


    /** A comparison operator. */
    public val comparisonOperator: UtilityCategoryComparisonOperator
        get() = UtilityCategoryComparisonOperator.Factory.convertToPublic(coreUtilityCategoryComparison.comparisonOperator)

    /**
     * Instantiates a category comparison with named category and comparison operator.
     *
     * @param categoryName The name of a utility category in the utility network.
     * @param comparisonOperator A comparison operator (exists or does not exist).
     */
    public constructor(categoryName: String, comparisonOperator: UtilityCategoryComparisonOperator) : this(
        CoreUtilityCategoryComparison(categoryName, comparisonOperator.coreUtilityCategoryComparisonOperator)
    )

    /**
     * Instantiates a category comparison with a utility category and comparison operator.
     *
     * @param category A utility category in the utility network.
     * @param comparisonOperator A comparison operator (exists or does not exist).
     */
    public constructor(category: UtilityCategory, comparisonOperator: UtilityCategoryComparisonOperator) : this(
        CoreUtilityCategoryComparison(category.coreUtilityCategory, comparisonOperator.coreUtilityCategoryComparisonOperator)
    ) {
        // Keeps the caller's own object, so category later returns that exact instance rather than
        // a fresh wrapper around the same core category.
        _category = category
    }

    @Suppress("MissingCATAnnotation")
    internal object Factory : WrappingFactory<CoreUtilityCategoryComparison,
        UtilityCategoryComparison>(::UtilityCategoryComparison)
}
