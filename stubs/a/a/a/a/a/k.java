package a.a.a.a.a;

/** Stand-in for the image view library's display type, taken by the vignette view's setDisplayType. */
public enum k {
	NONE
}
