/*
 * Drives, under Robolectric, the round trip from the canvas editor to its two text screens
 * (English and Gujarati) and back. Each test builds the canvas editor and opens a text screen
 * through the chooser dialog behind btn_text. It then types, picks a font from the grid and a
 * colour from the picker, and checks that the canvas gets a text sticker with that text, font path
 * and colour. Font choice travels through the static AppConfig.selectedFontPath, and
 * AppConfig.noDigitFontPositions marks fonts that refuse digits. Native graphics mode makes
 * drawing produce real pixels, which the sticker colour check and the bitmap size test rely on.
 */
package appo.calligraphyart.calligraphylogo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import star.store.StickerInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorsTest {
	/**
	 * The canvas editor, built fresh before each test; every text screen is launched from it and
	 * its result is delivered back to it.
	 */
	StarCalliTextActivity editor;

	/**
	 * Advances the main looper's fake clock 20 times by 100 ms, 2 s in all, running each task
	 * posted or delayed within that span, so dialogs, started screens and delayed work have
	 * settled before anything is asserted.
	 */
	static void idle() {
		for (int i = 0; i < 20; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Before
	public void startEditor() {
		editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
		// Emptied before every test because the set is static and noDigitFontRefusesDigits adds to
		// it.
		AppConfig.noDigitFontPositions.clear();
	}

	<T extends Activity> T open(int button, Class<T> type) {
		editor.findViewById(R.id.btn_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		Intent intent = shadowOf(editor).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return screen;
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static String text(TextView v) {
		return v.getText().toString();
	}

	/**
	 * Calls the grid's item listener with no view and with the position doubling as the id, so
	 * only handling that goes by position is exercised.
	 */
	static void tapItem(GridView grid, int position) {
		grid.performItemClick(null, position, position);
	}

	/** Opens the colour picker, taps the green swatch (5th of 12 hues) and OK. */
	static void pickGreen(Activity a) {
		click(a, R.id.btn_clr);
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		((ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).getChildAt(4).performClick();
		// OK hands the last chosen colour to the screen's positive-button listener.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Hands the editor's result to the canvas editor; checks the sticker it adds. */
	void assertSticker(Activity screen, String text, String font) {
		// Pressing next must have finished the screen with RESULT_OK.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Delivers RESULT_OK to the canvas editor for the request it made when launching the text
		// screen, but with null data, so the sticker checked below cannot come from extras in a
		// result intent.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// The selected sticker's index, given when it was added, finds its matching StickerInfo in
		// stickerItems.
		int pos = editor.stickerView.getStickerPos();
		StickerInfo info = editor.stickerItems.get(pos);
		assertEquals(text, info.text);
		assertEquals(font, info.font);
		assertTrue(editor.stickerView.getIsText());
		Bitmap b = ((BitmapDrawable) editor.stickerView.getCurrentDrawable()).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		// Anti-aliased edges hold blended values, so only one pixel with an exact match is
		// required, which proves the picked colour reached the sticker's bitmap.
		assertTrue(java.util.Arrays.stream(px).anyMatch(c -> c == Color.GREEN));
	}

	@Test
	public void englishEditorPutsStickerOnCanvas() throws Exception {
		// Files.copy throws if dl.ttf already exists, so the font folder must not hold it at the
		// start; once copied, the grid lists the four bundled fonts plus this file at position 4,
		// selected by its file path rather than an asset path.
		File dl = new File(AppConfig.fontPath, "dl.ttf");
		Files.copy(editor.getAssets().open("fontfile/1.ttf"), dl.toPath());
		StarCalliEditTextActivity screen = open(R.id.btn_english, StarCalliEditTextActivity.class);
		screen.editText.setText("Hi 2");
		assertEquals("Hi 2", text(screen.outputText));
		assertEquals(5, screen.fontGrid.getAdapter().getCount());
		tapItem(screen.fontGrid, 4);
		assertEquals(dl.getPath(), AppConfig.selectedFontPath);
		tapItem(screen.fontGrid, 0);
		// Bundled fonts are selected by asset path fontfile/<position>.ttf, as positions 0, 1 and
		// 2 show here and in noDigitFontRefusesDigits.
		assertEquals("fontfile/0.ttf", AppConfig.selectedFontPath);
		pickGreen(screen);
		assertEquals(Color.GREEN, screen.outputText.getCurrentTextColor());
		// btn_ok commits text and colour to the preview; btn_next then finishes the screen.
		click(screen, R.id.btn_ok);
		click(screen, R.id.btn_next);
		assertSticker(screen, "Hi 2", "fontfile/0.ttf");
	}

	@Test
	public void englishEditorListsBundledFontsWhenFontFolderCannotBeRead() throws Exception {
		File fonts = new File(AppConfig.fontPath);
		// File.delete removes a directory only when it exists and is empty, so this also asserts
		// that state; a plain file then sits at the folder's path, so it cannot be listed as a
		// directory.
		assertTrue(fonts.delete() && fonts.createNewFile());
		StarCalliEditTextActivity screen = open(R.id.btn_english, StarCalliEditTextActivity.class);
		// Only the four bundled fonts are listed, and opening the screen still succeeds.
		assertEquals(4, screen.fontGrid.getAdapter().getCount());
	}

	@Test
	public void gujaratiEditorPutsStickerOnCanvas() {
		StarCalliEditTextGujActivity screen = open(R.id.btn_gujarati, StarCalliEditTextGujActivity.class);
		// Tapping the input shows the screen's own key layout, keyboardLayout.
		click(screen, R.id.edittext);
		assertEquals(View.VISIBLE, screen.keyboardLayout.getVisibility());
		// btn1 types a, and the two preview views then offer aF and la. Tapping MainText2, then
		// btn2, then MainText3 ends in aFlb.
		click(screen, R.id.btn1);
		assertEquals("a", text(screen.inputEditText));
		assertEquals("aF", text(screen.previewText2));
		assertEquals("la", text(screen.previewText3));
		click(screen, R.id.MainText2);
		click(screen, R.id.btn2);
		click(screen, R.id.MainText3);
		assertEquals("aFlb", text(screen.inputEditText));
		// The Gujarati grid lists two fonts, whose paths are gujarati/ followed by the screen's
		// fontNames entry.
		assertEquals(2, screen.fontGrid.getAdapter().getCount());
		tapItem(screen.fontGrid, 1);
		assertEquals("gujarati/" + screen.fontNames[1], AppConfig.selectedFontPath);
		pickGreen(screen);
		click(screen, R.id.btn_ok);
		// OK copies the typed text into the preview and hides the key layout.
		assertEquals("aFlb", text(screen.outputText));
		assertEquals(View.GONE, screen.keyboardLayout.getVisibility());
		click(screen, R.id.btn_next);
		assertSticker(screen, "aFlb", "gujarati/" + screen.fontNames[1]);
	}

	@Test
	public void emptyTextIsRefusedByBothEditors() {
		// Both screens come from the one canvas editor; each open() call pops its own started
		// intent.
		Activity[] screens = { open(R.id.btn_english, StarCalliEditTextActivity.class),
				open(R.id.btn_gujarati, StarCalliEditTextGujActivity.class) };
		for (Activity screen : screens) {
			// Cleared per screen so the second screen's check cannot pass on the first screen's
			// toast.
			ShadowToast.reset();
			click(screen, R.id.btn_next);
			assertEquals("Please Enter Text!", ShadowToast.getTextOfLatestToast());
			// Still open: empty text never finishes the screen.
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void noDigitFontRefusesDigits() {
		// Positions are stored as strings; "1" bars digits for the font at grid position 1,
		// fontfile/1.ttf.
		AppConfig.noDigitFontPositions.add("1");
		StarCalliEditTextActivity screen = open(R.id.btn_english, StarCalliEditTextActivity.class);
		tapItem(screen.fontGrid, 1);
		assertEquals("fontfile/1.ttf", AppConfig.selectedFontPath);
		screen.editText.setText("Hi 2");
		// A digit typed while that font is selected raises the toast, and the preview keeps its
		// starting text "Text" instead of taking Hi 2.
		assertEquals("Please Select another font style!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("Text", text(screen.outputText));
		tapItem(screen.fontGrid, 2);
		screen.editText.setText("Hi 23");
		assertEquals("Hi 23", text(screen.outputText));
		ShadowToast.reset();
		// Choosing the no-digit font while the text already holds digits is refused too, and the
		// selection stays at fontfile/2.ttf.
		tapItem(screen.fontGrid, 1);
		assertEquals("Please Select another font style!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("fontfile/2.ttf", AppConfig.selectedFontPath);
	}

	@Test
	public void gujaratiVariantsBackspaceSpaceAndToggle() {
		StarCalliEditTextGujActivity screen = open(R.id.btn_gujarati, StarCalliEditTextGujActivity.class);
		TextView input = screen.inputEditText;
		// btn34 on an empty input changes nothing. After btn1 then btn34, MainText2 still yields
		// aF; btn1 and MainText2 again bring it to aFaF.
		click(screen, R.id.btn34);
		assertEquals("", text(input));
		click(screen, R.id.btn1);
		click(screen, R.id.btn34);
		click(screen, R.id.MainText2);
		assertEquals("aF", text(input));
		click(screen, R.id.btn1);
		click(screen, R.id.MainText2);
		assertEquals("aFaF", text(input));
		// previewText2 now offers keyButton36's label followed by F; this variant is kept to check
		// what later taps insert.
		String variant = text(screen.previewText2);
		assertEquals(text(screen.keyButton36) + "F", variant);
		// btn38 adds a space, after which MainText2 appends the kept variant.
		click(screen, R.id.btn38);
		click(screen, R.id.MainText2);
		assertEquals("aFaF " + variant, text(input));
		// btn33 appends its own label, and previewText2 switches to that label followed by F.
		click(screen, R.id.btn33);
		assertEquals("aFaF " + variant + text(screen.keyButton33), text(input));
		assertEquals(text(screen.keyButton33) + "F", text(screen.previewText2));
		// With the key layout shown, btn39 hides it; tapping the input shows it again.
		click(screen, R.id.edittext);
		click(screen, R.id.btn39);
		assertEquals(View.GONE, screen.keyboardLayout.getVisibility());
		click(screen, R.id.edittext);
		assertEquals(View.VISIBLE, screen.keyboardLayout.getVisibility());
	}

	@Test
	public void textBitmapGrowsByLinesAndLongestLine() {
		// pad is 20 dp in pixels. The height is checked as pad + lines × line height + (lines − 1)
		// × 0.2 × line height, and the width must follow the longest line.
		int pad = (int) (20 * editor.getResources().getDisplayMetrics().density);
		Bitmap one = editor.createTextBitmap(editor, "AbAb", Color.RED, "fontfile/0.ttf");
		// The trailing newline adds no line: this counts as three lines, Ab, AbAb and A, and its
		// longest line is AbAb, so its width must match the one-line AbAb bitmap.
		Bitmap three = editor.createTextBitmap(editor, "Ab\nAbAb\nA\n", Color.RED, "fontfile/0.ttf");
		float line = one.getHeight() - pad;
		assertTrue(line > 20);
		assertEquals(one.getWidth(), three.getWidth());
		// Example: with pad 20 and a line height of 50, three lines give 20 + 150 + 2 × 10 = 190;
		// the tolerance of 1 absorbs float-to-int rounding.
		assertEquals((int) (pad + 3 * line + 2 * 0.2f * line), three.getHeight(), 1);
		Bitmap empty = editor.createTextBitmap(editor, "", Color.RED, "fontfile/0.ttf");
		// Empty text draws no line, leaving only the padding.
		assertEquals(pad, empty.getHeight());
	}
}
