/*
 * Walks the app from the launcher activity named in the manifest through the splash, the main
 * screen, the editor and their sub-screens, writing a PNG of each under target/screens. open
 * builds the activity an intent names and shoots it, follow clicks a button and opens whatever
 * that click started, and shot idles and then draws a view into a bitmap. The order in start
 * matters: editor clicks switch panels or modes before follow reads the next started intent, so
 * one button can open different stores.
 */
package appo.calligraphyart.calligraphylogo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric from the launcher activity the manifest names, lets the splash
 * hand over, opens the screens reachable from the main screen and the editor, and writes a PNG of
 * each screen under target/screens. Run: mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class StartApp {
	/**
	 * A relative path, so the PNGs land under target when run from the project root.
	 */
	static final File DIR = new File("target/screens");

	@Test
	public void start() throws Exception {
		DIR.mkdirs();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = open(launch, "01-splash");
		// Five seconds let the splash delay pass so it has started the main activity.
		idle(5);
		Activity main = open(shadowOf(splash).getNextStartedActivity(), "02-main");
		Activity editor = follow(main, R.id.btn_start, "03-editor");
		follow(main, R.id.btn_myworks, "04-saved-pictures");
		follow(main, R.id.btn_privacy, "05-privacy-policy");

		// The backgrounds panel makes moredownload open the background store; after the texture
		// click the same button opens the texture store.
		editor.findViewById(R.id.btn_bg).performClick();
		shot(editor, "06-editor-backgrounds");
		follow(editor, R.id.moredownload, "07-download-backgrounds");
		editor.findViewById(R.id.btn_texture).performClick();
		follow(editor, R.id.moredownload, "08-download-textures");
		follow(editor, R.id.btn_symbole, "09-symbols");
		editor.findViewById(R.id.btn_text).performClick();
		Dialog textDialog = ShadowDialog.getLatestDialog();
		// A dialog has its own window, so its decor view is drawn rather than the activity's.
		shot(textDialog.getWindow().getDecorView(), "10-text-dialog");
		textDialog.findViewById(R.id.btn_english).performClick();
		Activity english = open(shadowOf(editor).getNextStartedActivity(), "11-english-text");
		follow(english, R.id.FontDownloadBtn, "12-download-fonts");
		editor.findViewById(R.id.btn_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_gujarati).performClick();
		open(shadowOf(editor).getNextStartedActivity(), "13-gujarati-text");
		editor.findViewById(R.id.btn_magic_brush).performClick();
		shot(editor, "14-editor-brush-mode");
		follow(editor, R.id.firstBrushButton, "15-brush-chooser");
		// The first save click only leaves brush mode; the second starts the vignette screen.
		editor.findViewById(R.id.btn_save).performClick();
		follow(editor, R.id.btn_save, "16-vignette");
	}

	Activity follow(Activity from, int buttonId, String name) throws Exception {
		from.findViewById(buttonId).performClick();
		idle(1);
		return open(shadowOf(from).getNextStartedActivity(), name);
	}

	Activity open(Intent intent, String name) throws Exception {
		// The class comes from the intent's component, so any started activity can be opened
		// without naming its type.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle(3);
		shot(activity, name);
		return activity;
	}

	static void idle(int seconds) throws InterruptedException {
		// Ten 100 ms looper steps per second, each followed by a short real sleep so background
		// threads can post their results.
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20); // real time for the background loads (store list, pictures)
		}
	}

	static void shot(Activity activity, String name) throws Exception {
		shot(activity.getWindow().getDecorView(), name);
	}

	static void shot(View view, String name) throws Exception {
		idle(1);
		// At least 1x1, since createBitmap rejects a zero size for a view that has not been laid
		// out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(DIR, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + new File(DIR, name + ".png"));
	}
}
