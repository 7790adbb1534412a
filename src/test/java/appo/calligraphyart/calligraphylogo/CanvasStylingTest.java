/*
 * Robolectric tests with native graphics that drive StarCalliTextActivity through its real buttons
 * and read pixels from the captured canvas. Before each test, open sets the static AppConfig text,
 * colour and font the editor reads, builds the activity and waits for its background path lists.
 * Helpers then tap list items, capture the canvas to a PNG, and compare colours exactly, per
 * channel within a tolerance, or by counting matching pixels. AppConfig is static and shared
 * between tests, so open must reset whatever the editor reads at start.
 */
package appo.calligraphyart.calligraphylogo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each list of the editor, tapped through the real buttons, changes the canvas; PNGs in target/canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasStylingTest {
	/**
	 * A fresh editor is built before every test.
	 */
	StarCalliTextActivity ed;

	@Before
	public void open() throws Exception {
		AppConfig.inputText = "Ab";
		AppConfig.textColor = Color.BLACK;
		AppConfig.selectedFontPath = "fontfile/0.ttf";
		ed = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
		// Polls for up to 200 × 10 ms = 2 s until bgPaths, texturePaths and framePaths are filled
		// by background loading. A timeout does not fail here; later asserts would fail instead.
		for (int t = 0; t < 200 && (ed.bgPaths == null || ed.texturePaths == null || ed.framePaths == null); t++)
			Thread.sleep(10);
		idle();
	}

	static void idle() {
		// Runs main-looper work that falls due within the next 500 ms of fake time, so posted UI
		// updates are applied before anything is asserted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Taps a list button, then the item at position i of the list it shows. */
	void pick(int button, int i) {
		ed.findViewById(button).performClick();
		((ViewGroup) ed.optionList.getChildAt(0)).getChildAt(i).performClick();
		idle();
	}

	/** The canvas as the editor captures it, written to target/canvas/name.png. */
	Bitmap shot(String name) throws Exception {
		// captureCanvas is the editor's own capture, so what is saved and checked is what the
		// editor would export.
		Bitmap b = ed.captureCanvas();
		new File("target/canvas").mkdirs();
		// PNG at quality 100 is lossless. The file is only for looking at; the returned bitmap is
		// what the asserts use.
		try (FileOutputStream out = new FileOutputStream("target/canvas/" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return b;
	}

	int centre(String name) throws Exception {
		Bitmap b = shot(name);
		// Integer division picks the centre. For a 101×51 bitmap that is pixel (50, 25).
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	int asset(String path) throws Exception {
		// Decodes the asset at full size and samples its centre, for comparison with the canvas
		// centre.
		Bitmap b = BitmapFactory.decodeStream(ed.getAssets().open(path));
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	static void near(int want, int got) {
		// Compares the four 8-bit channels at shifts 0, 8, 16 and 24, allowing a difference below
		// 12 in each. For example, 0xFF102030 against 0xFF1A2026 passes with differences 10, 0, 10
		// and 0. A failure reports got in hex.
		for (int s = 0; s < 32; s += 8)
			assertTrue(Integer.toHexString(got), Math.abs((want >> s & 255) - (got >> s & 255)) < 12);
	}

	int count(Bitmap b, int colour) {
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (b.getPixel(x, y) == colour) n++;
		return n;
	}

	void addText() {
		ed.findViewById(R.id.btn_text).performClick();
		// Chooses English in the text dialog. The editor then starts a text screen, whose OK
		// result is fed back by hand below. The text itself is AppConfig.inputText from open.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_english).performClick();
		shadowOf(ed).receiveResult(shadowOf(ed).getNextStartedActivity(), Activity.RESULT_OK, null);
		idle();
	}

	@Test
	public void backgroundSetsTheCanvasImage() throws Exception {
		pick(R.id.btn_bg, 1);
		// Item 1 of the background list is bg/bg2.png. Equality is exact, with no tolerance.
		assertEquals(asset("bg/bg2.png"), centre("background"));
	}

	@Test
	public void backgroundColourClearsTheImage() throws Exception {
		pick(R.id.btn_bg, 0);
		// An image is picked first so the test can show that colour item 2, 0xFFF44336, replaces
		// it.
		pick(R.id.btn_bg_clr, 2);
		assertEquals(0xFFF44336, centre("background-colour"));
	}

	@Test
	public void gradientSetsTheCanvasImage() throws Exception {
		pick(R.id.btn_gradiant, 1);
		// Uses near instead of exact equality, allowing a per-channel difference below 12.
		near(asset("gradient/g2.png"), centre("gradient"));
	}

	@Test
	public void frameShowsOverTheCanvas() throws Exception {
		pick(R.id.btn_frame, 2);
		// The frame is drawn as the background of a separate secondFrame view, and its bitmap must
		// equal frame/f3.png, which is item 2.
		Bitmap frame = ((BitmapDrawable) ed.secondFrame.getBackground()).getBitmap();
		assertTrue(frame.sameAs(BitmapFactory.decodeStream(ed.getAssets().open("frame/f3.png"))));
		// Pixel (1, 1) lies under the frame in the capture and must have the frame's colour.
		assertEquals(0xFFB71C1C, shot("frame").getPixel(1, 1));
	}

	@Test
	public void textureRedrawsTheTextSticker() throws Exception {
		addText();
		// Black pixels show that the text sticker was drawn in AppConfig.textColor.
		assertTrue(count(shot("text"), Color.BLACK) > 0);
		pick(R.id.btn_texture, 0);
		Bitmap b = shot("texture");
		// After texture item 0, no pure black remains and some 0xFFFFB300 pixels appear, so the
		// texture took the place of the solid fill.
		assertEquals(0, count(b, Color.BLACK));
		assertTrue(count(b, 0xFFFFB300) > 0);
	}

	@Test
	public void symbolIsAddedAndRecoloured() throws Exception {
		ed.findViewById(R.id.btn_symbole).performClick();
		ShadowActivity.IntentForResult sent = shadowOf(ed).getNextStartedActivityForResult();
		// The symbol button starts the grid for a result with request code 300. The grid activity
		// is then built from that same intent.
		assertEquals(300, sent.requestCode);
		Activity grid = Robolectric.buildActivity(StarCalliStickerGridActivity.class, sent.intent).setup().get();
		GridView view = grid.findViewById(R.id.gridView1);
		// Tapping position 1 finishes the grid. Its result code is handed to the editor with
		// receiveResult.
		view.performItemClick(null, 1, 1);
		assertTrue(grid.isFinishing());
		shadowOf(ed).receiveResult(sent.intent, shadowOf(grid).getResultCode(), null);
		// Position 1 maps to symbols/2.png, first drawn in black.
		assertEquals("symbols/2.png", AppConfig.stickerPath);
		assertEquals(Color.BLACK, centre("symbol"));
		pick(R.id.btn_symbole_clr, 2);
		assertEquals(0xFFF44336, centre("symbol-colour"));
	}

	@Test
	public void moreDownloadOpensTheScreenOfTheLastBgOrTextureList() {
		// Each row holds the button, the expected visibility of the more-download button, and the
		// expected request code. The rows for frame, gradient and the colour lists show the button
		// GONE, yet clicking it still opens the screen of the last background (5000) or texture
		// (4000) list tapped.
		int[][] taps = {{R.id.btn_bg, View.VISIBLE, 5000}, {R.id.btn_texture, View.VISIBLE, 4000},
				{R.id.btn_bg, View.VISIBLE, 5000}, {R.id.btn_frame, View.GONE, 5000},
				{R.id.btn_gradiant, View.GONE, 5000}, {R.id.btn_texture, View.VISIBLE, 4000},
				{R.id.btn_bg_clr, View.GONE, 4000}, {R.id.btn_symbole_clr, View.GONE, 4000}};
		for (int[] tap : taps) {
			ed.findViewById(tap[0]).performClick();
			assertEquals(tap[1], ed.moreDownloadButton.getVisibility());
			ed.moreDownloadButton.performClick();
			ShadowActivity.IntentForResult sent = shadowOf(ed).getNextStartedActivityForResult();
			assertEquals(tap[2], sent.requestCode);
			// Request code 5000 goes with the background download screen; every other code goes
			// with the texture one.
			assertEquals(tap[2] == 5000 ? StarCalliDownloadBGActivity.class.getName()
					: StarCalliDownloadTextureActivity.class.getName(), sent.intent.getComponent().getClassName());
		}
	}

	@Test
	public void textureWithoutTextStickerOnlyToasts() throws Exception {
		// With no text sticker, the texture tap only shows a toast, and the centre must match the
		// capture taken before it.
		int before = centre("no-sticker");
		pick(R.id.btn_texture, 0);
		assertEquals("Please Select Text Sticker to apply Texture!", ShadowToast.getTextOfLatestToast());
		assertEquals(before, centre("no-sticker-texture"));
	}

	@Test
	public void backgroundListHasDownloadedFilesBeforeAssets() throws Exception {
		// Writes a 40×40 PNG of solid 0xFF123456 into AppConfig.bgPath, where the editor lists
		// downloaded backgrounds.
		Bitmap mine = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		mine.eraseColor(0xFF123456);
		try (FileOutputStream out = new FileOutputStream(AppConfig.bgPath + "mine.png")) {
			mine.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ed.findViewById(R.id.btn_bg).performClick();
		ed.moreDownloadButton.performClick();
		// An OK result from the download screen makes the editor reload its background list.
		shadowOf(ed).receiveResult(shadowOf(ed).getNextStartedActivity(), Activity.RESULT_OK, null);
		// Waits up to about 2 s for at least five entries, idling the looper on each round so the
		// reload can post its result.
		for (int t = 0; t < 200 && ed.bgAdapter.getCount() < 5; t++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals("file://" + AppConfig.bgPath + "mine.png", ed.bgAdapter.getItem(0));
		assertEquals("file:///android_asset/bg/bg1.png", ed.bgAdapter.getItem(1));
		pick(R.id.btn_bg, 0);
		// Position 0 is now the written file, so the canvas takes its colour exactly.
		assertEquals(0xFF123456, centre("downloaded-background"));
	}
}
