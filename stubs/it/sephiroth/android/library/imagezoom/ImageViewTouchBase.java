/* Stand-in for the image view library: holds only its display type, taken by the vignette view's setDisplayType. */
package it.sephiroth.android.library.imagezoom;

/**
 * A plain class here, unlike the library's, which is an image view; DisplayType has only NONE,
 * where the library also has fitting modes.
 */
public class ImageViewTouchBase {
	public enum DisplayType {
		NONE
	}
}
