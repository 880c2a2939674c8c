package com.sytenix.mapping.symbology

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionarySymbolStyle
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.PortalItem

import java.util.concurrent.CancellationException

/**
 * A dictionary symbol style allows users to access a dictionary symbol style from which
 * they can create symbols from feature attributes values which can then be used in
 * [DictionaryRenderer].
 */
public class DictionarySymbolStyle internal constructor(
  internal val coreDictionarySymbolStyle: CoreDictionarySymbolStyle
) : SymbolStyle(coreDictionarySymbolStyle) {

  /**
   * Creates a dictionary symbol style based on a dictionary style stored as a [PortalItem].
   *
   * @param portalItem a portal item representing the style to create
   */
  public constructor(portalItem: PortalItem) : this(
    CoreDictionarySymbolStyle(portalItem.corePortalItem)
  ) {
    // Keep the caller's portal item instance alongside the core style created from it.
    _portalItem = portalItem
  }

  public companion object {
    /**
     * Creates a dictionary symbol style from a styx formatted file on disk.
     *
     * @param styleFile the file path
     */
    public fun createFromFile(styleFile: String): DictionarySymbolStyle {
      // The `!!` throws if the core call yields no style for the given file path.
      return Factory.convertToPublic(CoreDictionarySymbolStyle.createFromFile(styleFile))!!
    }

    /**
     * Creates a dictionary symbol style from a web style url.
     *
     * @param webStyleUrl a dictionary style file URL
     */
    public fun createFromUrl(webStyleUrl: String): DictionarySymbolStyle {
      // The `!!` throws if the core call yields no style for the given URL.
      return Factory.convertToPublic(
        CoreDictionarySymbolStyle.createDictionarySymbolStyleFromURL(webStyleUrl)
      )!!
    }
  }

  /**
   * The dictionary style configurations that specify values for key dictionary attributes.
   *
   * You can explicitly list values for the configurations as a way to vary symbology
   * based on a user selected parameter such as which emergency responder to represent.
   */
  public val configurations: List<DictionarySymbolStyleConfiguration>
    get() = coreDictionarySymbolStyle.configurations.convertToPublic()

  /**
   * The dictionary name.
   */
  public val dictionaryName: String
    get() = coreDictionarySymbolStyle.dictionaryName

  /**
   * The symbology field names list.
   */
  public val symbologyFieldNames: List<String>
    get() = coreDictionarySymbolStyle.symbologyFieldNames.convertToPublic()

  /**
   * The text field names list.
   */
  public val textFieldNames: List<String>
    get() = coreDictionarySymbolStyle.textFieldNames.convertToPublic()

  /**
   * Returns a symbol for the passed in attributes values.
   *
   * @param attributes the attributes of a graphic similar to what is stored with a GIS feature from which [DictionaryRenderer] will then get the
   * appropriate symbol
   *
   * @returns a Result object containing the Symbol if successfully retrieved, or an error if not.
   */
  public suspend fun getSymbol(attributes: Map<String, Any>): Result<Symbol> {
    // All failures are reported through the Result, except cancellation, which is rethrown.
    return try {
      // Attributes go to the core as a dictionary with string keys and variant values. The element
      // that comes back is then converted into a public Symbol.
      val symbol = CoreTaskWrapper.Factory.convertToPublic(
        coreDictionarySymbolStyle.getSymbolAsync(
          attributes.createCoreDictionary(
            CoreElementType.STRING,
            CoreElementType.VARIANT
          )
        )
      )!!
        .await { coreElement: CoreElement ->
          Symbol.Factory.convertToPublic(coreElement.valueAsSymbol)!!
        }
      // Reached only when both the task and the symbol conversion succeeded.
      Result.success(symbol)
    } catch (e: Throwable) {
      // rethrow exception if the exception is thrown because the request was cancelled by the caller
      if (e is CancellationException) throw e
      // Any other error is returned rather than thrown. This includes a null caught by either `!!`
      // conversion.
      Result.failure(e)
    }
  }

  /**
   * A factory class for creating a [DictionarySymbolStyle] instance. This is
   * an internal library class. Use one of the following constructors or static factory methods:
   * [DictionarySymbolStyle.createFromFile], [DictionarySymbolStyle.createFromUrl],
   * [DictionarySymbolStyle.constructor].
   */
  internal object Factory :
    WrappingFactory<CoreDictionarySymbolStyle, DictionarySymbolStyle>(::DictionarySymbolStyle)
}
