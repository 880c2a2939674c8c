package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSymbolStyleSearchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * `SymbolStyleSearchParameters` contains criteria used to find a collection of
 * symbols (or the symbol styles that contain them). All names, symbolClasses, categories, tags, and keys will perform
 * a "contains" search operation to help ensure all results possible are returned by default. Set the
 * corresponding "...StrictlyMatch" to require a "strict" search operation ("equal to" instead of "contains", while
 * case continues to be ignored).
 */
public class SymbolStyleSearchParameters(
    internal val coreSymbolStyleSearchParameters: CoreSymbolStyleSearchParameters
) {

    /**
     * Creates a new instance with default values.
     */
    public constructor() : this(CoreSymbolStyleSearchParameters())

    /**
     * Creates a new instance with the given names.
     *
     * @param names Separate criteria with a comma (",") to build "and / or" conditions. To prevent syntax
     * errors, do not use the comma in a name, key, symbolClass, category, or tag.
     */
    public constructor(names: Iterable<String>) : this(CoreSymbolStyleSearchParameters()) {
        // Goes through the names getter, so the list created here is the same instance that later
        // reads of names return. An empty iterable adds nothing.
        this.names.addAll(names)
    }

    /**
     * Source field and value are associated with "contains" or "like" searches to limit the search to matches found only
     * within the specified category of symbology definition. Not typically required. Separate multiple categories with a
     * comma (",") to build "and / or" conditions. To prevent syntax errors, do not use the comma in a category name.
     */
    public val categories: MutableList<String>
        get() = _categories ?: coreSymbolStyleSearchParameters.categories.convertToPublic<String>().also { _categories = it }
    /**
     * Null until categories is first read. The getter then wraps the core list once and caches it,
     * so every read returns the same list instance and edits made through it stay visible between
     * reads.
     */
    private var _categories: MutableListImpl<String>? = null

    /**
     * If true the resulting categories must match the given categories (case ignored) exactly.
     */
    public var categoriesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.categoriesStrictlyMatch
        set(value) { coreSymbolStyleSearchParameters.categoriesStrictlyMatch = value }

    /**
     * Returns whether the filter contains any criteria (such as keys or names).
     */
    public val isEmpty: Boolean get() = coreSymbolStyleSearchParameters.isEmpty

    /**
     * The key string used to search for symbol. Multiple keys can be search at the same time by separating them with a
     * comma (","). This can be useful when creating a complex filter. To prevent syntax errors, do not use the comma in a
     * key.
     */
    public val keys: MutableList<String>
        get() = _keys ?: coreSymbolStyleSearchParameters.keys.convertToPublic<String>().also { _keys = it }
    /**
     * Cached on first read of keys, like the other list properties. Null means it has not been
     * read yet.
     */
    private var _keys: MutableListImpl<String>? = null

    /**
     * If true the resulting keys must match the given keys (case ignored) exactly.
     */
    public var keysStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.keysStrictlyMatch
        set(value) { coreSymbolStyleSearchParameters.keysStrictlyMatch = value }

    /**
     * Source field and value associated with "contains" or "like" searches to limit the search to
     * matches found only within the specified name keys. Separate multiple names with a comma (",")
     * to build "and / or" conditions. To prevent syntax errors, do not use the comma in a name.
     */
    public val names: MutableList<String>
        get() = _names ?: coreSymbolStyleSearchParameters.names.convertToPublic<String>().also { _names = it }
    /**
     * Cached on first read of names. The secondary constructor fills it through that getter.
     */
    private var _names: MutableListImpl<String>? = null

    /**
     * If true the resulting names must match the given names (case ignored) exactly.
     */
    public var namesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.namesStrictlyMatch
        set(value) { coreSymbolStyleSearchParameters.namesStrictlyMatch = value }

    /**
     * Source field and value associated with "contains" or "like" searches to limit the search to
     * matches found only within the specified symbol class name. Separate multiple names with a comma (",")
     * to build "and / or" conditions. To prevent syntax errors, do not use the comma in a name.
     */
    public val symbolClasses: MutableList<String>
        get() = _symbolClasses ?: coreSymbolStyleSearchParameters.symbolClasses.convertToPublic<String>().also { _symbolClasses = it }
    /**
     * Cached on first read of symbolClasses. Null means it has not been read yet.
     */
    private var _symbolClasses: MutableListImpl<String>? = null

    /**
     * If true the resulting symbol class names must match the given symbol class names (case ignored) exactly.
     */
    public var symbolClassesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.symbolClassesStrictlyMatch
        set(value) { coreSymbolStyleSearchParameters.symbolClassesStrictlyMatch = value }

    /**
     * Source field and value associated with "contains" or "like" searches to limit the search to
     * matches found only within the specified symbol style's collections of tags. The same tag will
     * be applied to every style in the collection. Separate multiple tags with a comma (",")
     * to build "and / or" conditions. To prevent syntax errors, do not use the comma in a tag.
     */
    public val tags: MutableList<String>
        get() = _tags ?: coreSymbolStyleSearchParameters.tags.convertToPublic<String>().also { _tags = it }
    /**
     * Cached on first read of tags. Null means it has not been read yet.
     */
    private var _tags: MutableListImpl<String>? = null

    /**
     * If true the resulting tags must match the given tags (case ignored) exactly.
     */
    public var tagsStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.tagsStrictlyMatch
        set(value) { coreSymbolStyleSearchParameters.tagsStrictlyMatch = value }

    /**
     * Wraps an existing core object through the primary constructor. The list caches start empty
     * and fill on first read, while the flags and isEmpty always read the core object directly.
     */
    internal object Factory : WrappingFactory<CoreSymbolStyleSearchParameters, SymbolStyleSearchParameters>(::SymbolStyleSearchParameters)
}
