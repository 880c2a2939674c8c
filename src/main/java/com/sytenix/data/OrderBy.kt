package com.sytenix.data

import com.sytenix.internal.jni.CoreOrderBy
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class stores the name of the field and the order (ascending or descending)
 * used to sort query results.
 */
public class OrderBy(
  internal val coreOrderBy: CoreOrderBy
) {

  /**
   * Constructs an order-by field.
   */
  public constructor(
    fieldName: String = "",
    sortOrder: SortOrder = SortOrder.Ascending
  ) : this(CoreOrderBy(fieldName, sortOrder.coreSortOrder))

  /**
   * The name of the field by which to order query results.
   */
  public var fieldName: String
    get() = coreOrderBy.fieldName
    set(value) {
      // Writes straight to the core object with no checks, so every wrapper sharing this core
      // object sees the new name.
      coreOrderBy.fieldName = value
    }

  /**
   * The sort order.
   */
  public var sortOrder: SortOrder
    get() = SortOrder.Factory.convertToPublic(coreOrderBy.sortOrder)
    set(value) {
      // Stores only the core enum. The getter converts it back on each read, so it may return a
      // different wrapper than the one assigned here.
      coreOrderBy.sortOrder = value.coreSortOrder
    }

  /**
   * A Factory class that manages the association between Core.OrderBy and its OrderBy object.
   */
  internal object Factory : WrappingFactory<CoreOrderBy, OrderBy>(::OrderBy)
}
