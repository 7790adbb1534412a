/*
 * Robolectric tests of getting a photo into the editor's background: gallery pick, camera capture,
 * cropping on StarCalliMyCropActivity, the BitmapUtils decode, sample and rotate helpers, and
 * scaleBitmap. A fake ContentProvider answers gallery queries and the media store scan from static
 * fields that each test sets first. Generated JPEGs have a red left half and a blue right half, so
 * colour at a point shows which part survived a crop or rotation. The resulting background is read
 * from the sticker view's backImage field by reflection.
 */
package appo.calligraphyart.calligraphylogo;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.graphics.*;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCropTest {
	/**
	 * Shared with Gallery. file is the path that queries return, orientation is the value for the
	 * orientation column, rows is the number of rows per query, and scanned records the argument
	 * passed to call.
	 */
	static File file;
	static int orientation, rows;
	static String scanned;

	/** The gallery's rows (DATA, orientation), the media store's scan. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// Every row has one value. If the first projected column is orientation, the value is
			// orientation; otherwise it is the file path. With rows = 0 the cursor is empty.
			MatrixCursor c = new MatrixCursor(p);
			for (int i = 0; i < rows; i++)
				c.addRow(new Object[]{p[0].equals("orientation") ? orientation : file.getPath()});
			return c;
		}
		public Bundle call(String m, String arg, Bundle x) {
			scanned = arg;
			x = new Bundle();
			x.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/1"));
			return x;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** A JPEG, left half red, right blue; EXIF orientation unless 0. */
	static File picture(File f, int w, int h, int exif) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		// Integer w / 2 splits the picture, so for w = 400 red covers x 0 to 199.
		new Canvas(b).drawRect(0, 0, w / 2, h, red);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// JPEG at quality 100 still shifts colours a little, which is why red() uses
			// thresholds.
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		if (exif != 0) {
			ExifInterface e = new ExifInterface(f.getPath());
			// The orientation tag is written as a decimal string; ROTATE_90, for example, is "6".
			e.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exif);
			e.saveAttributes();
		}
		return f;
	}

	static void gallery(Uri uri) {
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		// Opening uri streams whatever file holds at the moment it is opened, not when it is
		// registered.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
			try { return new FileInputStream(file); } catch (Exception e) { throw new RuntimeException(e); }
		});
	}

	static File cache(String name) {
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
	}

	static Point size(Bitmap b) {
		return new Point(b.getWidth(), b.getHeight());
	}

	static boolean red(Bitmap b, int x, int y) {
		int p = b.getPixel(x, y);
		// Tolerant check for JPEG drift: red above 200 and blue below 60.
		return Color.red(p) > 200 && Color.blue(p) < 60;
	}

	static Intent choose(StarCalliTextActivity editor, int option) {
		editor.findViewById(R.id.btn_gallary).performClick();
		// The gallery button opens a dialog, and option is the id of the source to tap in it.
		ShadowDialog.getLatestDialog().findViewById(option).performClick();
		return shadowOf(editor).getNextStartedActivity();
	}

	static StarCalliMyCropActivity crop(Intent intent) {
		return Robolectric.buildActivity(StarCalliMyCropActivity.class, intent).setup().get();
	}

	static void drag(CropFrameView v, float x, float y, float toX, float toY) {
		// Only DOWN and MOVE are sent, with no UP, and both events use time 0.
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
	}

	/** A crop screen button; its result to the editor; the background. */
	static Bitmap press(StarCalliTextActivity editor, Intent intent, StarCalliMyCropActivity screen, int button) {
		screen.findViewById(button).performClick();
		shadowOf(editor).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// Null when no background was ever set.
		return ReflectionHelpers.getField(editor.stickerView, "backImage");
	}

	@Test
	public void galleryPictureCroppedBecomesBackground() throws Exception {
		StarCalliTextActivity editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
		// A 400×100 picture with no EXIF, no gallery rotation, and one query row.
		file = picture(cache("pick.jpg"), 400, 100, 0);
		orientation = 0;
		rows = 1;
		Uri u = Uri.parse("content://gallery/1");
		gallery(u);
		Intent pick = choose(editor, R.id.PopGallery);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returning the picked uri makes the editor look up its path, store it in
		// AppConfig.galleryPath, and start the crop screen with camera = "gallery".
		shadowOf(editor).receiveResult(pick, RESULT_OK, new Intent().setData(u));
		Intent intent = shadowOf(editor).getNextStartedActivity();
		assertEquals("gallery", intent.getStringExtra("camera"));
		assertEquals(file.getPath(), AppConfig.galleryPath);
		StarCalliMyCropActivity screen = crop(intent);
		CropFrameView v = screen.frameView;
		v.getBitmapRect(1, 1);
		RectF f = v.frame;
		// Left edge dragged to the middle: the blue half, 200x100.
		drag(v, f.left, f.centerY(), f.centerX(), f.centerY());
		Bitmap bg = press(editor, intent, screen, R.id.btn_done);
		// The 200×100 crop is scaled so its longer side is 700: 700×350.
		assertEquals(new Point(700, 350), size(bg));
		// Pixel (5, 175) on the left edge is blue, so the red half was cut away.
		assertFalse(red(bg, 5, 175));
	}

	@Test
	public void cameraPictureTurnedUprightBecomesBackground() throws Exception {
		StarCalliTextActivity editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
		// Target 22 on SDK 35: the file Uri goes to the media store's scan.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		Intent capture = choose(editor, R.id.PopCamera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera file's path went to the media store call, and the Uri it returned is the
		// capture output.
		assertEquals(AppConfig.cameraFile.getPath(), scanned);
		assertEquals(Uri.parse("content://media/1"), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The picture is written only after capture starts, as a camera would write it.
		picture(AppConfig.cameraFile, 400, 100, ExifInterface.ORIENTATION_ROTATE_90);
		shadowOf(editor).receiveResult(capture, RESULT_OK, null);
		Intent intent = shadowOf(editor).getNextStartedActivity();
		assertEquals("cameraimage", intent.getStringExtra("camera"));
		assertTrue(intent.getBooleanExtra("isFromMain", false));
		// Back: no result, the canvas stays.
		StarCalliMyCropActivity screen = crop(intent);
		// Back returns no background.
		assertNull(press(editor, intent, screen, R.id.btn_back));
		assertTrue(screen.isFinishing());
		assertEquals(RESULT_CANCELED, shadowOf(screen).getResultCode());
		// Done with the whole frame: upright 100x400, red on top.
		Bitmap bg = press(editor, intent, crop(intent), R.id.btn_done);
		// Rotated 90°, the 400×100 picture becomes 100×400 and is scaled to 175×700, since 100 ×
		// 700 / 400 = 175. Red, the old left half, is now on top.
		assertEquals(new Point(175, 700), size(bg));
		assertTrue(red(bg, 87, 5));
		assertFalse(red(bg, 87, 695));
	}

	@Test
	public void cropFrameStaysInsidePicture() throws Exception {
		AppConfig.cameraFile = picture(cache("c.jpg"), 400, 200, 0);
		CropFrameView v = crop(new Intent().putExtra("camera", "cameraimage")).frameView;
		// At full size the untouched frame maps to the whole 400×200 bitmap.
		assertEquals(new Rect(0, 0, 400, 200), v.getBitmapRect(400, 200));
		RectF in = v.imageRect, f = v.frame;
		// The right edge goes to the image centre, then the frame is moved far past the bottom
		// right. It stops at the image's right and bottom and keeps half the width.
		drag(v, f.right, f.centerY(), in.centerX(), f.centerY());
		drag(v, f.centerX(), f.centerY(), 5000, 5000);
		assertEquals(new RectF(in.centerX(), in.top, in.right, in.bottom), f);
		// The left edge dragged far left stops at the image's left. The bottom dragged to the
		// centre halves the height, giving 400×100 in bitmap pixels.
		drag(v, f.left, f.centerY(), -5000, f.centerY());
		drag(v, f.centerX(), f.bottom, f.centerX(), in.centerY());
		assertEquals(new Rect(0, 0, 400, 100), v.getBitmapRect(400, 200));
		// The right edge dragged past the left side stops two handles from the left edge, the
		// minimum width.
		drag(v, f.right, f.centerY(), -5000, f.centerY());
		assertEquals(in.left + 2 * v.handle, f.right, 0.01);
	}

	@Test
	public void bitmapUtilsSampleAndTurnUpright() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		File big = picture(cache("big.jpg"), 1000, 800, 0);
		// Power of two keeping both sides >= the request: 2.
		assertEquals(500, BitmapUtils.decodeSampledBitmap(big, 200, 300).getWidth());
		// A missing file decodes to null instead of throwing.
		assertNull(BitmapUtils.decodeSampledBitmap(cache("none"), 1, 1));
		Uri u = Uri.parse("content://gallery/2");
		file = big;
		gallery(u);
		rows = 1;
		// Toward 400: sample (int) 2.5 = 2; the gallery's 90 turns it upright.
		orientation = 90;
		Bitmap g = BitmapUtils.decodeScaledBitmap(c, u, 400);
		// 1000×800 sampled by 2 gives 500×400, and the 90° turn gives 400×500 with the red half on
		// top.
		assertEquals(new Point(400, 500), size(g));
		assertTrue(red(g, 200, 5));
		// A request of 1000 gives sample 1, so after rotation the height is the original width,
		// 1000.
		assertEquals(1000, BitmapUtils.decodeScaledBitmap(c, u, 1000).getHeight());
		rows = 0;
		// With no rows the orientation is not found and no rotation happens, so the width stays
		// 500.
		assertEquals(500, BitmapUtils.decodeScaledBitmap(c, u, 400).getWidth());
		// EXIF 1 (normal), 3 (180), 8 (270), none: where the red half lands.
		int[][] cases = {{1, 5, 10}, {3, 35, 10}, {8, 10, 35}, {0, 5, 10}};
		for (int[] k : cases) {
			File e = picture(cache(k[0] + ".jpg"), 40, 20, k[0]);
			// Each 40×20 picture decodes at sample 1, since its height is already below 40, and is
			// then rotated by its own EXIF tag.
			Bitmap r = BitmapUtils.rotateBitmapByExif(e, BitmapUtils.decodeSampledBitmap(e, 20, 40));
			assertTrue("exif " + k[0], red(r, k[1], k[2]));
		}
		// A missing file gives null even when a bitmap is passed in.
		assertNull(BitmapUtils.rotateBitmapByExif(cache("none"), g));
	}

	@Test
	public void scaleBitmapBringsLongerSideTo700() {
		// Built but not set up, because scaleBitmap needs no layout.
		StarCalliTextActivity e = Robolectric.buildActivity(StarCalliTextActivity.class).get();
		// The longer side goes to 700 with the ratio kept: 1400×700 gives 700×350, 300×600 gives
		// 350×700, and 500×500 is scaled up to 700×700.
		int[][] cases = {{1400, 700, 700, 350}, {300, 600, 350, 700}, {500, 500, 700, 700}};
		for (int[] k : cases) {
			Bitmap b = e.scaleBitmap(Bitmap.createBitmap(k[0], k[1], Bitmap.Config.ARGB_8888), 700);
			assertEquals(new Point(k[2], k[3]), size(b));
		}
	}
}
