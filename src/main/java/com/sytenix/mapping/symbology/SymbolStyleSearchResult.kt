package com.sytenix.mapping.symbology

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSymbolStyleSearchResult
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Represents a result of a symbol style search.
 */
public class SymbolStyleSearchResult(
    internal val coreSymbolStyleSearchResult: CoreSymbolStyleSearchResult
) {

    /**
     * The category containing the symbol.
     */
    public val category: String get() = coreSymbolStyleSearchResult.category

    /**
     * The key associated with the symbol.
     */
    public val key: String get() = coreSymbolStyleSearchResult.key

    /**
     * The name of the symbol.
     */
    public val name: String get() = coreSymbolStyleSearchResult.name

    /**
     * The symbol class that identifies the symbol type.
     */
    public val symbolClass: String get() = coreSymbolStyleSearchResult.symbolClass

    /**
     * The tags associated with the symbol.
     */
    public val tags: List<String> get() = coreSymbolStyleSearchResult.tags.convertToPublic()

    /**
     * Asynchronously retrieve the symbol associated with this search result.
     */
    public suspend fun getSymbol(): Result<Symbol> {
        // runCatching catches every Throwable, including CancellationException, so cancellation
        // has to be checked separately after it.
        val result = runCatching {
            // If the task or the converted symbol comes back null, the non-null assertion throws,
            // and runCatching turns that into a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(coreSymbolStyleSearchResult.symbolAsync)!!.await { coreElement ->
                Symbol.Factory.convertToPublic(coreElement.valueAsSymbol)!!
            }
        }
        // Cancellation is propagated rather than returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    internal object Factory : WrappingFactory<CoreSymbolStyleSearchResult, SymbolStyleSearchResult>(
        ::SymbolStyleSearchResult
    )
}
