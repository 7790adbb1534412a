/*
 * Robolectric tests of the editor's brush mode on a fixed 400×720 dp screen. They cover entering
 * and leaving the mode, colour, size and opacity controls, the brush chooser round trip,
 * out-of-range chooser results, and undo. Touches are built as MotionEvents and dispatched to
 * views, and results of started activities are fed back with receiveResult. Tests that read canvas
 * pixels use native graphics; the others check only state and visibility.
 */
package appo.calligraphyart.calligraphylogo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.xiaopo.flying.sticker.brush.Brush;
import com.xiaopo.flying.sticker.brush.Brushes;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h720dp")
public class MagicBrushTest {
	StarCalliTextActivity editor;

	void brushMode() {
		// Every call builds a new editor, so a test may enter brush mode again after finishing the
		// previous one.
		editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
		editor.findViewById(R.id.btn_magic_brush).performClick();
		idle();
	}

	void assertBrushMode(boolean on) {
		// Brush controls and the main menu are exclusive: brushmenu, undo and erase are VISIBLE
		// exactly when menuItems is GONE.
		int brush = on ? View.VISIBLE : View.GONE, menu = on ? View.GONE : View.VISIBLE;
		assertEquals(brush, editor.findViewById(R.id.brushmenu).getVisibility());
		assertEquals(brush, editor.findViewById(R.id.btn_undo).getVisibility());
		assertEquals(brush, editor.findViewById(R.id.btn_erase).getVisibility());
		assertEquals(menu, editor.findViewById(R.id.menuItems).getVisibility());
		assertEquals(on, editor.stickerView.brushMode);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, with meta state 0. The event is recycled after
		// dispatch, so a view must not keep it.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static void drag(View v, float x0, float x1, float y) {
		// A horizontal stroke made of down, a midpoint move, an end move and up. For example,
		// drag(v, 40, 300, 100) passes x = 170 at y = 100.
		touch(v, MotionEvent.ACTION_DOWN, x0, y);
		touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y);
		touch(v, MotionEvent.ACTION_MOVE, x1, y);
		touch(v, MotionEvent.ACTION_UP, x1, y);
	}

	void undo() throws Exception {
		editor.findViewById(R.id.btn_undo).performClick();
		// UndoTask closes its dialog only after its background step, so this sleeps and idles up
		// to 50 times, about 1 s of real time, until the latest dialog is gone.
		for (int i = 0; i < 50 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawsStrokesWithChosenColourSizeAndOpacity() throws Exception {
		brushMode();
		assertBrushMode(true);
		// Entering brush mode shows a toast; only its presence is checked.
		assertNotNull(ShadowToast.getTextOfLatestToast());

		editor.findViewById(R.id.currentColorButton).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup swatches = (ViewGroup) shadowOf(picker).getView();
		((ViewGroup) swatches.getChildAt(0)).getChildAt(0).performClick(); // hue 0: red
		// The positive button confirms the red swatch as the brush colour.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		View size = editor.findViewById(R.id.sizePopupSeekbar), opacity = editor.findViewById(R.id.opacityPopupSeekbar);
		// Dragging both bars to their right end sets size and opacity to full, and the scaled size
		// reads back as exactly 1.
		drag(size, 10, size.getWidth(), size.getHeight() / 2f);
		drag(opacity, 10, opacity.getWidth(), opacity.getHeight() / 2f);
		assertEquals(1f, editor.stickerView.getDrawingScaledSize(), 0f);

		// Two strokes at y = 100 and y = 200 both pass x = 170, while y = 300 stays white.
		drag(editor.stickerView, 40, 300, 100);
		drag(editor.stickerView, 40, 300, 200);
		Bitmap canvas = editor.captureCanvas();
		try (FileOutputStream out = new FileOutputStream("target/magic-brush.png")) {
			canvas.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals(0xFFFF0000, canvas.getPixel(170, 100));
		assertEquals(0xFFFF0000, canvas.getPixel(170, 200));
		assertEquals(0xFFFFFFFF, canvas.getPixel(170, 300));

		// Undo removes only the later stroke, at y = 200.
		undo();
		assertEquals(0xFFFFFFFF, editor.captureCanvas().getPixel(170, 200));
		assertEquals(0xFFFF0000, editor.captureCanvas().getPixel(170, 100));
		// Erase mode paints over the y = 100 stroke back to white.
		editor.findViewById(R.id.btn_erase).performClick();
		drag(editor.stickerView, 40, 300, 100);
		assertEquals(0xFFFFFFFF, editor.captureCanvas().getPixel(170, 100));
	}

	Intent openChooser() {
		editor.findViewById(R.id.firstBrushButton).performClick();
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		// The first brush button starts the chooser with request code 3 and brushType 0. brushId
		// carries the current brush index.
		assertEquals(3, started.requestCode);
		assertEquals(0, started.intent.getIntExtra("brushType", -1));
		return started.intent;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void brushChooserReturnsTheTappedBrush() {
		brushMode();
		Intent intent = openChooser();
		assertEquals(0, intent.getIntExtra("brushId", -1));
		Activity chooser = Robolectric.buildActivity(StarCalliBrushSelectActivity.class, intent).setup().get();
		idle();
		GridView grid = (GridView) chooser.findViewById(R.id.brushGridView);
		// The grid shows every brush that Brushes.getBrushes returns.
		assertEquals(Brushes.getBrushes(chooser).length, grid.getCount());
		grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
		assertTrue(chooser.isFinishing());
		// The chooser's result code and intent are handed back to the editor by hand.
		shadowOf(editor).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

		Brush chosen = Brushes.getBrushes(editor)[2];
		// assertSame requires the editor to use the very instance from the shared Brushes array,
		// not a copy.
		assertSame(chosen, editor.stickerView.getBrush());
		ImageView preview = (ImageView) editor.findViewById(R.id.firstBrushButton);
		// The preview button must show the drawable at AppConfig.brushPreviews[2], compared by its
		// GradientDrawable colour.
		assertEquals(((GradientDrawable) editor.getDrawable(AppConfig.brushPreviews[2])).getColor(), ((GradientDrawable) preview.getDrawable()).getColor());
		// Full opacity makes the stroke pixel equal chosen.color exactly.
		editor.applyAlpha(1f);
		drag(editor.stickerView, 40, 300, 100);
		assertEquals(chosen.color, editor.captureCanvas().getPixel(170, 100));

		intent = openChooser();
		// Reopening the chooser sends brushId 2, the brush now in use.
		assertEquals(2, intent.getIntExtra("brushId", -1));
		chooser = Robolectric.buildActivity(StarCalliBrushSelectActivity.class, intent).setup().get();
		// Back finishes the chooser with RESULT_CANCELED and no brush change.
		chooser.findViewById(R.id.btn_back).performClick();
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
	}

	void brushResult(int resultCode, Intent data) {
		shadowOf(editor).receiveResult(openChooser(), resultCode, data);
	}

	@Test
	public void brushIdsOutsideTheListKeepTheBrush() {
		brushMode();
		Brush[] brushes = Brushes.getBrushes(editor);
		// Id 3 is valid and applied. The array length and -1 are out of range, and a cancelled
		// result is ignored, so brush 3 and brushIndex 3 remain.
		brushResult(Activity.RESULT_OK, new Intent().putExtra("brushId", 3));
		brushResult(Activity.RESULT_OK, new Intent().putExtra("brushId", brushes.length));
		brushResult(Activity.RESULT_OK, new Intent().putExtra("brushId", -1));
		brushResult(Activity.RESULT_CANCELED, new Intent().putExtra("brushId", 1));
		assertSame(brushes[3], editor.stickerView.getBrush());
		assertEquals(3, editor.brushIndex);
		// An OK result with no brushId extra selects brush 0.
		brushResult(Activity.RESULT_OK, new Intent());
		assertSame(brushes[0], editor.stickerView.getBrush());
	}

	@Test
	public void undoWithNoStrokeOnlyClosesItsDialog() throws Exception {
		brushMode();
		// Even with no strokes, the undo task shows and then closes its dialog, and the editor
		// stays open.
		undo();
		assertFalse(editor.isFinishing());
	}

	@Test
	public void backAndSaveLeaveBrushModeBeforeTheEditor() {
		brushMode();
		// The first back press only leaves brush mode; the second finishes the editor.
		editor.onBackPressed();
		assertBrushMode(false);
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		assertTrue(editor.isFinishing());

		brushMode();
		// Save while in brush mode only leaves brush mode, and no activity is started.
		editor.findViewById(R.id.btn_save).performClick();
		assertBrushMode(false);
		assertFalse(editor.isFinishing());
		assertNull(shadowOf(editor).getNextStartedActivity());
		editor.findViewById(R.id.btn_magic_brush).performClick();
		// The on-screen back button also leaves brush mode instead of closing the editor.
		editor.findViewById(R.id.btn_back).performClick();
		assertBrushMode(false);
		assertFalse(editor.isFinishing());
	}

	@Test
	public void sizeBarAppliesOnReleaseAsAFraction() {
		brushMode();
		SeekBar size = (SeekBar) editor.findViewById(R.id.sizePopupSeekbar);
		// The size bar starts at progress 50.
		assertEquals(50, size.getProgress());
		float y = size.getHeight() / 2f;
		touch(size, MotionEvent.ACTION_DOWN, 10, y);
		touch(size, MotionEvent.ACTION_MOVE, size.getWidth() * 0.8f, y);
		// While the finger is down the scaled size is still 0.5; it changes only on ACTION_UP.
		assertEquals(0.5f, editor.stickerView.getDrawingScaledSize(), 0f);
		touch(size, MotionEvent.ACTION_UP, size.getWidth() * 0.8f, y);
		assertNotEquals(50, size.getProgress());
		// On release the scaled size becomes progress / 100, so progress 73 gives 0.73.
		assertEquals(size.getProgress() / 100f, editor.stickerView.getDrawingScaledSize(), 0f);

		Brush brush = editor.stickerView.getBrush();
		BrushSizePopup popup = new BrushSizePopup(editor, editor);
		// sizeFor(p) equals the brush's strokeWidth(p / 100f): 0 gives 0, 25 gives 0.25, and 100
		// gives 1.
		assertEquals(brush.strokeWidth(0f), popup.sizeFor(0), 0f);
		assertEquals(brush.strokeWidth(0.25f), popup.sizeFor(25), 0f);
		assertEquals(brush.strokeWidth(1f), popup.sizeFor(100), 0f);
	}
}
