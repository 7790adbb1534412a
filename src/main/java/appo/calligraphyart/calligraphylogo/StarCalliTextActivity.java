/*
 * Runs the main editing screen, where a calligraphy image is built up in a StickerView inside
 * canvasFrame from text stickers drawn as bitmaps, symbol stickers, a background image and
 * freehand brush strokes, with option lists for backgrounds, textures, frames, gradients and
 * colours. onCreate chooses external or internal storage for downloaded backgrounds, textures and
 * fonts and records those paths in AppConfig. It then runs initViews and initBrushes, builds the
 * adapters and registers the activity as the click listener for every toolbar button. onClick
 * either swaps the single shared horizontal option list to another adapter and item listener, or
 * starts another screen whose result comes back through onActivityResult, matched by request code.
 * Much state moves through static AppConfig fields, such as the entered text, the cropped bitmap
 * and the captured canvas handed to the next screen.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.brush.Brush;
import com.xiaopo.flying.sticker.brush.Brushes;
import com.xiaopo.flying.sticker.widget.PopupSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import star.store.StickerInfo;

/**
 * One onClick method serves every toolbar button that onCreate registers and branches on the view
 * id.
 */
public class StarCalliTextActivity extends Activity implements View.OnClickListener
{
	/**
	 * The frame that captureCanvas snapshots. Whatever it shows is what gets saved or handed on.
	 */
	FrameLayout canvasFrame;
	FrameLayout secondFrame;
	StickerView stickerView;
	/**
	 * Holds one StickerInfo for each text sticker. The index passed to addSticker is that
	 * sticker's position in this list. Symbol stickers are added with -1 and are not recorded
	 * here.
	 */
	ArrayList<StickerInfo> stickerItems = new ArrayList<StickerInfo>();

	/**
	 * These three views are assigned only in initBrushes. applyScale, applyAlpha and applyBrush
	 * dereference them, so none of those may run before initBrushes.
	 */
	private ImageView brushPreview;
	private PopupSeekBar sizeSeekBar;
	private PopupSeekBar opacitySeekBar;

	PopupWindow popupWindow;

	private int brushColor = 0xFF4488CC;
	/**
	 * Index into both Brushes.getBrushes and AppConfig.brushPreviews. Starts at 0 and changes only
	 * through applyBrush after its bounds check.
	 */
	int brushIndex = 0;
	String appName;
	File bgDir, textureDir;
	/**
	 * usingExternal is set in onCreate and is true when external storage was mounted at that
	 * point.
	 */
	boolean useNewExecutor = false, usingExternal = false;
	/**
	 * bgAdapter and textureAdapter are reused every time their buttons are pressed. The frame
	 * button builds a fresh adapter instead.
	 */
	ImagePathAdapter bgAdapter = null, textureAdapter = null, frameAdapter = null;
	HorizontalListView optionList;
	/**
	 * gradientPaths is filled synchronously in initViews and stays null if listing the gradient
	 * assets throws.
	 */
	ArrayList<String> bgPaths,texturePaths, framePaths, gradientPaths;
	Drawable symbolDrawable;
	RelativeLayout menuLayout, brushMenuLayout;
	ImageButton galleryButton, textButton, saveButton, backButton, moreDownloadButton, overlayButton,
			symbolButton, symbolColorButton, gradientButton, frameButton, bgButton, bgColorButton, moreButton,
			eraseButton, textureButton, undoButton, magicBrushButton;
	/**
	 * Either "bg" or "texture". It decides which download screen the moredownload button opens.
	 */
	private String lastText = null, selectedMode = "bg";
	Uri tempUri;
	Uri imageUri;
	private File saveDir;
	File tempFile;

	private ArrayList<String> listAssetFiles(String path) throws IOException
	{
		String[] list;
		ArrayList<String> returnList = new ArrayList<String>();
		AssetManager assetmanager = this.getAssets();
		list = assetmanager.list(path);
		for(String s: list)
			returnList.add("file:///android_asset/" + path + "/" + s);
		return returnList;
	}

	/**
	 * The seekbar progress is the scale times 100, truncated. For example, 0.375 becomes 37. The
	 * view gets the exact float.
	 */
	void applyScale(float scale){
		sizeSeekBar.setProgress((int) (scale * 100));
		stickerView.setDrawingScaledSize(scale);
	}

	/**
	 * Keeps brushColor in step with the colour the view draws with.
	 */
	void applyColor(int color){
		stickerView.setDrawingColor(color);
		brushColor = color;
	}

