/*
 * Checks the start path and the screens reachable from the main screen: the splash handover and
 * its timing, the editor's first panels, the saved-pictures grid, the privacy policy web view and
 * the bouncing dots. idle mixes virtual looper time with short real sleeps so both posted
 * callbacks and background loads finish. open asserts that an intent names the expected class
 * before building it, so a wrong handover fails at that step rather than later.
 */
package appo.calligraphyart.calligraphylogo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Start, the main screen, the saved pictures and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	/**
	 * Steps 50 ms at a time, so a value under 50 idles nothing and 2500 gives 50 steps.
	 */
	static void idle(int millis) {
		for (int i = 0; i < millis / 50; i++) {
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
			try { Thread.sleep(5); } catch (InterruptedException e) { }
		}
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launcherHandsOverToMainWhichOpensTheEditor() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		StarCalliSplashActivity splash = open(StarCalliSplashActivity.class, launch);
		// The splash writes the package name into shared preferences as soon as it is set up.
		assertEquals("appo.calligraphyart.calligraphylogo",
				app.getSharedPreferences(PrefsKeys.PREFS_NAME, 0).getString("packagename", null));
		// The handover falls between 2.5 and 3.5 seconds: nothing has started after 2500 ms, and
		// the splash is finishing after another 1000.
		idle(2500);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		idle(1000);
		assertTrue(splash.isFinishing());
		StarCalliMainActivity main = open(StarCalliMainActivity.class, shadowOf(splash).getNextStartedActivity());

		main.findViewById(R.id.btn_start).performClick();
		StarCalliTextActivity editor = open(StarCalliTextActivity.class, shadowOf(main).getNextStartedActivity());
		assertNotNull(editor.stickerView);
		// The editor opens with the main menu shown and the brush menu hidden.
		assertEquals(View.VISIBLE, editor.menuLayout.getVisibility());
		assertEquals(View.GONE, editor.brushMenuLayout.getVisibility());
		assertNotNull(editor.optionList);

		main.findViewById(R.id.btn_myworks).performClick();
		assertEquals(StarCalliSave_Images_ShowActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.btn_privacy).performClick();
		assertEquals(StarCalliPrivacyPolicyActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedPicturesShowInTheGridAndOpen() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Calligraphy Art");
		dir.mkdirs();
		// Emptying the folder makes the empty-grid count hold whatever earlier tests saved.
		for (File f : dir.listFiles()) f.delete();
		StarCalliSave_Images_ShowActivity empty = Robolectric.setupActivity(StarCalliSave_Images_ShowActivity.class);
		idle(500);
		assertEquals(0, empty.gridView.getAdapter().getCount());

		save(new File(dir, "cameff_1.png"), 30);
		save(new File(dir, "cameff_2.png"), 40);
		StarCalliSave_Images_ShowActivity grid = Robolectric.setupActivity(StarCalliSave_Images_ShowActivity.class);
		idle(500);
		GridView gridView = grid.gridView;
		assertEquals(2, gridView.getAdapter().getCount());
		shadowOf(gridView).populateItems();
		// Item 0 must be cameff_2.png, the later of the two files written; the picture screen then
		// shows that file at its width of 40.
		shadowOf(gridView).performItemClick(0);
		// The picture screen is started for a result, with the file path passed as "imageID".
		Intent intent = shadowOf(grid).getNextStartedActivityForResult().intent;
		assertEquals(new File(dir, "cameff_2.png").getPath(), intent.getStringExtra("imageID"));
		StarCalliImage_Activity image = open(StarCalliImage_Activity.class, intent);
		ImageView view = (ImageView) image.findViewById(R.id.imageView1);
		assertEquals(40, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

		grid.findViewById(R.id.btn_back).performClick();
		assertTrue(grid.isFinishing());
	}

	static void save(File file, int size) throws Exception {
		// A transparent square PNG whose side is the width the picture screen check compares.
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void privacyPolicyLoadsItsAddressAndClosesItsDialog() {
		StarCalliPrivacyPolicyActivity policy = Robolectric.setupActivity(StarCalliPrivacyPolicyActivity.class);
		WebView webView = (WebView) policy.findViewById(R.id.webView1);
		assertEquals(policy.getString(R.string.privacy_policy_url), shadowOf(webView).getLastLoadedUrl());
		ProgressDialog dialog = policy.progressDialog;
		assertTrue(dialog.isShowing());
		// The progress dialog closes when the client reports the page finished, and an error's
		// description is shown as a toast.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
		assertFalse(dialog.isShowing());
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "x");
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dotsBounceAtBothEnds() {
		StarCalliDotsProgressBar dots = new StarCalliDotsProgressBar(RuntimeEnvironment.getApplication());
		StringBuilder seen = new StringBuilder();
		// Each 300 ms tick moves the active dot once; indexes run 1 up to 5, back down to 0 and up
		// again, giving 1234543210123 over 13 ticks.
		for (int i = 0; i < 13; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			seen.append(dots.activeIndex);
		}
		assertEquals("1234543210123", seen.toString());
	}
}
