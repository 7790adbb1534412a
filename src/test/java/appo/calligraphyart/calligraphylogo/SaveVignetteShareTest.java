/*
 * Drives the editor and the vignette screen under Robolectric with native graphics, checking the
 * overflow menu entries, the tag overlay, the vignette bars and colour, and where saved PNGs land.
 * setUp runs AsyncTasks inline and points external storage at a fresh temp folder, so every shared
 * or saved file can be read back from root. menu opens the popup and clicks one item,
 * shareAndSetAs calls menu twice and decodes the files the intents point at, and vignette must
 * seed AppConfig.bitmap before it builds the vignette activity.
 */
package appo.calligraphyart.calligraphylogo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveVignetteShareTest {
	File root;

	@Before
	public void setUp() throws Exception {
		// AsyncTask work runs on the calling thread, so saves and shares finish inside
		// performClick and the following asserts see their results without polling.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each test gets its own "ext" folder, which is why the fallback test can expect exactly
		// one saved file in root.
		root = RuntimeEnvironment.getTempDirectory().createIfNotExists("ext").toFile();
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
	}

	/**
	 * One second of virtual time on the paused main looper, enough for posted dismissals, toasts
	 * and finishes to run.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Static so callers of menu can assert afterwards that the item click closed the popup; each
	 * menu call replaces it with the newest one.
	 */
	static PopupWindow popup;

	/** Returns the started intent (a chooser's inner one). */
	static Intent menu(Activity a, int item) {
		// The popup only exists after the btn_more click, so it must be fetched from the
		// application shadow after that click and before the item click.
		a.findViewById(R.id.btn_more).performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(item).performClick();
		idle();
		Intent started = shadowOf(a).getNextStartedActivity();
		// Returns null when the click started nothing, which the fallback save test relies on; a
		// chooser is unwrapped so callers can check action, type and stream directly.
		return started != null && Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
	}

	static void shareAndSetAs(Activity a) throws Exception {
		Intent send = menu(a, R.id.llshareimg);
		assertFalse(popup.isShowing());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The stream Uri must carry a readable file path, because png opens uri.getPath()
		// directly.
		assertNotNull(png(send.getParcelableExtra(Intent.EXTRA_STREAM)));
		Intent setAs = menu(a, R.id.llsetas);
		assertFalse(popup.isShowing());
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertNotNull(png(setAs.getData()));
	}

	/**
	 * decodeStream gives null for data that is not an image, so the assertNotNull checks on the
	 * result catch an empty or broken file.
	 */
	static Bitmap png(Uri uri) throws Exception {
		try (FileInputStream in = new FileInputStream(uri.getPath())) {
			return BitmapFactory.decodeStream(in);
		}
	}

	static StarCalliVignateActivity vignette() {
		// The vignette activity reads AppConfig.bitmap when it is set up, so this 200x100 light
		// grey picture must be in place first; red() also centres on its size.
		AppConfig.bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		AppConfig.bitmap.eraseColor(Color.LTGRAY);
		return Robolectric.buildActivity(StarCalliVignateActivity.class).setup().get();
	}

	static void tag(StarCalliVignateActivity v, String text) {
		v.findViewById(R.id.btn_tag).performClick();
		v.edt_text.setText(text);
		v.imgDone.performClick();
		// The tag popup must close after Done whether the text was empty or not.
		assertFalse(v.popupWindow.isShowing());
	}

	/** Red of the picture's pixel (dx, dy) in a capture of the vignette frame. */
	static int red(Bitmap frame, int dx, int dy) {
		// The picture sits centred in the captured frame, so its origin is half the size
		// difference: a 400-wide frame with the 200-wide picture puts dx 0 at x 100.
		return Color.red(frame.getPixel((frame.getWidth() - AppConfig.bitmap.getWidth()) / 2 + dx,
				(frame.getHeight() - AppConfig.bitmap.getHeight()) / 2 + dy));
	}

	@Test
	public void editorMenu() throws Exception {
		StarCalliTextActivity editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
		shareAndSetAs(editor);
		String id = editor.getPackageName();
		// Rate-us opens the store listing for this package id; share-link sends the sharemsg
		// string, the listing address, a space and two newlines as EXTRA_TEXT.
		assertEquals("market://details?id=" + id, menu(editor, R.id.llrateus).getDataString());
		assertEquals(editor.getString(R.string.sharemsg) + "https://play.google.com/store/apps/details?id=" + id + " \n\n",
				menu(editor, R.id.llsharelink).getStringExtra(Intent.EXTRA_TEXT));
		// Save from the menu starts the vignette screen, stores a capture as wide as canvasFrame
		// and finishes the editor.
		assertEquals(StarCalliVignateActivity.class.getName(), menu(editor, R.id.llsave).getComponent().getClassName());
		assertFalse(popup.isShowing());
		assertEquals(editor.canvasFrame.getWidth(), AppConfig.bitmap.getWidth());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void editorSaveThenVignetteWithTagIsSharedAndSaved() throws Exception {
		StarCalliTextActivity editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
		// With brush mode on, the first save click only leaves brush mode and starts nothing; the
		// second click performs the save.
		editor.findViewById(R.id.btn_magic_brush).performClick();
		editor.findViewById(R.id.btn_save).performClick();
		assertFalse(editor.stickerView.brushMode);
		assertNull(shadowOf(editor).getNextStartedActivity());
		editor.findViewById(R.id.btn_save).performClick();
		assertTrue(editor.isFinishing());
		Intent next = shadowOf(editor).getNextStartedActivity();
		StarCalliVignateActivity v = Robolectric.buildActivity(StarCalliVignateActivity.class, next).setup().get();
		// The vignette view must draw the same bitmap object the editor stored.
		assertSame(AppConfig.bitmap, v.img_vignett.bitmap);
		assertEquals(editor.canvasFrame.getHeight(), AppConfig.bitmap.getHeight());
		v.seek_out.setProgress(100);
		tag(v, "Hello");
		shareAndSetAs(v);
		v.findViewById(R.id.btn_saveData).performClick();
		// The saving dialog stays up until the posted work runs; idling lets it close, the toast
		// show and the screen finish.
		Dialog saving = ShadowDialog.getLatestDialog();
		assertTrue(saving.isShowing());
		idle();
		assertFalse(saving.isShowing());
		assertEquals("Image Saved in Calligraphy Art", ShadowToast.getTextOfLatestToast());
		assertTrue(v.isFinishing());
		File saved = new File(root, "Calligraphy Art").listFiles()[0];
		assertTrue(saved.getName().matches("cameff_\\d+\\.png"));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
		Bitmap png = png(Uri.fromFile(saved));
		// h is the picture's middle row: the pixel one in from the left must be near black from
		// the vignette, while the centre pixel must keep red exactly 0xFF.
		int h = AppConfig.bitmap.getHeight() / 2;
		assertTrue(red(png, 1, h) < 16);
		assertEquals(0xFF, red(png, AppConfig.bitmap.getWidth() / 2, h));
	}

	@Test
	public void tagAddDragAndDelete() {
		StarCalliVignateActivity v = vignette();
		// An empty text adds no view, so frm_img keeps only its first child.
		tag(v, "");
		assertEquals(1, v.frm_img.getChildCount());
		tag(v, "Hello");
		View tag = v.frm_img.getChildAt(1);
		assertEquals("Hello", ((TextView) tag.findViewById(R.id.add_text)).getText().toString());
		// A lone move to y 30 sets the tag's topMargin to 30.
		tag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 30, 0));
		assertEquals(30, ((FrameLayout.LayoutParams) tag.getLayoutParams()).topMargin);
		// Only one tag is allowed: a second tag click toasts instead of opening the popup.
		v.findViewById(R.id.btn_tag).performClick();
		assertEquals("Snap Already Added.", ShadowToast.getTextOfLatestToast());
		tag.findViewById(R.id.btn_del).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete this TAG?", shadowOf(ask).getMessage().toString());
		// Confirming removes the tag view and resets tagAdd so a new tag can be added.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, v.frm_img.getChildCount());
		assertFalse(v.tagAdd);
	}

	@Test
	public void barsColourDragAndBack() {
		StarCalliVignateActivity v = vignette();
		// seek_out maps 0..100 onto intensity -100..100 (0 gives -100, 100 gives 100), and seek_in
		// maps onto feather as progress/100, so 35 gives 0.35.
		assertEquals(50, v.seek_out.getProgress());
		assertEquals(50, v.seek_in.getProgress());
		v.seek_out.setProgress(0);
		assertEquals(-100, v.img_vignett.getVignetteIntensity());
		v.seek_out.setProgress(100);
		assertEquals(100, v.img_vignett.getVignetteIntensity());
		v.seek_in.setProgress(35);
		assertEquals(0.35f, v.img_vignett.getVignetteFeather(), 1e-6);
		v.findViewById(R.id.btn_seekin).performClick();
		assertEquals(View.GONE, v.seek_out.getVisibility());
		assertEquals(View.VISIBLE, v.seek_in.getVisibility());
		v.findViewById(R.id.btn_seekout).performClick();
		assertEquals(View.VISIBLE, v.seek_out.getVisibility());
		assertEquals(View.GONE, v.seek_in.getVisibility());
		v.findViewById(R.id.btn_clr).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming the colour dialog without a pick sets the static selectedColor to white;
		// being static, it outlives the activity until back resets it to 0.
		assertEquals(Color.WHITE, StarCalliVignateActivity.selectedColor);
		v.captureBitmap();
		float left = v.img_vignett.bounds.left;
		for (int i = 0; i <= 3; i++)
			v.img_vignett.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? 0 : i == 3 ? 1 : 2, 100 + 30 * Math.min(i, 2), 100, 0));
		assertEquals(left + 60, v.img_vignett.bounds.left, 1);
		v.findViewById(R.id.btn_back).performClick();
		assertEquals(0, StarCalliVignateActivity.selectedColor);
		assertTrue(v.isFinishing());
	}

	@Test
	public void featherZeroAndOne() {
		StarCalliVignateActivity v = vignette();
		// Full intensity with feather 0 and then 100: both captures keep the corner dark and the
		// centre bright, but at x 170 only feather 0 stays bright while feather 100 drops below
		// 0x60.
		v.seek_out.setProgress(100);
		v.seek_in.setProgress(0);
		Bitmap hard = v.captureBitmap();
		v.seek_in.setProgress(100);
		Bitmap soft = v.captureBitmap();
		for (Bitmap b : new Bitmap[]{hard, soft}) {
			assertTrue(red(b, 1, 1) < 8);
			assertTrue(red(b, 100, 50) > 0xC8);
		}
		assertTrue(red(hard, 170, 50) > 0xC8);
		assertTrue(red(soft, 170, 50) < 0x60);
	}

	@Test
	public void saveFallsBackToStorageRootWhenAppFolderCannotBeMade() throws Exception {
		new File(root, "file").createNewFile();
		// A plain file named "file" makes "file/sub" impossible, and the app folder name links
		// there, so the folder cannot be created.
		Files.createSymbolicLink(new File(root, "Calligraphy Art").toPath(), new File(root, "file/sub").toPath());
		StarCalliVignateActivity v = vignette();
		// Saving from the menu then starts nothing, closes the popup and writes exactly one cameff
		// PNG straight into the storage root.
		assertNull(menu(v, R.id.llsave));
		assertFalse(popup.isShowing());
		assertEquals(1, root.list((d, n) -> n.matches("cameff_\\d+\\.png")).length);
	}
}
