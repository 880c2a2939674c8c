package com.sytenix.tasks.geocode

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSuggestParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a set of parameters that the geocode service uses when producing list of suggestions.
 */
public class SuggestParameters internal constructor(
  internal val coreSuggestParameters: CoreSuggestParameters
) {

  /**
   * Caches for wrapper objects, filled on first read or by a setter, so repeated reads return the
   * same instance.
   */
  private var _categories: MutableListImpl<String>? = null
  private var _preferredSearchLocation: Point? = null
  private var _searchArea: Geometry? = null

  /**
   * Create a new instance of [SuggestParameters]
   */
  public constructor() : this(CoreSuggestParameters())

  /**
   * Defines the country code. The code is used to filter the suggestions to the
   * specified country.
   */
  public var countryCode: String
    get() = coreSuggestParameters.countryCode
    set(value) {
      coreSuggestParameters.countryCode = value
    }

  /**
   * Defines the maximum number of results to return.
   */
  public var maxResults: Int
    get() = coreSuggestParameters.maxResults
    set(value) {
      coreSuggestParameters.maxResults = value
    }

  /**
   * The user's current location. This parameter optionally refines the search filter.
   */
  public var preferredSearchLocation: Point?
    get() {
      // A null wrap result is not kept, so each read repeats the conversion until a value exists.
      return _preferredSearchLocation ?: Point.Factory.convertToPublic(coreSuggestParameters.preferredSearchLocation).also {
        _preferredSearchLocation = it
      }
    }
    set(value) {
      // Keeps the given Point so later reads return this object rather than a fresh wrapper.
      _preferredSearchLocation = value
      coreSuggestParameters.preferredSearchLocation = value?.corePoint
    }

  /**
   * The area that the search results should be contained within.
   */
  public var searchArea: Geometry?
    get() {
      return _searchArea ?: Geometry.Factory.convertToPublic(coreSuggestParameters.searchArea).also {
        _searchArea = it
      }
    }
    set(value) {
      // Setting null clears both the cached Geometry and the core search area.
      _searchArea = value
      coreSuggestParameters.searchArea = value?.coreGeometry
    }

  /**
   * Contains a list of strings that defines the search categories for suggestions.
   */
  public val categories: MutableList<String>
    get() {
      // The list is converted once, and every later call returns that same list object.
      if(_categories == null){
        _categories = coreSuggestParameters.categories.convertToPublic()
      }
      return _categories as MutableList<String>
    }

  /**
   * Used to wrap core objects produced elsewhere.
   */
  internal object Factory :
    WrappingFactory<CoreSuggestParameters, SuggestParameters>(::SuggestParameters)
}
