/*
 * Static fields that the screens read and write to hand text, colour, font choice, pictures and
 * folder paths to one another. Nothing here guards access or resets values, so each field holds
 * whatever the last screen stored until another one overwrites it.
 */
package appo.calligraphyart.calligraphylogo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * State shared between the screens.
 */
public class AppConfig {
	/** Text back from either editor. */
	public static String inputText = "Text";
	/** Chosen font: an asset path, or a file path starting with "/". */
	public static String selectedFontPath = "fontfile/0.ttf";
	/**
	 * ARGB colour of the text. Both colour-picker OK callbacks overwrite it with the picked
	 * colour.
	 */
	public static int textColor = Color.BLACK;
	/** Folders of the downloaded fonts, backgrounds and textures, set by the canvas editor. */
	public static String fontPath;
	public static String bgPath;
	public static String texturePath;
	/** Canvas picture handed to the vignette screen. */
	public static Bitmap bitmap;
	/** Asset path of the chosen symbol. */
	public static String stickerPath;
	/**
	 * Palette of 21 "#RRGGBB" strings, black and white first, in a form Color.parseColor can read.
	 */
	public static String[] colorCodes = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0",
			"#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A",
			"#CDDC39", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B"};
	/** Names already in the download folder. */
	public static ArrayList<String> downloadedFiles = new ArrayList<String>();

	/** Temp file the camera writes. */
	public static File cameraFile;
	/** Cropped picture. */
	public static Bitmap croppedBitmap;
	/** Picked gallery picture and its file path. */
	public static Uri galleryUri;
	public static String galleryPath;
	/** Brush preview drawables, in the order of the brush list. */
	public static int[] brushPreviews = {R.drawable.brush_0, R.drawable.brush_1, R.drawable.brush_2,
			R.drawable.brush_3, R.drawable.brush_4, R.drawable.brush_5};
	/** Positions of the bundled fonts that have no digits. */
	public static ArrayList<String> noDigitFontPositions = new ArrayList<String>();
	/** Server names left out of the download lists. */
	public static String[] excludedApps = {};
}