	ArrayList<String> listAllImages(String path) throws IOException
	{
		String[] list;
		ArrayList<String> returnList = new ArrayList<String>();
		AssetManager assetmanager = this.getAssets();
		list = assetmanager.list(path);
		returnList.clear();
		String fList[] = bgDir.list();
		// File.list returns null when the directory is missing or unreadable. Treating that as
		// empty lets the bundled assets still be listed.
		if (fList == null) fList = new String[0];
		// Downloaded files are listed in the reverse of the order File.list returns, ahead of the
		// bundled assets. AppConfig.bgPath is the same directory as bgDir (both set in onCreate), so
		// bgDir must be set before this runs.
		for (int i = fList.length - 1; i >= 0; i--)
		{
			if (usingExternal)
				returnList.add("file://" + AppConfig.bgPath + fList[i]);
			else
				returnList.add("file://" + AppConfig.bgPath + fList[i]);
		}
		for(String s: list)
			returnList.add("file:///android_asset/" + path + "/" + s);
		return returnList;
	}
	
	/**
	 * Same mapping as applyScale. An alpha of 0.5 shows as progress 50.
	 */
	void applyAlpha(float alpha){
		opacitySeekBar.setProgress((int) (alpha * 100));
		stickerView.setDrawingAlpha(alpha);
	}

	/**
	 * Choosing a brush also resets the drawing colour to that brush's own colour, so any colour
	 * picked earlier is replaced.
	 */
	private void applyBrush(int brushId){
		Brush[] brushItems = Brushes.getBrushes(getApplicationContext());
		// Out-of-range ids are ignored and the current brush is kept. AppConfig.brushPreviews must be indexed
		// in step with the brush array.
		if(brushId >= 0 && brushId < brushItems.length && stickerView != null) {
            Brush info = brushItems[brushId];
			stickerView.setBrush(info);
			brushPreview.setImageResource(AppConfig.brushPreviews[brushId]);
			applyColor(brushItems[brushId].color);
			brushIndex = brushId;
		}
	}

	/**
	 * Works like listAllImages but reads textureDir and AppConfig.texturePath. Downloaded textures
	 * come first, newest listing entry first, followed by the assets under path. textureDir must
	 * already be set.
	 */
	final ArrayList<String> listTextureFiles(String path) throws IOException{
		String[] list;
		ArrayList<String> returnList = new ArrayList<String>();
		AssetManager assetmanager = this.getAssets();
		returnList.clear();
		String fList[] = textureDir.list();
		if (fList == null) fList = new String[0];
		for (int i = fList.length - 1; i >= 0; i--){
			if (usingExternal)
				returnList.add("file://" + AppConfig.texturePath + fList[i]);
			else
				returnList.add("file://" + AppConfig.texturePath + fList[i]);
		}
		list = assetmanager.list(path);
		for(String s: list)
			returnList.add("file:///android_asset/" + path + "/" + s);
		return returnList;
	}

