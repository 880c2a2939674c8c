package com.sytenix.hydrography

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreENCDataset
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about a specific ENC dataset.
 *
 * @property authorized True if the ENC dataset is authorized with an authorization code, otherwise false.
 * @property description The description of the ENC dataset as provided by the data producer.
 * @property extent The envelope of the ENC dataset.
 * @property name The name of the ENC dataset.
 * @property volumeName The volume name of the ENC dataset.
 * @see [com.sytenix.hydrography.EncCell.dataset]
 *
 */
public class EncDataset internal constructor(
  internal val coreEncDataset: CoreENCDataset
) {

  /** Create a new instance of an empty EncDataset. */
  public constructor() : this(
    coreEncDataset = CoreENCDataset()
  )

  /**
   * Gets the authorization state of the ENC dataset. If true, ENC dataset is authorized with an
   * authorization code.
   */
  public val authorized: Boolean
    get() = coreEncDataset.authorized

  /** Gets the description of the ENC dataset as provided by the data producer. */
  public val description: String
    get() = coreEncDataset.description

  /**
   * Caches the converted extent. If the conversion returns null, the cache stays null and the
   * conversion runs again on every read.
   */
  private var _extent: Envelope? = null

  /**
   * Gets the envelope of the ENC dataset.
   */
  public val extent: Envelope?
    get() = _extent ?: Envelope.Factory.convertToPublic(coreEncDataset.extent).also {
      _extent = it
    }

  /** Gets the name of the ENC dataset. */
  public val name: String
    get() = coreEncDataset.name

  /** Gets the volume name of the ENC dataset. */
  public val volumeName: String
    get() = coreEncDataset.volumeName

  /**
   * Wraps an existing core dataset. The no-argument public constructor instead creates a new empty
   * core dataset.
   */
  internal object Factory : WrappingFactory<CoreENCDataset, EncDataset>(::EncDataset)
}
