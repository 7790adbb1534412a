/*
 * Static values shared by the store classes: SOAP login properties, image folder names, and the
 * package name used in image URLs.
 */
package star.store;

public class AppConstants {
	public static String userId = "account@store.example";
	public static String password = "YOUR_PASSWORD";
	public static String bgFolder = "BG";
	public static String thumbFolder = "thumb";
	public static String textureFolder = "Texture";
	public static String packageName = "appo.calligraphyart.calligraphylogo";
}
