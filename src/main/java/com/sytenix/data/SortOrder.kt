package com.sytenix.data

import com.sytenix.internal.jni.CoreSortOrder

/**
 * The various sorting options.
 */
public sealed class SortOrder private constructor(
	internal val coreSortOrder: CoreSortOrder
) {
	/**
	 * Results are ordered in ascending order.
	 */
	public object Ascending : SortOrder(CoreSortOrder.ASCENDING)

	/**
	 * Results are ordered in descending order.
	 */
	public object Descending : SortOrder(CoreSortOrder.DESCENDING)

	/**
	 * Returns the shared singletons; any core value other than ASCENDING or DESCENDING throws
	 * IllegalArgumentException.
	 */
	internal object Factory {
		fun convertToPublic(coreSortOrder: CoreSortOrder) : SortOrder =
			when (coreSortOrder) {
				CoreSortOrder.ASCENDING -> Ascending
				CoreSortOrder.DESCENDING -> Descending
				else -> throw IllegalArgumentException("Could not convert internal CoreSortOrder enum value to public type.")
			}
	}
}
