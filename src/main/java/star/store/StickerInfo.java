/*
 * Mutable pair of strings with no checks. The constructor accepts null for either field.
 */
package star.store;

/**
 * Font and text of a text sticker on the canvas.
 */
public class StickerInfo {
	public String font;
	public String text;

	public StickerInfo(String font, String text) {
		this.font = font;
		this.text = text;
	}
}
