package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCCell
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Maps to a single ENC product or ENC cell.
 *
 * @property dataset The dataset to which the ENC cell belongs.
 * @property path The file path of the ENC cell.
 */
public class EncCell internal constructor(
  internal val coreEncCell: CoreENCCell
) : Loadable by LoadableImplWithCore(coreEncCell) {

  /** Creates an ENC cell with the dataset provided by [encDataSet]. */
  public constructor(encDataSet: EncDataset) : this(
    coreEncCell = CoreENCCell(
      encDataSet.coreEncDataset
    )
  )

  /** Creates an ENC cell using the file path specified by [path]. */
  public constructor(path: String) : this(
    coreEncCell = CoreENCCell(
      path
    )
  )

  /**
   * Caches the wrapper made on first access, so later reads return the same EncDataset instance.
   */
  private var _dataset: EncDataset? = null

  /** Gets the dataset to which the ENC cell belongs. */
  public val dataset: EncDataset
    get() = _dataset ?: EncDataset.Factory.convertToPublic(coreEncCell.dataset)!!.also {
      _dataset = it
    }

  /** Gets the file path of the ENC cell. */
  public val path: String
    get() = coreEncCell.path

  /**
   * Wraps an existing core cell through the internal constructor without creating a new one.
   */
  internal object Factory : WrappingFactory<CoreENCCell, EncCell>(::EncCell)
}