	/**
	 * From Honeycomb on, the task runs on the thread-pool executor, so the background, texture and
	 * frame tasks started together in initViews do not wait for one another.
	 */
	@SuppressLint("NewApi")
	private void loadBackgrounds()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			BackgroundLoadTask task = new BackgroundLoadTask(this);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
		else
		{
			new BackgroundLoadTask(this).execute(new Void[0]);
		}
	}
	/**
	 * Same executor choice as loadBackgrounds. onActivityResult also calls this again after the
	 * texture download screen returns.
	 */
	@SuppressLint("NewApi")
	private void loadTextures(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			TextureLoadTask task = new TextureLoadTask(this);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else
			new TextureLoadTask(this).execute(new Void[0]);
	}
	@SuppressLint("NewApi")
	private void loadFrames()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			FrameLoadTask task = new FrameLoadTask(this);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
		else
			new FrameLoadTask(this).execute(new Void[0]);
	}
	/**
	 * The three load tasks start before any view lookup, and the gradient list is read
	 * synchronously. An IOException there only leaves gradientPaths null.
	 */
	private void initViews()
	{
		loadBackgrounds();
		loadTextures();
		loadFrames();
		try
		{
			gradientPaths = listAssetFiles("gradient");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		textButton = (ImageButton) findViewById(R.id.btn_text);
		bgButton = (ImageButton) findViewById(R.id.btn_bg);
		bgColorButton = (ImageButton) findViewById(R.id.btn_bg_clr);
		saveButton = (ImageButton) findViewById(R.id.btn_save);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		moreButton = (ImageButton) findViewById(R.id.btn_more);
		gradientButton = (ImageButton) findViewById(R.id.btn_gradiant);
		frameButton = (ImageButton) findViewById(R.id.btn_frame);
		symbolButton = (ImageButton) findViewById(R.id.btn_symbole);
		galleryButton = (ImageButton) findViewById(R.id.btn_gallary);
		eraseButton = (ImageButton) findViewById(R.id.btn_erase);
		symbolColorButton = (ImageButton) findViewById(R.id.btn_symbole_clr);
		moreDownloadButton = (ImageButton) findViewById(R.id.moredownload);
		textureButton = (ImageButton) findViewById(R.id.btn_texture);
		undoButton = (ImageButton) findViewById(R.id.btn_undo);
		overlayButton = (ImageButton)findViewById(R.id.btn_overlay);
		stickerView = (StickerView) this.findViewById(R.id.sticker_view);
		canvasFrame = (FrameLayout) findViewById(R.id.frm);
		secondFrame = (FrameLayout) findViewById(R.id.frm1);
		magicBrushButton = (ImageButton)findViewById(R.id.btn_magic_brush);
		menuLayout = (RelativeLayout)findViewById(R.id.menuItems);
		brushMenuLayout = (RelativeLayout)findViewById(R.id.brushmenu);
		optionList = (HorizontalListView) findViewById(R.id.hlvSimpleList1);
	}

	/**
	 * The picker always opens at white, whatever brushColor currently holds. Selection, confirm
	 * and cancel are each handed to a listener object that holds this activity.
	 */
	final void showColorPicker(){
		com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(this).setTitle("Choose color").initialColor(Color.WHITE).wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new ColorSelectedListener(this))
				.setPositiveButton("ok", new ColorPickerCallback(this))
				.setNegativeButton("cancel", new ColorCancelListener(this)).showColorEdit(true).setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright)).build()
				.show();
	}
	
	/**
	 * The full-screen translucent dialog is passed to both option listeners so they can dismiss
	 * it. The two buttons animate in from opposite sides.
	 */
	private void showGalleryDialog()
	{
		final Dialog gDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.starcalliselect_img_dialog_bg, null);
		Animation ani1 = AnimationUtils.loadAnimation(this, R.anim.left_anim);
		Animation ani2 = AnimationUtils.loadAnimation(this, R.anim.right_anim);
		ImageButton gallery = (ImageButton) layout.findViewById(R.id.PopGallery);
		ImageButton camera = (ImageButton) layout.findViewById(R.id.PopCamera);

		gallery.setOnClickListener(new GalleryOptionListener(this,gDialog));

		camera.setOnClickListener(new CameraOptionListener(this,gDialog));

		gallery.setAnimation(ani2);
		camera.setAnimation(ani1);
		gDialog.setContentView(layout);
		gDialog.show();
	}

	/**
	 * Returns true once the canvas is written to temp.png at the storage root. Any exception while
	 * capturing or writing returns false. tempUri is set before the write, so it can point to a
	 * missing file on failure. PNG is lossless, so the quality argument has no effect.
	 */
	final Boolean saveTempImage(){
		tempFile = new File(Environment.getExternalStorageDirectory(), "temp.png");
		if (tempFile.exists()) tempFile.delete();
		try {
			Bitmap bitmap = captureCanvas();
			tempUri = Uri.parse("file://" + tempFile.getPath());
			FileOutputStream  out = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
			out.flush();
			out.close();
		}catch (Exception e) {
			e.printStackTrace(); return false;
		}
		return true;
	}
	
	/**
	 * The result is <external storage>/<appName>, created if missing. If mkdirs fails, the storage
	 * root is used. appName must be set first, as onCreate does just before calling this.
	 */
	private File getSaveDirectory(){
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO)
			saveDir = Environment.getExternalStorageDirectory();
		else
			saveDir = Environment.getExternalStorageDirectory();
		if (saveDir == null)
			saveDir = Environment.getExternalStorageDirectory();
		else{
			saveDir = new File(saveDir, appName);
			if (!saveDir.exists()){
				if (!saveDir.mkdirs())
					saveDir = Environment.getExternalStorageDirectory();
			}
		}
		return saveDir;
	}

	/**
	 * Draws each newline-separated line centred in its own slot at 60dp text size. Worked example
	 * at density 2 with lineHeight 100: padding 20 and spacing 20, so two lines give a height of
	 * 40 + 200 + 20 = 260.
	 */
	public Bitmap createTextBitmap(final Context ctx,String text,int color,String Font){
		// The raw text is remembered each time a plain text bitmap is made.
		lastText = text;
		float density = getResources().getDisplayMetrics().density;
		Paint paint = new Paint();
		paint.measureText(text);
		paint.setTextSize((float)60*density);
		paint.setColor(color);
		// A font name starting with "/" is loaded as an absolute file path, such as a font in
		// AppConfig.fontPath. Anything else is read from the assets.
		if (Font.startsWith("/"))
			paint.setTypeface(Typeface.createFromFile(Font));
		else
			paint.setTypeface(Typeface.createFromAsset(getAssets(),Font));
		paint.setAntiAlias(true);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		String[] lines = text.split("\n");
		// lineHeight comes from the bounds of the whole string measured as one run. Every line
		// gets this same height, whatever its own glyphs are.
		float lineHeight =bounds.height();
		float fine_line_spacing =.20f;
		float padding = (float)10 * density;
		float line_spacing = lineHeight*fine_line_spacing;
		int bitmapHeight = (int) (
				padding * 2
						+ (lines.length * lineHeight)
						+ ((lines.length - 1) * line_spacing));

		//find the max length of the line
		int max = 0;
		// Picks the line with the most characters, keeping the earlier line on ties. That line is
		// then measured in pixels, so a shorter line with wider glyphs can be clipped.
		for(int line_index=0;line_index < lines.length -1; line_index++){
			if(lines[line_index + 1].length() > lines[max].length())
				max = line_index+1;
		}
		// density is cast to int before the multiply, so at density 2.75 the side margin totals
		// 100 pixels, not 137.
		int bitmapWidth  = (int) paint.measureText(lines[max]) + ((int)50*(int)density);
		Bitmap b = Bitmap.createBitmap(bitmapWidth, bitmapHeight,Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		for(int user_text_paint_iteration = 0; user_text_paint_iteration < lines.length;  user_text_paint_iteration++)
		{
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
			// For line index 1 in the example above, top_pos = 100 + 20 + 20 = 140 and bottom_pos
			// = 240. The baseline then centres the font's top-to-bottom extent within that
			// 100-pixel slot.
			int top_pos    = (int)((lineHeight * user_text_paint_iteration) + padding + (user_text_paint_iteration * line_spacing));
			int bottom_pos = (int)((lineHeight * (user_text_paint_iteration + 1)) + padding + (user_text_paint_iteration * line_spacing ));
			int fm_middle_space = (bottom_pos - top_pos - fmi.bottom + fmi.top) / 2;
			int baseline = top_pos + fm_middle_space - fmi.top;
			// With Align.CENTER, x is the horizontal centre, so each line is centred in the
			// bitmap.
			c.drawText(lines[user_text_paint_iteration], bitmapWidth/2, baseline, paint);
		}
		c.save(Canvas.ALL_SAVE_FLAG);
		c.restore();
		return b;
	}
	/**
	 * Uses the same layout as createTextBitmap but fills the glyphs with the texture, tiled by
	 * repeating in both directions from the bitmap's origin. Unlike createTextBitmap, it does not
	 * update lastText.
	 */
	public Bitmap createTexturedTextBitmap(final Context ctx,String text,Bitmap texture,String Font){
		float density = getResources().getDisplayMetrics().density;
		Paint paint = new Paint();
		paint.measureText(text);
		paint.setTextSize((float)60*density);
		BitmapShader fillBMPshader = new BitmapShader(texture,Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		paint.setShader(fillBMPshader);
		if(Font.startsWith("/"))
			paint.setTypeface(Typeface.createFromFile(Font));
		else
			paint.setTypeface(Typeface.createFromAsset(getAssets(),Font));
		paint.setAntiAlias(true);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		String[] lines = text.split("\n");
		float lineHeight =bounds.height();
		float fine_line_spacing =.20f;
		float padding = (float)10 * density;
		float line_spacing = lineHeight*fine_line_spacing;
		int bitmapHeight = (int) (
				padding * 2
						+ (lines.length * lineHeight)
						+ ((lines.length - 1) * line_spacing));

		//find the max length of the line
		int max = 0;
		for(int line_index=0;line_index < lines.length -1; line_index++){
			if(lines[line_index + 1].length() > lines[max].length())
				max = line_index+1;
		}
		int bitmapWidth  = (int) paint.measureText(lines[max]) + ((int)50*(int)density);
		Bitmap b = Bitmap.createBitmap(bitmapWidth, bitmapHeight,Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		for(int user_text_paint_iteration = 0; user_text_paint_iteration < lines.length;  user_text_paint_iteration++)
		{
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
			int top_pos    = (int)((lineHeight * user_text_paint_iteration) + padding + (user_text_paint_iteration * line_spacing));

			int bottom_pos = (int)((lineHeight * (user_text_paint_iteration + 1)) + padding + (user_text_paint_iteration * line_spacing ));

			int fm_middle_space = (bottom_pos - top_pos - fmi.bottom + fmi.top) / 2;
			int baseline = top_pos + fm_middle_space - fmi.top;
			c.drawText(lines[user_text_paint_iteration], bitmapWidth/2, baseline, paint);
		}
		c.save(Canvas.ALL_SAVE_FLAG);
		c.restore();
		return b;
	}
	/**
	 * Fits the longer side to length and keeps the aspect ratio, scaling up as well as down. For
	 * example, 1400x700 becomes 700x350 and 600x900 becomes 466x700. A square image takes the else
	 * branch and becomes length by length.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap,int length)
	{
		Bitmap rbitmap;
		float originalWidth = bitmap.getWidth();
		float originalHeight = bitmap.getHeight();
		float ratio = originalWidth/originalHeight;
		float scaledHeight;
		float scaledWidth;
		if(ratio > 1){
			scaledWidth = length;
			scaledHeight = scaledWidth / ratio;
		}
		else{
			scaledHeight = length;
			scaledWidth = scaledHeight * ratio;
		}
		rbitmap = Bitmap.createScaledBitmap(bitmap, (int)scaledWidth, (int)scaledHeight, true);
		return rbitmap;
	}

	/**
	 * Must run after initViews, because stickerView must already be found. The brush at brushIndex
	 * (0 on first run) is applied with its colour on a white drawing background. Size comes from
	 * the view's current value and opacity starts at half.
	 */
	public void initBrushes()
	{
		brushPreview = (ImageView)findViewById(R.id.firstBrushButton);

		Brush[] brushItems = Brushes.getBrushes(getApplicationContext());
		Brush info = brushItems[brushIndex];
		brushPreview.setImageResource(AppConfig.brushPreviews[brushIndex]);

		stickerView.setDrawingCacheEnabled(true);
		stickerView.setBrush(info);
		applyColor(info.color);
		stickerView.setDrawingBgColor(Color.WHITE);

		sizeSeekBar = (PopupSeekBar) this.findViewById(R.id.sizePopupSeekbar);
		sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekBarListener(this));
		opacitySeekBar = (PopupSeekBar) this.findViewById(R.id.opacityPopupSeekbar);
		opacitySeekBar.setOnSeekBarChangeListener(new BrushOpacitySeekBarListener(this));

		sizeSeekBar.setValuePopupWindow(new BrushSizePopup(StarCalliTextActivity.this,StarCalliTextActivity.this));
		opacitySeekBar.setValuePopupWindow(new com.xiaopo.flying.sticker.widget.PercentPopupWindow(StarCalliTextActivity.this));

		// These calls come after both seekbars are found, because applyScale and applyAlpha set
		// their progress.
		applyScale(stickerView.getDrawingScaledSize());
		applyAlpha(0.5f);

		findViewById(R.id.currentColorButton).setOnClickListener(new ShowColorPickerClickListener(this));
		findViewById(R.id.firstBrushButton).setOnClickListener(new BrushSelectClickListener(this));
	}

	/**
	 * A new popup is built on each call. Being focusable and touchable outside, it closes when the
	 * user taps elsewhere. It drops 20 pixels below the anchor button. Each row's listener holds
	 * this activity.
	 */
	public void showPopupMenu(Context mContext, ImageButton anchorView) {

		popupWindow = new PopupWindow(StarCalliTextActivity.this);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.starcallipop_window, null);

		popupWindow.setContentView(view);

		LinearLayout llshareimg = (LinearLayout) view
				.findViewById(R.id.llshareimg);

		LinearLayout llsetas = (LinearLayout) view.findViewById(R.id.llsetas);
		LinearLayout llrateus = (LinearLayout) view
				.findViewById(R.id.llrateus);
		LinearLayout llsave = (LinearLayout) view.findViewById(R.id.llsave);
		LinearLayout llsharelink = (LinearLayout) view
				.findViewById(R.id.llsharelink);

		llshareimg.setOnClickListener(new ShareImageClickListener(this));

		llsetas.setOnClickListener(new SetAsClickListener(this));

		llrateus.setOnClickListener(new RateUsListener(this));

		llsave.setOnClickListener(new VignetteClickListener(this));

		llsharelink.setOnClickListener(new ShareTextClickListener(this));

		popupWindow.setFocusable(true);

		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);


		popupWindow.setOutsideTouchable(true);

		popupWindow.showAsDropDown(anchorView, 0, 20);

	}



	/**
	 * The dialog cannot be cancelled with back or an outside tap, so one of its three buttons must
	 * close it. Each listener receives the dialog for that.
	 */
	public void showTextDialog()
	{
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.starcallicustom_alert_layout);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ImageButton gujaratiButton = (ImageButton) dialog.findViewById(R.id.btn_gujarati);
		ImageButton cancelButton = (ImageButton) dialog.findViewById(R.id.btn_cancel);
		
		ImageButton englishButton = (ImageButton) dialog.findViewById(R.id.btn_english);

		englishButton.setOnClickListener(new EditTextClickListener(this, dialog));
		gujaratiButton.setOnClickListener(new EditTextGujClickListener(this, dialog));
		cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
		dialog.setCancelable(false);
		dialog.show();
	}
	/**
	 * The drawing cache is switched on only for the capture. The copy made from it is returned
	 * after the cache is switched off again.
	 */
	public Bitmap captureCanvas()
	{
		canvasFrame.setDrawingCacheEnabled(true);
		canvasFrame.refreshDrawableState();
		canvasFrame.buildDrawingCache();
		Bitmap.createBitmap(canvasFrame.getWidth(),
				canvasFrame.getHeight(), Bitmap.Config.RGB_565);
		Bitmap bitmap = Bitmap.createBitmap(canvasFrame.getDrawingCache());
		canvasFrame.setDrawingCacheEnabled(false);

		return bitmap;
	}



	/**
	 * Results other than RESULT_OK are ignored. Each request code below leads to one action: add
	 * text, reload lists, crop, set the background, add a symbol or change the brush.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			if (requestCode == 100)
			{
				// The text, colour and font are read from AppConfig fields, which must be filled
				// before this result arrives.
				Bitmap bm = createTextBitmap(this, AppConfig.inputText, AppConfig.textColor, AppConfig.selectedFontPath);
				Drawable d = new BitmapDrawable(getResources(), bm);
				StickerInfo info = new StickerInfo(AppConfig.selectedFontPath, AppConfig.inputText);
				stickerItems.add(info);
				// last is the new StickerInfo's index, which ties the sticker to its entry in
				// stickerItems.
				int last = stickerItems.size() - 1;
				stickerView.addSticker(d, true, last);
			}
			else if (requestCode == 5000)
			{
				try
				{
					// 5000 comes back from the background download screen, so the list is rebuilt
					// to include new files.
					loadBackgrounds();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (requestCode == 4000)
			{
				try
				{
					loadTextures();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (requestCode == 99)
			{
				// 99 and 98 both go to the crop screen with request code 200. The "camera" extra
				// tells it whether the source is the camera image or a gallery pick.
				Intent iNext = new Intent(StarCalliTextActivity.this, StarCalliMyCropActivity.class);
				iNext.putExtra("isFromMain", true);
				iNext.putExtra("camera", "cameraimage");
				startActivityForResult(iNext, 200);
			}
			else if (requestCode == 98)
			{
				Uri selectedImage = data.getData();
				String[] filePath =
						{ MediaStore.Images.Media.DATA };
				// The DATA column of the picked content URI gives a file path, which is stored in
				// AppConfig.galleryPath next to the URI.
				Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePath[0]);
				String imgDecodableString = c.getString(columnIndex);
				c.close();
				AppConfig.galleryPath = imgDecodableString;
				AppConfig.galleryUri = selectedImage;
				Intent iNext =
						new Intent(StarCalliTextActivity.this, StarCalliMyCropActivity.class);
				iNext.putExtra("isFromMain", true);
				iNext.putExtra("camera", "gallery");
				startActivityForResult(iNext, 200);
			}
			else if (requestCode == 200)
			{
				// The cropped bitmap is fitted so its longer side is 700 pixels before it becomes
				// the sticker view's back image.
				stickerView.setBackImage(scaleBitmap(AppConfig.croppedBitmap, 700));
			}
			else if (requestCode == 300)
			{
				try
				{
					// The symbol is read from the asset path stored in AppConfig.stickerPath.
					InputStream symbolStream = getAssets().open(AppConfig.stickerPath);
					symbolDrawable = new BitmapDrawable(BitmapFactory.decodeStream(symbolStream));
					symbolStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

				// If opening or decoding the asset fails, symbolDrawable keeps whatever value it
				// held before. It is still passed to addSticker.
				stickerView.addSticker(symbolDrawable, false, -1);
			}
			else if(requestCode == 3){
				// A missing brushId extra gives 0, the first brush.
				int id = data.getIntExtra("brushId", 0);
				applyBrush(id);
			}
		}
	}
	
	
	/**
	 * While the brush menu is open, back only leaves brush mode and restores the main menu. The
	 * activity closes only when back is pressed again.
	 */
	@Override
	public void onBackPressed()
	{
		if(brushMenuLayout.getVisibility() == View.VISIBLE)
		{
			undoButton.setVisibility(View.GONE);
			eraseButton.setVisibility(View.GONE);
			brushMenuLayout.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
			stickerView.brushMode = false;
		}
		else
			super.onBackPressed();
	}
	/**
	 * Most branches first hide the option list and the download button, so a list from an earlier
	 * mode does not stay on screen.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v){
		switch (v.getId()){
			case R.id.btn_gallary:
				optionList.setVisibility(View.GONE);
				moreDownloadButton.setVisibility(View.GONE);
				showGalleryDialog();
			break;
			case R.id.btn_text:
				optionList.setVisibility(View.GONE);
				moreDownloadButton.setVisibility(View.GONE);
				showTextDialog();
				break;
			case R.id.btn_save:
				try
				{
					// Save behaves like back while brush mode is open. Otherwise it captures the
					// canvas into AppConfig.bitmap and hands off to the next screen, closing this one.
					if(brushMenuLayout.getVisibility() == View.VISIBLE)
					{
						undoButton.setVisibility(View.GONE);
						eraseButton.setVisibility(View.GONE);
						brushMenuLayout.setVisibility(View.GONE);
						menuLayout.setVisibility(View.VISIBLE);
						stickerView.brushMode = false;
					}
					else
					{
						optionList.setVisibility(View.GONE);
						moreDownloadButton.setVisibility(View.GONE);
						// Selection handles are hidden before the capture so they do not appear in
						// the saved image.
						stickerView.hideSelection();
						AppConfig.bitmap = this.captureCanvas();
						Intent intent = new Intent(this, StarCalliVignateActivity.class);
						startActivity(intent);
						finish();
					}
				}
				catch(Exception e)
				{
					// If anything in the try block throws, the catch repeats the capture and
					// hand-off, so the user still moves on to the next screen.
					optionList.setVisibility(View.GONE);
					moreDownloadButton.setVisibility(View.GONE);
					stickerView.hideSelection();
					AppConfig.bitmap = this.captureCanvas();
					Intent intent = new Intent(this, StarCalliVignateActivity.class);
					startActivity(intent);
					finish();
				}
				break;
			case R.id.btn_back:
				optionList.setVisibility(View.GONE);
				moreDownloadButton.setVisibility(View.GONE);
				onBackPressed();
				break;
			case R.id.btn_more:
				optionList.setVisibility(View.GONE);
				moreDownloadButton.setVisibility(View.GONE);
				showPopupMenu(getApplicationContext(), moreButton);
				break;
			case R.id.btn_bg:
				selectedMode = "bg";
				optionList.setVisibility(View.VISIBLE);
				moreDownloadButton.setVisibility(View.VISIBLE);
				optionList.setAdapter(bgAdapter);
				optionList.setOnItemClickListener(new BackgroundItemClickListener(this));
				break;
			case R.id.moredownload:
				// Any mode other than "bg" opens the texture download screen. Its result code,
				// 4000, triggers loadTextures.
				if(selectedMode.equals("bg")) {
					Intent intent = new Intent(this, StarCalliDownloadBGActivity.class);
					startActivityForResult(intent, 5000);
				}
				else{
					Intent intent = new Intent(this, StarCalliDownloadTextureActivity.class);
					startActivityForResult(intent, 4000);
				}
				break;
			case R.id.btn_texture:
				selectedMode = "texture";
				optionList.setVisibility(View.VISIBLE);
				moreDownloadButton.setVisibility(View.VISIBLE);
				optionList.setAdapter(textureAdapter);
				optionList.setOnItemClickListener(new TextureItemClickListener(this));

				break;
			// Builds a new adapter over framePaths on each press. No download button is shown for
			// frames.
			case R.id.btn_frame:
			{
                optionList.setVisibility(View.VISIBLE);
                moreDownloadButton.setVisibility(View.GONE);
                ImagePathAdapter adapter = new ImagePathAdapter(this, framePaths, "frame", false);
                optionList.setAdapter(adapter);
				optionList.setOnItemClickListener(new FrameItemClickListener(this));
			}

				break;
            // The background colour and symbol colour buttons share the same ColorAdapter over
            // AppConfig.colorCodes. They differ only in the item listener.
            case R.id.btn_bg_clr:
            {
                optionList.setVisibility(View.VISIBLE);
                moreDownloadButton.setVisibility(View.GONE);
                ArrayList<String> colours = new ArrayList<String>(Arrays.asList(AppConfig.colorCodes));
                ColorAdapter adapter = new ColorAdapter(this, colours);
                optionList.setAdapter(adapter);
                optionList.setOnItemClickListener(new ColorItemClickListener(this));
            }
			break;
			case R.id.btn_gradiant:
				{
                    optionList.setVisibility(View.VISIBLE);
                    moreDownloadButton.setVisibility(View.GONE);
                    ImagePathAdapter adapter = new ImagePathAdapter(this, gradientPaths, "gradient", false);
                    optionList.setAdapter(adapter);
                    optionList.setOnItemClickListener(new GradientItemClickListener(this));
                }
				break;
			case R.id.btn_symbole:
				optionList.setVisibility(View.GONE);
				moreDownloadButton.setVisibility(View.GONE);
				Intent intent = new Intent(this, StarCalliStickerGridActivity.class);
				startActivityForResult(intent, 300);
				break;
			case R.id.btn_symbole_clr:
			{
                optionList.setVisibility(View.VISIBLE);
                moreDownloadButton.setVisibility(View.GONE);
                ArrayList<String> colours = new ArrayList<String>(Arrays.asList(AppConfig.colorCodes));
                ColorAdapter adapter = new ColorAdapter(this, colours);
                optionList.setAdapter(adapter);
                optionList.setOnItemClickListener(new ColorFilterItemClickListener(this));
            }
			break;
            // Enters brush mode. The back and save buttons leave it again and hide undo and erase.
            case R.id.btn_magic_brush:
                undoButton.setVisibility(View.VISIBLE);
                eraseButton.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.GONE);
                brushMenuLayout.setVisibility(View.VISIBLE);
                Toast.makeText(this.getApplicationContext(), "Click on Pencil to Change Pencil Draw!", Toast.LENGTH_LONG).show();
                stickerView.brushMode = true;
                break;
			case R.id.btn_erase:
				stickerView.setEraser();
				break;
			// Undo runs in an AsyncTask, on the thread-pool executor from Honeycomb on, like the
			// load tasks.
			case R.id.btn_undo:{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					UndoTask task = new UndoTask(this);
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				}
				else
					new UndoTask(this).execute(new Void[0]);
			}
				break;
			default:
				break;
		}
	}

	/**
	 * The order matters. The storage paths are set first, then bgDir and textureDir, which
	 * listAllImages and listTextureFiles read. Next come initViews, which starts the load tasks,
	 * and initBrushes, which needs stickerView. Listeners are attached last, once every button has
	 * been found.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.starcalliactivity_text);
		selectedMode = "bg";
		stickerItems.clear();

		// With external storage mounted, downloads go under Android/data/<package> in external
		// storage. Otherwise they go to the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			AppConfig.cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.png");
			AppConfig.bgPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/.bg/";
			AppConfig.texturePath =  Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/.texture/";
			AppConfig.fontPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/.fonts/";
			usingExternal = true;
		}
		else
		{
			usingExternal = false;
			AppConfig.cameraFile = new File(getFilesDir(), "temp.png");
			AppConfig.bgPath = getFilesDir() + "/.bg/";
			AppConfig.texturePath = getFilesDir() + "/.texture/";
			AppConfig.fontPath = getFilesDir() + "/.fonts/";
		}

		bgDir = new File(AppConfig.bgPath);
		if (!bgDir.exists()) bgDir.mkdirs();

		textureDir = new File(AppConfig.texturePath);
		if (!textureDir.exists()) textureDir.mkdirs();

		File fontDir = new File(AppConfig.fontPath);
		if (!fontDir.exists()) fontDir.mkdirs();

		initViews();
		initBrushes();

		bgAdapter = new ImagePathAdapter(this, bgPaths, "bg", false);
		textureAdapter = new ImagePathAdapter(this, texturePaths, "textture", false);
		frameAdapter = new ImagePathAdapter(this, framePaths, "frame", false);

		// Any failure while loading the ad is swallowed, so the editor still opens without it.
		try{
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(adRequest);
		}catch (Exception e) {}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			this.useNewExecutor = true;
		// appName is set just before getSaveDirectory, which appends it to the storage root.
		appName = getResources().getString(R.string.app_name);
		saveDir = getSaveDirectory();
		stickerView.setBackgroundColor(Color.WHITE);
		stickerView.setLocked(false);
		textButton.setOnClickListener(this);
		bgButton.setOnClickListener(this);
		bgColorButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		symbolButton.setOnClickListener(this);
		symbolColorButton.setOnClickListener(this);
		gradientButton.setOnClickListener(this);
		frameButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		magicBrushButton.setOnClickListener(this);
		eraseButton.setOnClickListener(this);
		moreDownloadButton.setOnClickListener(this);
		textureButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		overlayButton.setOnClickListener(this);
	}
}
