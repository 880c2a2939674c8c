package com.sytenix.mapping.view.geometryeditor

import com.sytenix.data.FeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSnapRules
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.utilitynetworks.UtilityAssetType
import com.sytenix.utilitynetworks.UtilityNetwork
import java.util.concurrent.CancellationException

/**
 * The rules for snapping within a utility network or by specified attributes in a preset
 * situation.
 *
 * @see SnapSettings
 */
public class SnapRules internal constructor(internal val coreSnapRules: CoreSnapRules) {

    /**
     * Gets the [SnapRuleBehavior] rule behavior for the given [SnapSource].
     *
     * @param source the snap source for which to retrieve the rule behavior.
     */
    public fun getRuleBehavior(source: SnapSource): SnapRuleBehavior =
        SnapRuleBehavior.Factory.convertToPublic(coreSnapRules.getRuleBehavior(source.coreElement))

    public companion object {
        /**
         * Creates a Utility Network association [SnapRules] object from the given
         * [utilityNetwork], [featureTable] and [attributes] dictionary.
         *
         * @param utilityNetwork The [UtilityNetwork] for which the rules are applicable.
         * @param featureTable The [FeatureTable] for which the rules are applicable.
         * @param attributes The attributes dictionary represents the new feature's attributes.
         */
        public suspend fun create(
            utilityNetwork: UtilityNetwork,
            featureTable: FeatureTable,
            attributes: Map<String, Any?>
        ): Result<SnapRules> {
            return try {
                // The !! turns a null wrapper into a NullPointerException, which the catch below
                // returns as a failure.
                val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                    CoreSnapRules.createFromAttributesAsync(
                        utilityNetwork.coreUtilityNetwork,
                        featureTable.coreFeatureTable,
                        attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
                    )
                )!!
                // await suspends until the core task completes, then converts the resulting
                // element to SnapRules through Factory.
                Result.success(
                    coreTaskWrapper.await { coreElement -> Factory.convertToPublic(coreElement.valueAsSnapRules)!! }
                )
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so the calling coroutine still ends as cancelled. Every
                // other failure, including the non-null assertions above, becomes Result.failure
                // instead of being thrown.
                if (throwable is CancellationException) throw throwable
                Result.failure(throwable)
            }
        }

        /**
         * Creates a [SnapRules] instance for a preset situation, which provides rules for snapping.
         *
         * @param utilityNetwork The [UtilityNetwork] for which the rules are applicable.
         * @param assetType The AssetType for which the rules are applicable.
         */
        public suspend fun create(
            utilityNetwork: UtilityNetwork,
            assetType: UtilityAssetType
        ): Result<SnapRules> {
            // This follows the attributes overload: core errors and null results come back as
            // Result.failure, and cancellation propagates.
            return try {
                val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                    CoreSnapRules.createFromAssetTypeAsync(
                        utilityNetwork.coreUtilityNetwork,
                        assetType.coreUtilityAssetType,
                    )
                )!!
                Result.success(
                    coreTaskWrapper.await { coreElement -> Factory.convertToPublic(coreElement.valueAsSnapRules)!! }
                )
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                Result.failure(throwable)
            }
        }
    }

    /**
     * Wraps an existing CoreSnapRules. Both create overloads use it to convert the finished task's
     * result.
     */
    internal object Factory : WrappingFactory<CoreSnapRules, SnapRules>(::SnapRules)
}
