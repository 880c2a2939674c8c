package js100.midetec.co.th.js100

/**
 * Enum indicating the different app markets supported.
 */
enum class Marketplace {
    /**
     * The Google Play market place.
     */
    GOOGLE
}
