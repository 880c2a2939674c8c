/*
 * Immutable value pairing a slide's image URL with the link it opens; ImageSliderAdapter loads the
 * first and treats a null or empty link as no action.
 */
package js100.midetec.co.th.js100.Radio;

/**
 * One slide of the radio screen's ad slider: the image to show and the page a tap opens.
 */
public class SliderItem {

    private final String imageUrl;
    private final String linkUrl;

    public SliderItem(String imageUrl, String linkUrl) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
