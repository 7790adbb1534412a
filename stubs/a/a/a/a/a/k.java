/* Stand-in for the image view library's display type, taken by the vignette view's setDisplayType. */
package a.a.a.a.a;

public enum k {
	NONE
}
