/*
 * Callback that receives each zoom step's scale and focus point, then a completion call.
 */
package js100.midetec.co.th.js100.SmartImageView;

public interface ZoomAnimationListener {
    void onZoom(float scale, float focusX, float focusY);

    void onComplete();
}
