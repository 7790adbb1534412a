/*
 * Runs a full-screen text entry screen whose on-screen keyboard is drawn in one font loaded from
 * the assets' gujarati folder, and returns the composed text through AppConfig. onCreate binds the
 * views, starts banner and interstitial ad loads, lists the font assets for the font grid and
 * registers this activity as the click listener, and onClick then dispatches every tap by view id.
 * A character key fills sixteen preview labels, mostly with strings built from that key's text,
 * appends the bare key text to the field and sets keyPressed; tapping a preview label next swaps
 * that last char for the chosen variant. keyboardVisible records whether the custom keyboard panel
 * is shown, and the edit-text tap, OK and the hide key switch it. Next requires non-empty input,
 * stores the output view's text in AppConfig.inputText and finishes with RESULT_OK.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;


/**
 * Acts as the single OnClickListener for the toolbar, the character keys, the three image keys,
 * the sixteen preview labels and the edit text, so every tap on these ends up in the switch in
 * onClick.
 */
public class StarCalliEditTextGujActivity extends Activity implements OnClickListener {
GridView fontGrid;
EditText inputEditText;
TextView outputText;
/**
 * Character keys bound to the btn ids with the same numbers. The text each key shows in the layout
 * is what it types and what its preview strings are built from, so changing a key's label in the
 * layout changes its output. btn34, btn38 and btn39 are image keys declared below.
 */
TextView keyButton1, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9, keyButton10, keyButton11, keyButton12, keyButton13, keyButton14,
        keyButton15, keyButton16, keyButton17, keyButton18, keyButton19, keyButton20, keyButton21, keyButton22, keyButton23, keyButton24, keyButton25, keyButton26, keyButton27, keyButton28,
        keyButton29, keyButton30, keyButton31, keyButton32, keyButton33, keyButton35, keyButton36, keyButton37, keyButton40;
/**
 * Image keys for btn34, btn38 and btn39: btn34 deletes the last char, btn38 appends a space and
 * btn39 slides the keyboard panel away. They show no text, so they get no typeface.
 */
ImageView backspaceButton, spaceButton, keyboardToggleButton;
/**
 * Toolbar buttons: back, next, OK (copies the field into the output view) and the btn_clr button,
 * which opens the colour picker.
 */
ImageButton backButton, nextButton, okButton, clearButton;
/**
 * Variant labels bound to MainText1 to MainText16. Their text is rewritten on every character key
 * press, and a tap on one appends or substitutes whatever text it holds at that moment.
 */
TextView previewText1, previewText2, previewText3, previewText4, previewText5, previewText6, previewText7, previewText8, previewText9, previewText10,
        previewText11, previewText12, previewText13, previewText14, previewText15, previewText16;
/**
 * Panel holding the custom keys; the two static animation helpers slide it in and out.
 */
LinearLayout keyboardLayout;
/**
 * 0 while the custom keyboard panel counts as hidden, 1 while it is shown. Only these two values
 * are ever assigned, and the edit-text case branches on exactly them.
 */
int keyboardVisible;
/**
 * Entry names under the gujarati asset folder, passed to the font grid adapter; if listing throws,
 * it keeps its prior value.
 */
String[] fontNames;
int selectedIndex = 0;
/**
 * Adapter for the font grid, built in onCreate from a copy of fontNames.
 */
GujaratiFontAdapter fontAdapter;
Typeface typeface;
/**
 * Static so the static animation helpers can load resources without an activity reference. It
 * holds the application context, set in onCreate, so it outlives this screen.
 */
private static Context appContext;
/**
 * Last panel animation loaded by either helper; both helpers overwrite it on every call.
 */
static Animation animation;
/**
 * Stays null if construction throws in onCreate; onBackPressed wraps its use in a catch for that
 * case.
 */
private InterstitialAd interstitialAd;

/**
 * Fixed strings combined with a key's text to build the preview labels: altKeyA, E, F, G, H, I, J,
 * K, B and C go after the key text, while altKeyD goes in front of it. They are assigned once in
 * onCreate and never changed in the shown code, so every key case reads the same values.
 */
String altKeyA;
String altKeyD;
String altKeyE;
String altKeyF;
String altKeyG;
String altKeyH;
String altKeyI;
String altKeyJ;
String altKeyK;
String altKeyB;
String altKeyC;
/**
 * 1 right after a character key appended its text, 0 otherwise. While it is 1, a preview tap
 * removes the last char of the field before appending, which replaces the key text just typed.
 * Preview taps, backspace and space reset it to 0; the toolbar cases leave it unchanged.
 */
int keyPressed;

/**
 * The order of steps matters: the content view must be inflated before bindViews looks views up,
 * and the listeners are attached only after every field they touch is bound. The window is kept on
 * and runs full screen for the whole life of the activity.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.starcalliactivity_edit_text_guj);
	// Binds every view, applies the keyboard font and registers the key and preview listeners;
	// nearly every step that follows uses fields set here.
	bindViews();
	// Must be set before either animation helper runs. Those helpers run only from clicks, which
	// arrive after onCreate returns.
	appContext = getApplicationContext();

	/****** Admob Banner Adds ******/
	try {
		// Each ad block has its own try with an empty catch, so a failed banner or interstitial
		// setup is silently skipped and the screen still opens.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	} catch (Exception e) {
	}
	/****** Admob Interstitial Adds ******/
	try {
		// The interstitial is requested now but shown only on back navigation, and only if it has
		// finished loading by then.
		interstitialAd = new InterstitialAd(StarCalliEditTextGujActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	} catch (Exception e) {
	}

	// Starting state: panel hidden, no pending key text to replace.
	selectedIndex = 0;
	keyboardVisible = 0;
	keyPressed = 0;
	altKeyA = "F";
	altKeyD = "l";
	altKeyE = "L";
	altKeyF = "]";
	altKeyG = "}";
	altKeyH = "[";
	altKeyI = "{";
	altKeyJ = "M";
	altKeyK = "F{";
	// altKeyB and altKeyC are set here with the others; the key cases put B in label 11 and C in
	// label 12, and updatePreviewLabels swaps them to labels 13 and 12.
	altKeyB = "|";
	altKeyC = "o";
	// AssetManager.list throws IOException on failure; here the trace is printed and fontNames
	// keeps its prior value.
	try {
		fontNames = listAssetFolder("gujarati");
	} catch (IOException e) {
		e.printStackTrace();
	}
	// AppConfig.textColor is applied to the output view; any exception is swallowed, leaving the
	// colour set by the layout.
	try {
		outputText.setTextColor(AppConfig.textColor);
	} catch (Exception e) {
	}
	// The adapter receives a new ArrayList copied from the asset names, so later changes to the
	// list do not write through to the array.
	fontAdapter = new GujaratiFontAdapter(this, new ArrayList<String>(Arrays.asList(fontNames)));

	fontGrid.setAdapter(fontAdapter);
	// Grid item clicks and text changes are handled by separate listener objects, each handed this
	// activity.
	fontGrid.setOnItemClickListener(new GujaratiFontListener(this));
	inputEditText.addTextChangedListener(new InputTextWatcher(this));

	// Only the four toolbar buttons are registered here; the keys, previews, image keys and the
	// edit text are registered at the end of bindViews.
	backButton.setOnClickListener(this);
	nextButton.setOnClickListener(this);
	okButton.setOnClickListener(this);
	clearButton.setOnClickListener(this);
}

/**
 * Returns the names of the entries directly under the given asset path, as AssetManager.list
 * reports them; errors propagate to the caller as IOException.
 */
private String[] listAssetFolder(String path) throws IOException {
	return (this.getAssets().list(path));

}

/**
 * Loads the slide-in animation, starts it on the given view and attaches a
 * ForwardAnimationListener for that view. It is static and reads appContext, so it needs onCreate
 * to have run, and it replaces the shared animation field on each call.
 */
private static void animateHolderForward(View holder) {
	animation = AnimationUtils.loadAnimation(appContext, R.anim.holder_bottom_fast);
	holder.startAnimation(animation);
	animation.setAnimationListener(new ForwardAnimationListener(holder));
}

/**
 * Mirror of animateHolderForward with the slide-back animation and a BackAnimationListener. It
 * does not change the view's visibility itself.
 */
private static void animateHolderBack(View holder) {
	animation = AnimationUtils.loadAnimation(appContext, R.anim.holder_bottom_back_fast);
	holder.startAnimation(animation);
	animation.setAnimationListener(new BackAnimationListener(holder));
}

/**
 * Looks up every view by id, applies one bundled font to all text views, sets the default result
 * text and font path, and registers the remaining click listeners. It must run after
 * setContentView, since findViewById finds nothing before the layout is inflated.
 */
private void bindViews() {
	backButton = (ImageButton) findViewById(R.id.btn_back);
	nextButton = (ImageButton) findViewById(R.id.btn_next);
	okButton = (ImageButton) findViewById(R.id.btn_ok);
	clearButton = (ImageButton) findViewById(R.id.btn_clr);
	fontGrid = (GridView) findViewById(R.id.fontgrid);
	inputEditText = (EditText) findViewById(R.id.edittext);
	outputText = (TextView) findViewById(R.id.output_autofit);

	// Container that the edittext, OK and btn39 cases animate in and out.
	keyboardLayout = (LinearLayout) findViewById(R.id.keyboard);

	// The three image keys are ImageViews, unlike the TextView keys, so they carry no text and
	// never take part in building preview strings.
	backspaceButton = (ImageView) findViewById(R.id.btn34);
	spaceButton = (ImageView) findViewById(R.id.btn38);
	keyboardToggleButton = (ImageView) findViewById(R.id.btn39);

	keyButton1 = (TextView) findViewById(R.id.btn1);
	keyButton2 = (TextView) findViewById(R.id.btn2);
	keyButton3 = (TextView) findViewById(R.id.btn3);
	keyButton4 = (TextView) findViewById(R.id.btn4);
	keyButton5 = (TextView) findViewById(R.id.btn5);
	keyButton6 = (TextView) findViewById(R.id.btn6);
	keyButton7 = (TextView) findViewById(R.id.btn7);
	keyButton8 = (TextView) findViewById(R.id.btn8);
	keyButton9 = (TextView) findViewById(R.id.btn9);
	keyButton10 = (TextView) findViewById(R.id.btn10);
	keyButton11 = (TextView) findViewById(R.id.btn11);
	keyButton12 = (TextView) findViewById(R.id.btn12);
	keyButton13 = (TextView) findViewById(R.id.btn13);
	keyButton14 = (TextView) findViewById(R.id.btn14);
	keyButton15 = (TextView) findViewById(R.id.btn15);
	keyButton16 = (TextView) findViewById(R.id.btn16);
	keyButton17 = (TextView) findViewById(R.id.btn17);
	keyButton18 = (TextView) findViewById(R.id.btn18);
	keyButton19 = (TextView) findViewById(R.id.btn19);
	keyButton20 = (TextView) findViewById(R.id.btn20);
	keyButton21 = (TextView) findViewById(R.id.btn21);
	keyButton22 = (TextView) findViewById(R.id.btn22);
	keyButton23 = (TextView) findViewById(R.id.btn23);
	keyButton24 = (TextView) findViewById(R.id.btn24);
	keyButton25 = (TextView) findViewById(R.id.btn25);
	keyButton26 = (TextView) findViewById(R.id.btn26);
	keyButton27 = (TextView) findViewById(R.id.btn27);
	keyButton28 = (TextView) findViewById(R.id.btn28);
	keyButton29 = (TextView) findViewById(R.id.btn29);
	keyButton30 = (TextView) findViewById(R.id.btn30);
	keyButton31 = (TextView) findViewById(R.id.btn31);
	keyButton32 = (TextView) findViewById(R.id.btn32);
	keyButton33 = (TextView) findViewById(R.id.btn33);

	keyButton35 = (TextView) findViewById(R.id.btn35);
	keyButton36 = (TextView) findViewById(R.id.btn36);
	keyButton37 = (TextView) findViewById(R.id.btn37);
	keyButton40 = (TextView) findViewById(R.id.btn40);

	previewText1 = (TextView) findViewById(R.id.MainText1);
	previewText2 = (TextView) findViewById(R.id.MainText2);
	previewText3 = (TextView) findViewById(R.id.MainText3);
	previewText4 = (TextView) findViewById(R.id.MainText4);
	previewText5 = (TextView) findViewById(R.id.MainText5);
	previewText6 = (TextView) findViewById(R.id.MainText6);
	previewText7 = (TextView) findViewById(R.id.MainText7);
	previewText8 = (TextView) findViewById(R.id.MainText8);
	previewText9 = (TextView) findViewById(R.id.MainText9);
	previewText10 = (TextView) findViewById(R.id.MainText10);
	previewText11 = (TextView) findViewById(R.id.MainText11);
	previewText12 = (TextView) findViewById(R.id.MainText12);
	previewText13 = (TextView) findViewById(R.id.MainText13);
	previewText14 = (TextView) findViewById(R.id.MainText14);
	previewText15 = (TextView) findViewById(R.id.MainText15);
	previewText16 = (TextView) findViewById(R.id.MainText16);

	// One Typeface loaded from the bundled asset and shared by every text view below; the key
	// labels and the generated preview strings are meant to be read in this font.
	Typeface shree = Typeface.createFromAsset(this.getAssets(), "gujarati/KAP004.TTF");

	// Keys 1 to 33 and 35, 36, 37 and 40 all get the same font.
	keyButton1.setTypeface(shree);
	keyButton2.setTypeface(shree);
	keyButton3.setTypeface(shree);
	keyButton4.setTypeface(shree);
	keyButton5.setTypeface(shree);
	keyButton6.setTypeface(shree);
	keyButton7.setTypeface(shree);
	keyButton8.setTypeface(shree);
	keyButton9.setTypeface(shree);
	keyButton10.setTypeface(shree);
	keyButton11.setTypeface(shree);
	keyButton12.setTypeface(shree);
	keyButton13.setTypeface(shree);
	keyButton14.setTypeface(shree);
	keyButton15.setTypeface(shree);
	keyButton16.setTypeface(shree);
	keyButton17.setTypeface(shree);
	keyButton18.setTypeface(shree);
	keyButton19.setTypeface(shree);
	keyButton20.setTypeface(shree);
	keyButton21.setTypeface(shree);
	keyButton22.setTypeface(shree);
	keyButton23.setTypeface(shree);
	keyButton24.setTypeface(shree);
	keyButton25.setTypeface(shree);
	keyButton26.setTypeface(shree);
	keyButton27.setTypeface(shree);
	keyButton28.setTypeface(shree);
	keyButton29.setTypeface(shree);
	keyButton30.setTypeface(shree);
	keyButton31.setTypeface(shree);
	keyButton32.setTypeface(shree);
	keyButton33.setTypeface(shree);

	keyButton35.setTypeface(shree);
	keyButton36.setTypeface(shree);
	keyButton37.setTypeface(shree);
	keyButton40.setTypeface(shree);

	// The previews use the same font as the field, so a label looks the way it will once it is
	// inserted.
	previewText1.setTypeface(shree);
	previewText2.setTypeface(shree);
	previewText3.setTypeface(shree);
	previewText4.setTypeface(shree);
	previewText5.setTypeface(shree);
	previewText6.setTypeface(shree);
	previewText7.setTypeface(shree);
	previewText8.setTypeface(shree);
	previewText9.setTypeface(shree);
	previewText10.setTypeface(shree);
	previewText11.setTypeface(shree);
	previewText12.setTypeface(shree);
	previewText13.setTypeface(shree);
	previewText14.setTypeface(shree);
	previewText15.setTypeface(shree);
	previewText16.setTypeface(shree);

	// The input field and the output view also use this font, the same asset that
	// AppConfig.selectedFontPath names below.
	inputEditText.setTypeface(shree);
	outputText.setTypeface(shree);
	// Default result text, written every time the activity is created; the Next case replaces it
	// with the output view's text only when the input field is non-empty.
	AppConfig.inputText = "SFG]0M";

	// Must name the same asset as the font loaded above, so that anything reading
	// AppConfig.selectedFontPath draws with the keyboard's font.
	AppConfig.selectedFontPath = "gujarati/KAP004.TTF";

	// Keys 1 to 33 and 35 to 37 route to onClick; a key whose id has no case in the switch does
	// nothing when tapped.
	keyButton1.setOnClickListener(this);
	keyButton2.setOnClickListener(this);
	keyButton3.setOnClickListener(this);
	keyButton4.setOnClickListener(this);
	keyButton5.setOnClickListener(this);
	keyButton6.setOnClickListener(this);
	keyButton7.setOnClickListener(this);
	keyButton8.setOnClickListener(this);
	keyButton9.setOnClickListener(this);
	keyButton10.setOnClickListener(this);
	keyButton11.setOnClickListener(this);
	keyButton12.setOnClickListener(this);
	keyButton13.setOnClickListener(this);
	keyButton14.setOnClickListener(this);
	keyButton15.setOnClickListener(this);
	keyButton16.setOnClickListener(this);
	keyButton17.setOnClickListener(this);
	keyButton18.setOnClickListener(this);
	keyButton19.setOnClickListener(this);
	keyButton20.setOnClickListener(this);
	keyButton21.setOnClickListener(this);
	keyButton22.setOnClickListener(this);
	keyButton23.setOnClickListener(this);
	keyButton24.setOnClickListener(this);
	keyButton25.setOnClickListener(this);
	keyButton26.setOnClickListener(this);
	keyButton27.setOnClickListener(this);
	keyButton28.setOnClickListener(this);
	keyButton29.setOnClickListener(this);
	keyButton30.setOnClickListener(this);
	keyButton31.setOnClickListener(this);
	keyButton32.setOnClickListener(this);
	keyButton33.setOnClickListener(this);

	keyButton35.setOnClickListener(this);
	keyButton36.setOnClickListener(this);
	keyButton37.setOnClickListener(this);

	// Every preview label routes to onClick, where its case appends or substitutes its current
	// text.
	previewText1.setOnClickListener(this);
	previewText2.setOnClickListener(this);
	previewText3.setOnClickListener(this);
	previewText4.setOnClickListener(this);
	previewText5.setOnClickListener(this);
	previewText6.setOnClickListener(this);
	previewText7.setOnClickListener(this);
	previewText8.setOnClickListener(this);
	previewText9.setOnClickListener(this);
	previewText10.setOnClickListener(this);
	previewText11.setOnClickListener(this);
	previewText12.setOnClickListener(this);
	previewText13.setOnClickListener(this);
	previewText14.setOnClickListener(this);
	previewText15.setOnClickListener(this);
	previewText16.setOnClickListener(this);

	// Backspace, space and the hide key route to the btn34, btn38 and btn39 cases.
	backspaceButton.setOnClickListener(this);
	spaceButton.setOnClickListener(this);
	keyboardToggleButton.setOnClickListener(this);

	// A tap on the edit text toggles the custom keyboard panel through the edittext case rather
	// than relying on the system keyboard.
	inputEditText.setOnClickListener(this);
}

// Resets the preview row to the variants of keyButton36
public void updatePreviewLabels() {
	// Called only from the preview cases after a substitution. It writes the same labels as the
	// btn36 case but, unlike that case, leaves the field and keyPressed alone.
	previewText1.setText(keyButton36.getText());
	previewText2.setText(keyButton36.getText() + altKeyA);
	// Labels 3 to 6 are fixed strings in this set rather than built from the key text.
	previewText3.setText(".");
	previewText4.setText(">");
	previewText5.setText("p");
	previewText6.setText("pM");
	previewText7.setText(keyButton36.getText() + altKeyH);
	previewText8.setText(keyButton36.getText() + altKeyI);
	previewText9.setText(keyButton36.getText() + altKeyJ);
	previewText10.setText(keyButton36.getText() + altKeyK);
	previewText11.setText(keyButton36.getText() + "\\");
	previewText12.setText(keyButton36.getText() + altKeyC);
	previewText13.setText(keyButton36.getText() + altKeyB);
	previewText14.setText("'");
	previewText15.setText("k");
	previewText16.setText("+");
}

/**
 * Hides the system soft keyboard for whichever view has focus. With nothing focused there is no
 * window token to pass, so the call is skipped.
 */
public void hideKeyboard() {
	View view = this.getCurrentFocus();
	if (view != null) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}

/**
 * Shows the interstitial if it has loaded. If it was never created, the null field throws and the
 * catch swallows it, so back navigation still goes ahead.
 */
@Override
public void onBackPressed() {
	try {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	} catch (Exception e) {
	}
	// Runs whether or not the ad was shown, so Back, a successful Next and the system back key all
	// end in the default handling, which finishes the activity.
	super.onBackPressed();
}

/**
 * Opens a colour dialog that starts at white, uses a flower wheel of density 12 and shows an
 * editable colour field. Live selection, OK and cancel are handled by three separate listener
 * classes, each given this activity.
 */
private void showColorPicker() {
	com.flask.colorpicker.builder.ColorPickerDialogBuilder
			.with(StarCalliEditTextGujActivity.this)
			.setTitle("Choose color")
			.initialColor(Color.WHITE)
			.wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER)
			.density(12)
			.setOnColorSelectedListener(new GujaratiColorSelectedListener(this))
			.setPositiveButton("ok", new GujaratiColorPickerCallback(this))
			.setNegativeButton("cancel", new GujaratiColorCancelListener(this))
			.showColorEdit(true)
			.setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
			.build()
			.show();
}

/**
 * Single dispatcher for every registered view, switching on the view id. The field's text and
 * length are read once at the top, before any case changes the field, so a case that both reads
 * and writes the field works from the value as it was at the moment of the tap.
 */
@Override
public void onClick(View v) {
	String text = inputEditText.getText().toString();
	// Used only by the preview cases, where it is predecremented to cut off the final char.
	int textPosition = inputEditText.getText().length();
	switch (v.getId()) {
	// Routed through onBackPressed so this button also gets the interstitial check.
	case (R.id.btn_back): {
		onBackPressed();
		break;
	}
	// Checks the length of the input field but stores the text of the output view, which OK fills
	// from the input. With an empty field it shows a toast and the activity stays open.
	case (R.id.btn_next): {
		if (inputEditText.getText().toString().length() > 0) {
			AppConfig.inputText = outputText.getText().toString();
			setResult(Activity.RESULT_OK);
			// The result is set before onBackPressed so that it is already in place when the
			// activity finishes.
			onBackPressed();
		} else
			Toast.makeText(getApplicationContext(), "Please Enter Text!", Toast.LENGTH_LONG).show();
		break;
	}
	// Toggles the panel: from 0 it slides the panel in and shows it, from 1 it slides it back, and
	// either way it hides the system keyboard.
	case (R.id.edittext): {
		if (keyboardVisible == 0) {
			// Keeps the system soft keyboard from opening on this window, so only the custom panel
			// takes input.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			hideKeyboard();
			animateHolderForward(keyboardLayout);
			// Visibility is set only on the show path; the hide branch below starts the slide-back
			// and leaves visibility to code outside this method.
			keyboardLayout.setVisibility(View.VISIBLE);
			keyboardVisible = 1;
		} else if (keyboardVisible == 1) {
			animateHolderBack(keyboardLayout);
			hideKeyboard();
			keyboardVisible = 0;
		}
		break;
	}
	// Copies the input into the output view. The panel is closed only when keyboardVisible is 1,
	// so a second OK does not run the slide-out again.
	case (R.id.btn_ok): {
		outputText.setText(inputEditText.getText().toString());
		if (keyboardVisible == 1) {
			animateHolderBack(keyboardLayout);
			hideKeyboard();
			keyboardVisible = 0;
		}
		break;
	}
	// The btn_clr button opens the colour picker; it does not change the input field.
	case (R.id.btn_clr): {
		showColorPicker();
		break;
	}
	// Replace-or-append rule shared by all sixteen preview cases. For example, if the field held
	// ab, key K was tapped (field abK, keyPressed 1) and this label holds K, the tap gives ab plus
	// K, that is abK again, and the preview row resets.
	case R.id.MainText1: {
		try {

			if (keyPressed == 1) {
				// Predecrement gives length minus 1, so only the final char is cut off, which is
				// the key text a one-char key just appended. On an empty field substring(0, -1)
				// throws StringIndexOutOfBoundsException, the catch below prints it and the field
				// stays as it was.
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText1.getText());
				// setText puts the cursor back at the start, so the selection is moved to the end
				// after every rewrite to keep later input at the end.
				inputEditText.setSelection(inputEditText.getText().length());
				// After a substitution the row shows the btn36 set again, and resetting keyPressed
				// makes further taps append instead of replace.
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				// With no pending key text, the label is appended to the field as it stands.
				inputEditText.setText(text + previewText1.getText());
				inputEditText.setSelection(inputEditText.getText().length());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
	}
	// Same rule with label 2. In a key case label 2 is the key text plus altKeyA, so a field abK
	// with K pending becomes ab plus KF, that is abKF.
	case R.id.MainText2: {
		try {

			if (keyPressed == 1) {

				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText2.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText2.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		break;
	}
	// Label 3 puts altKeyD in front of the key text, so a substitution here places that prefix
	// before the key: abK becomes ab plus lK. After btn36, label 3 is a fixed string instead.
	case R.id.MainText3: {
		try {

			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText3.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText3.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		break;
	}
	// Label 4 is the key text plus altKeyE in the key cases, or a fixed string after btn36 or
	// updatePreviewLabels.
	case R.id.MainText4: {

		try {
			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText4.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText4.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		break;
	}
	// Same rule with label 5; when nothing is pending, each tap adds the label again, so two taps
	// append it twice.
	case R.id.MainText5: {
		try {
			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText5.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText5.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		break;
	}
	case R.id.MainText6: {
		try {

			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText6.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText6.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		break;
	}
	// Same rule with label 7, which every key case sets to the key text plus altKeyH.
	case R.id.MainText7: {
		try {
			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText7.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText7.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		break;
	}
	case R.id.MainText8: {
		try {

			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText8.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText8.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
	}
	// Same rule with label 9 (key text plus altKeyJ).
	case R.id.MainText9: {
		try {
			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText9.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText9.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		break;
	}
	// Same rule with label 10; altKeyK is two chars long, yet the substitution still cuts only one
	// char, the pending key text, before appending the whole label.
	case R.id.MainText10: {
		try {

			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText10.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText10.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
	}

	// Same rule with label 11, whose contents depend on which key last filled the row.
	case R.id.MainText11: {
		try {

			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText11.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText11.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
	}
	case R.id.MainText12: {
		try {

			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText12.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText12.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		break;
	}
	// Same rule with label 14; this case sits before MainText13 in the switch, which has no effect
	// on dispatch.
	case R.id.MainText14: {
		try {

			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText14.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText14.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
	}

	// Same rule with label 13, which holds a key-derived string for some keys and a fixed string
	// for others.
	case R.id.MainText13: {
		try {

			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText13.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText13.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		break;
	}
	// Same rule with label 15, which most keys set to the same fixed one-char string.
	case R.id.MainText15: {

		try {
			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText15.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText15.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
	}
	// Same rule with label 16, which every key case sets to the same fixed one-char string.
	case R.id.MainText16: {
		try {

			if (keyPressed == 1) {
				String newString = text.substring(0, --textPosition);
				inputEditText.setText(newString + previewText16.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				updatePreviewLabels();
				keyPressed = 0;
			} else {
				inputEditText.setText(text + previewText16.getText());
				inputEditText.setSelection(inputEditText.getText().length());
				keyPressed = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
	}
	/******* button1 ******/
	case R.id.btn1: {
		// Common key pattern: label 1 is the bare key text, label 2 appends altKeyA, label 3
		// prefixes altKeyD, labels 4 to 12 append altKeyE to altKeyC, and the last four vary by
		// key. For btn1, label 13 is the key text plus a backslash and label 14 a fixed string.
		previewText1.setText(keyButton1.getText());
		previewText2.setText(keyButton1.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton1.getText());
		previewText4.setText(keyButton1.getText() + altKeyE);
		previewText5.setText(keyButton1.getText() + altKeyF);
		previewText6.setText(keyButton1.getText() + altKeyG);
		previewText7.setText(keyButton1.getText() + altKeyH);
		previewText8.setText(keyButton1.getText() + altKeyI);
		previewText9.setText(keyButton1.getText() + altKeyJ);
		previewText10.setText(keyButton1.getText() + altKeyK);
		previewText11.setText(keyButton1.getText() + altKeyB);
		previewText12.setText(keyButton1.getText() + altKeyC);
		previewText13.setText(keyButton1.getText() + "\\");
		previewText14.setText("@");
		previewText15.setText("k");
		previewText16.setText("+");
		// Appends only the bare key text (label 1) and marks it pending, so that a following
		// preview tap can swap it for a variant.
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button2 ******/
	case R.id.btn2: {
		// Labels 13 and 14 are fixed strings here instead of key-derived ones; the rest follow the
		// common pattern.
		previewText1.setText(keyButton2.getText());
		previewText2.setText(keyButton2.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton2.getText());
		previewText4.setText(keyButton2.getText() + altKeyE);
		previewText5.setText(keyButton2.getText() + altKeyF);
		previewText6.setText(keyButton2.getText() + altKeyG);
		previewText7.setText(keyButton2.getText() + altKeyH);
		previewText8.setText(keyButton2.getText() + altKeyI);
		previewText9.setText(keyButton2.getText() + altKeyJ);
		previewText10.setText(keyButton2.getText() + altKeyK);
		previewText11.setText(keyButton2.getText() + altKeyB);
		previewText12.setText(keyButton2.getText() + altKeyC);
		previewText13.setText("B\\");
		previewText14.setText("b");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button3 ******/
	case R.id.btn3: {
		// Like btn2: labels 13 and 14 are fixed strings.
		previewText1.setText(keyButton3.getText());
		previewText2.setText(keyButton3.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton3.getText());
		previewText4.setText(keyButton3.getText() + altKeyE);
		previewText5.setText(keyButton3.getText() + altKeyF);
		previewText6.setText(keyButton3.getText() + altKeyG);
		previewText7.setText(keyButton3.getText() + altKeyH);
		previewText8.setText(keyButton3.getText() + altKeyI);
		previewText9.setText(keyButton3.getText() + altKeyJ);
		previewText10.setText(keyButton3.getText() + altKeyK);
		previewText11.setText(keyButton3.getText() + altKeyB);
		previewText12.setText(keyButton3.getText() + altKeyC);
		previewText13.setText("U\\");
		previewText14.setText("u");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button4 ******/
	case R.id.btn4: {
		// Label 13 is the bare key text and label 14 a fixed string, the reverse of what keys 6, 9
		// and 10 put in those labels.
		previewText1.setText(keyButton4.getText());
		previewText2.setText(keyButton4.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton4.getText());
		previewText4.setText(keyButton4.getText() + altKeyE);
		previewText5.setText(keyButton4.getText() + altKeyF);
		previewText6.setText(keyButton4.getText() + altKeyG);
		previewText7.setText(keyButton4.getText() + altKeyH);
		previewText8.setText(keyButton4.getText() + altKeyI);
		previewText9.setText(keyButton4.getText() + altKeyJ);
		previewText10.setText(keyButton4.getText() + altKeyK);
		previewText11.setText(keyButton4.getText() + altKeyB);
		previewText12.setText(keyButton4.getText() + altKeyC);
		previewText13.setText(keyButton4.getText());
		previewText14.setText("3\\");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button5 ******/
	case R.id.btn5: {
		// Label 13 and label 14 are fixed strings, as for btn2 and btn3.
		previewText1.setText(keyButton5.getText());
		previewText2.setText(keyButton5.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton5.getText());
		previewText4.setText(keyButton5.getText() + altKeyE);
		previewText5.setText(keyButton5.getText() + altKeyF);
		previewText6.setText(keyButton5.getText() + altKeyG);
		previewText7.setText(keyButton5.getText() + altKeyH);
		previewText8.setText(keyButton5.getText() + altKeyI);
		previewText9.setText(keyButton5.getText() + altKeyJ);
		previewText10.setText(keyButton5.getText() + altKeyK);
		previewText11.setText(keyButton5.getText() + altKeyB);
		previewText12.setText(keyButton5.getText() + altKeyC);
		previewText13.setText("R\\");
		previewText14.setText("r");
		previewText15.setText("k");
		previewText16.setText("+");
		// This setText is followed by another; the text watcher sees both, and the field ends as
		// the snapshot text plus the key text, as in the other key cases.
		inputEditText.setText(keyButton5.getText().toString());
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button6 ******/
	case R.id.btn6: {
		// Label 13 is the key text plus a backslash and label 14 the bare key text.
		previewText1.setText(keyButton6.getText());
		previewText2.setText(keyButton6.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton6.getText());
		previewText4.setText(keyButton6.getText() + altKeyE);
		previewText5.setText(keyButton6.getText() + altKeyF);
		previewText6.setText(keyButton6.getText() + altKeyG);
		previewText7.setText(keyButton6.getText() + altKeyH);
		previewText8.setText(keyButton6.getText() + altKeyI);
		previewText9.setText(keyButton6.getText() + altKeyJ);
		previewText10.setText(keyButton6.getText() + altKeyK);
		previewText11.setText(keyButton6.getText() + altKeyB);
		previewText12.setText(keyButton6.getText() + altKeyC);
		previewText13.setText(keyButton6.getText() + "\\");
		previewText14.setText(keyButton6.getText());
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button7 ******/
	case R.id.btn7: {
		// Label 14 is a fixed one-char string; label 13 follows btn1.
		previewText1.setText(keyButton7.getText());
		previewText2.setText(keyButton7.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton7.getText());
		previewText4.setText(keyButton7.getText() + altKeyE);
		previewText5.setText(keyButton7.getText() + altKeyF);
		previewText6.setText(keyButton7.getText() + altKeyG);
		previewText7.setText(keyButton7.getText() + altKeyH);
		previewText8.setText(keyButton7.getText() + altKeyI);
		previewText9.setText(keyButton7.getText() + altKeyJ);
		previewText10.setText(keyButton7.getText() + altKeyK);
		previewText11.setText(keyButton7.getText() + altKeyB);
		previewText12.setText(keyButton7.getText() + altKeyC);
		previewText13.setText(keyButton7.getText() + "\\");
		previewText14.setText("_");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button8 ******/
	case R.id.btn8: {
		// Same layout as btn7, with a different fixed string in label 14.
		previewText1.setText(keyButton8.getText());
		previewText2.setText(keyButton8.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton8.getText());
		previewText4.setText(keyButton8.getText() + altKeyE);
		previewText5.setText(keyButton8.getText() + altKeyF);
		previewText6.setText(keyButton8.getText() + altKeyG);
		previewText7.setText(keyButton8.getText() + altKeyH);
		previewText8.setText(keyButton8.getText() + altKeyI);
		previewText9.setText(keyButton8.getText() + altKeyJ);
		previewText10.setText(keyButton8.getText() + altKeyK);
		previewText11.setText(keyButton8.getText() + altKeyB);
		previewText12.setText(keyButton8.getText() + altKeyC);
		previewText13.setText(keyButton8.getText() + "\\");
		previewText14.setText("h");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button9 ******/
	case R.id.btn9: {
		// Label 13 is a fixed two-char string and label 14 the bare key text.
		previewText1.setText(keyButton9.getText());
		previewText2.setText(keyButton9.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton9.getText());
		previewText4.setText(keyButton9.getText() + altKeyE);
		previewText5.setText(keyButton9.getText() + altKeyF);
		previewText6.setText(keyButton9.getText() + altKeyG);
		previewText7.setText(keyButton9.getText() + altKeyH);
		previewText8.setText(keyButton9.getText() + altKeyI);
		previewText9.setText(keyButton9.getText() + altKeyJ);
		previewText10.setText(keyButton9.getText() + altKeyK);
		previewText11.setText(keyButton9.getText() + altKeyB);
		previewText12.setText(keyButton9.getText() + altKeyC);
		previewText13.setText("8\\");
		previewText14.setText(keyButton9.getText());
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button10 ******/
	case R.id.btn10: {
		// Same layout as btn9, with its own fixed string in label 13.
		previewText1.setText(keyButton10.getText());
		previewText2.setText(keyButton10.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton10.getText());
		previewText4.setText(keyButton10.getText() + altKeyE);
		previewText5.setText(keyButton10.getText() + altKeyF);
		previewText6.setText(keyButton10.getText() + altKeyG);
		previewText7.setText(keyButton10.getText() + altKeyH);
		previewText8.setText(keyButton10.getText() + altKeyI);
		previewText9.setText(keyButton10.getText() + altKeyJ);
		previewText10.setText(keyButton10.getText() + altKeyK);
		previewText11.setText(keyButton10.getText() + altKeyB);
		previewText12.setText(keyButton10.getText() + altKeyC);
		previewText13.setText("9\\");
		previewText14.setText(keyButton10.getText());
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button11 ******/
	case R.id.btn11: {
		// Labels 13 and 14 are both fixed two-char strings.
		previewText1.setText(keyButton11.getText());

		previewText2.setText(keyButton11.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton11.getText());
		previewText4.setText(keyButton11.getText() + altKeyE);
		previewText5.setText(keyButton11.getText() + altKeyF);
		previewText6.setText(keyButton11.getText() + altKeyG);
		previewText7.setText(keyButton11.getText() + altKeyH);
		previewText8.setText(keyButton11.getText() + altKeyI);
		previewText9.setText(keyButton11.getText() + altKeyJ);
		previewText10.setText(keyButton11.getText() + altKeyK);
		previewText11.setText(keyButton11.getText() + altKeyB);
		previewText12.setText(keyButton11.getText() + altKeyC);
		previewText13.setText("0\\");
		previewText14.setText("0'");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button12 ******/
	case R.id.btn12: {
		// Label 13 is the key text plus a backslash and label 14 the bare key text, as for btn6.
		previewText1.setText(keyButton12.getText());
		previewText2.setText(keyButton12.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton12.getText());
		previewText4.setText(keyButton12.getText() + altKeyE);
		previewText5.setText(keyButton12.getText() + altKeyF);
		previewText6.setText(keyButton12.getText() + altKeyG);
		previewText7.setText(keyButton12.getText() + altKeyH);
		previewText8.setText(keyButton12.getText() + altKeyI);
		previewText9.setText(keyButton12.getText() + altKeyJ);
		previewText10.setText(keyButton12.getText() + altKeyK);
		previewText11.setText(keyButton12.getText() + altKeyB);
		previewText12.setText(keyButton12.getText() + altKeyC);
		previewText13.setText(keyButton12.getText() + "\\");
		previewText14.setText(keyButton12.getText());
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button13 ******/
	case R.id.btn13: {
		// Label 14 is a fixed one-char string, as for btn7 and btn8.
		previewText1.setText(keyButton13.getText());
		previewText2.setText(keyButton13.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton13.getText());
		previewText4.setText(keyButton13.getText() + altKeyE);
		previewText5.setText(keyButton13.getText() + altKeyF);
		previewText6.setText(keyButton13.getText() + altKeyG);
		previewText7.setText(keyButton13.getText() + altKeyH);
		previewText8.setText(keyButton13.getText() + altKeyI);
		previewText9.setText(keyButton13.getText() + altKeyJ);
		previewText10.setText(keyButton13.getText() + altKeyK);
		previewText11.setText(keyButton13.getText() + altKeyB);
		previewText12.setText(keyButton13.getText() + altKeyC);
		previewText13.setText(keyButton13.getText() + "\\");
		previewText14.setText("c");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button14 ******/
	case R.id.btn14: {
		// Here label 14 gets the key text plus a backslash and label 13 a fixed string, the
		// reverse of btn1; keys 15, 16, 17, 20 to 25, 27 to 30 and 32 use the same arrangement.
		previewText1.setText(keyButton14.getText());
		previewText2.setText(keyButton14.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton14.getText());
		previewText4.setText(keyButton14.getText() + altKeyE);
		previewText5.setText(keyButton14.getText() + altKeyF);
		previewText6.setText(keyButton14.getText() + altKeyG);
		previewText7.setText(keyButton14.getText() + altKeyH);
		previewText8.setText(keyButton14.getText() + altKeyI);
		previewText9.setText(keyButton14.getText() + altKeyJ);
		previewText10.setText(keyButton14.getText() + altKeyK);
		previewText11.setText(keyButton14.getText() + altKeyB);
		previewText12.setText(keyButton14.getText() + altKeyC);
		previewText14.setText(keyButton14.getText() + "\\");
		previewText13.setText("t");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button15 ******/
	case R.id.btn15: {
		// Same arrangement as btn14 with its own fixed string in label 13.
		previewText1.setText(keyButton15.getText());
		previewText2.setText(keyButton15.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton15.getText());
		previewText4.setText(keyButton15.getText() + altKeyE);
		previewText5.setText(keyButton15.getText() + altKeyF);
		previewText6.setText(keyButton15.getText() + altKeyG);
		previewText7.setText(keyButton15.getText() + altKeyH);
		previewText8.setText(keyButton15.getText() + altKeyI);
		previewText9.setText(keyButton15.getText() + altKeyJ);
		previewText10.setText(keyButton15.getText() + altKeyK);
		previewText11.setText(keyButton15.getText() + altKeyB);
		previewText12.setText(keyButton15.getText() + altKeyC);
		previewText14.setText(keyButton15.getText() + "\\");
		previewText13.setText("y");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button16 ******/
	case R.id.btn16: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton16.getText());
		previewText2.setText(keyButton16.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton16.getText());
		previewText4.setText(keyButton16.getText() + altKeyE);
		previewText5.setText(keyButton16.getText() + altKeyF);
		previewText6.setText(keyButton16.getText() + altKeyG);
		previewText7.setText(keyButton16.getText() + altKeyH);
		previewText8.setText(keyButton16.getText() + altKeyI);
		previewText9.setText(keyButton16.getText() + altKeyJ);
		previewText10.setText(keyButton16.getText() + altKeyK);
		previewText11.setText(keyButton16.getText() + altKeyB);
		previewText12.setText(keyButton16.getText() + altKeyC);
		previewText14.setText(keyButton16.getText() + "\\");
		previewText13.setText("2");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button17 ******/
	case R.id.btn17: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton17.getText());
		previewText2.setText(keyButton17.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton17.getText());
		previewText4.setText(keyButton17.getText() + altKeyE);
		previewText5.setText(keyButton17.getText() + altKeyF);
		previewText6.setText(keyButton17.getText() + altKeyG);
		previewText7.setText(keyButton17.getText() + altKeyH);
		previewText8.setText(keyButton17.getText() + altKeyI);
		previewText9.setText(keyButton17.getText() + altKeyJ);
		previewText10.setText(keyButton17.getText() + altKeyK);
		previewText11.setText(keyButton17.getText() + altKeyB);
		previewText12.setText(keyButton17.getText() + altKeyC);
		previewText14.setText(keyButton17.getText() + "\\");
		previewText13.setText("n");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button18 ******/
	case R.id.btn18: {
		// Label 15 gets the key text plus a backslash instead of the usual fixed string, and
		// labels 13 and 14 are fixed strings; btn19 does the same.
		previewText1.setText(keyButton18.getText());
		previewText2.setText(keyButton18.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton18.getText());
		previewText4.setText(keyButton18.getText() + altKeyE);
		previewText5.setText(keyButton18.getText() + altKeyF);
		previewText6.setText(keyButton18.getText() + altKeyG);
		previewText7.setText(keyButton18.getText() + altKeyH);
		previewText8.setText(keyButton18.getText() + altKeyI);
		previewText9.setText(keyButton18.getText() + altKeyJ);
		previewText10.setText(keyButton18.getText() + altKeyK);
		previewText11.setText(keyButton18.getText() + altKeyB);
		previewText12.setText(keyButton18.getText() + altKeyC);
		previewText15.setText(keyButton18.getText() + "\\");
		previewText13.setText("g");
		previewText14.setText("G'");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button19 ******/
	case R.id.btn19: {
		// Same arrangement as btn18, with its own fixed strings in labels 13 and 14.
		previewText1.setText(keyButton19.getText());
		previewText2.setText(keyButton19.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton19.getText());
		previewText4.setText(keyButton19.getText() + altKeyE);
		previewText5.setText(keyButton19.getText() + altKeyF);
		previewText6.setText(keyButton19.getText() + altKeyG);
		previewText7.setText(keyButton19.getText() + altKeyH);
		previewText8.setText(keyButton19.getText() + altKeyI);
		previewText9.setText(keyButton19.getText() + altKeyJ);
		previewText10.setText(keyButton19.getText() + altKeyK);
		previewText11.setText(keyButton19.getText() + altKeyB);
		previewText12.setText(keyButton19.getText() + altKeyC);
		previewText15.setText(keyButton19.getText() + "\\");
		previewText13.setText("%");
		previewText14.setText("5'");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button20 ******/
	case R.id.btn20: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton20.getText());
		previewText2.setText(keyButton20.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton20.getText());
		previewText4.setText(keyButton20.getText() + altKeyE);
		previewText5.setText(keyButton20.getText() + altKeyF);
		previewText6.setText(keyButton20.getText() + altKeyG);
		previewText7.setText(keyButton20.getText() + altKeyH);
		previewText8.setText(keyButton20.getText() + altKeyI);
		previewText9.setText(keyButton20.getText() + altKeyJ);
		previewText10.setText(keyButton20.getText() + altKeyK);
		previewText11.setText(keyButton20.getText() + altKeyB);
		previewText12.setText(keyButton20.getText() + altKeyC);
		previewText14.setText(keyButton20.getText() + "\\");
		previewText13.setText("v");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button21 ******/
	case R.id.btn21: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton21.getText());
		previewText2.setText(keyButton21.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton21.getText());
		previewText4.setText(keyButton21.getText() + altKeyE);
		previewText5.setText(keyButton21.getText() + altKeyF);
		previewText6.setText(keyButton21.getText() + altKeyG);
		previewText7.setText(keyButton21.getText() + altKeyH);
		previewText8.setText(keyButton21.getText() + altKeyI);
		previewText9.setText(keyButton21.getText() + altKeyJ);
		previewText10.setText(keyButton21.getText() + altKeyK);
		previewText11.setText(keyButton21.getText() + altKeyB);
		previewText12.setText(keyButton21.getText() + altKeyC);
		previewText14.setText(keyButton21.getText() + "\\");
		previewText13.setText("a");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button22 ******/
	case R.id.btn22: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton22.getText());
		previewText2.setText(keyButton22.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton22.getText());
		previewText4.setText(keyButton22.getText() + altKeyE);
		previewText5.setText(keyButton22.getText() + altKeyF);
		previewText6.setText(keyButton22.getText() + altKeyG);
		previewText7.setText(keyButton22.getText() + altKeyH);
		previewText8.setText(keyButton22.getText() + altKeyI);
		previewText9.setText(keyButton22.getText() + altKeyJ);
		previewText10.setText(keyButton22.getText() + altKeyK);
		previewText11.setText(keyButton22.getText() + altKeyB);
		previewText12.setText(keyButton22.getText() + altKeyC);
		previewText14.setText(keyButton22.getText() + "\\");
		previewText13.setText("e");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button23 ******/
	case R.id.btn23: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton23.getText());
		previewText2.setText(keyButton23.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton23.getText());
		previewText4.setText(keyButton23.getText() + altKeyE);
		previewText5.setText(keyButton23.getText() + altKeyF);
		previewText6.setText(keyButton23.getText() + altKeyG);
		previewText7.setText(keyButton23.getText() + altKeyH);
		previewText8.setText(keyButton23.getText() + altKeyI);
		previewText9.setText(keyButton23.getText() + altKeyJ);
		previewText10.setText(keyButton23.getText() + altKeyK);
		previewText11.setText(keyButton23.getText() + altKeyB);
		previewText12.setText(keyButton23.getText() + altKeyC);
		previewText14.setText(keyButton23.getText() + "\\");
		previewText13.setText("d");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button24 ******/
	case R.id.btn24: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton24.getText());
		previewText2.setText(keyButton24.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton24.getText());
		previewText4.setText(keyButton24.getText() + altKeyE);
		previewText5.setText(keyButton24.getText() + altKeyF);
		previewText6.setText(keyButton24.getText() + altKeyG);
		previewText7.setText(keyButton24.getText() + altKeyH);
		previewText8.setText(keyButton24.getText() + altKeyI);
		previewText9.setText(keyButton24.getText() + altKeyJ);
		previewText10.setText(keyButton24.getText() + altKeyK);
		previewText11.setText(keyButton24.getText() + altKeyB);
		previewText12.setText(keyButton24.getText() + altKeyC);
		previewText14.setText(keyButton24.getText() + "\\");
		previewText13.setText("i");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button25 ******/
	case R.id.btn25: {
		// Same arrangement as btn14, except that label 15 holds a different fixed string from the
		// one most keys use.
		previewText1.setText(keyButton25.getText());
		previewText2.setText(keyButton25.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton25.getText());
		previewText4.setText(keyButton25.getText() + altKeyE);
		previewText5.setText(keyButton25.getText() + altKeyF);
		previewText6.setText(keyButton25.getText() + altKeyG);
		previewText7.setText(keyButton25.getText() + altKeyH);
		previewText8.setText(keyButton25.getText() + altKeyI);
		previewText9.setText(keyButton25.getText() + altKeyJ);
		previewText10.setText(keyButton25.getText() + altKeyK);
		previewText11.setText(keyButton25.getText() + altKeyB);
		previewText12.setText(keyButton25.getText() + altKeyC);
		previewText14.setText(keyButton25.getText() + "\\");
		previewText13.setText("z");
		previewText15.setText("~");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button26 ******/
	case R.id.btn26: {
		// Label 13 is the key text plus a backslash and label 14 a fixed string, as for btn1.
		previewText1.setText(keyButton26.getText());
		previewText2.setText(keyButton26.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton26.getText());
		previewText4.setText(keyButton26.getText() + altKeyE);
		previewText5.setText(keyButton26.getText() + altKeyF);
		previewText6.setText(keyButton26.getText() + altKeyG);
		previewText7.setText(keyButton26.getText() + altKeyH);
		previewText8.setText(keyButton26.getText() + altKeyI);
		previewText9.setText(keyButton26.getText() + altKeyJ);
		previewText10.setText(keyButton26.getText() + altKeyK);
		previewText11.setText(keyButton26.getText() + altKeyB);
		previewText12.setText(keyButton26.getText() + altKeyC);
		previewText13.setText(keyButton26.getText() + "\\");
		previewText14.setText("(");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button27 ******/
	case R.id.btn27: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton27.getText());
		previewText2.setText(keyButton27.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton27.getText());
		previewText4.setText(keyButton27.getText() + altKeyE);
		previewText5.setText(keyButton27.getText() + altKeyF);
		previewText6.setText(keyButton27.getText() + altKeyG);
		previewText7.setText(keyButton27.getText() + altKeyH);
		previewText8.setText(keyButton27.getText() + altKeyI);
		previewText9.setText(keyButton27.getText() + altKeyJ);
		previewText10.setText(keyButton27.getText() + altKeyK);
		previewText11.setText(keyButton27.getText() + altKeyB);
		previewText12.setText(keyButton27.getText() + altKeyC);
		previewText14.setText(keyButton27.getText() + "\\");
		previewText13.setText("j");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button28 ******/
	case R.id.btn28: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton28.getText());
		previewText2.setText(keyButton28.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton28.getText());
		previewText4.setText(keyButton28.getText() + altKeyE);
		previewText5.setText(keyButton28.getText() + altKeyF);
		previewText6.setText(keyButton28.getText() + altKeyG);
		previewText7.setText(keyButton28.getText() + altKeyH);
		previewText8.setText(keyButton28.getText() + altKeyI);
		previewText9.setText(keyButton28.getText() + altKeyJ);
		previewText10.setText(keyButton28.getText() + altKeyK);
		previewText11.setText(keyButton28.getText() + altKeyB);
		previewText12.setText(keyButton28.getText() + altKeyC);
		previewText14.setText(keyButton28.getText() + "\\");
		previewText13.setText("x");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button29 ******/
	case R.id.btn29: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton29.getText());
		previewText2.setText(keyButton29.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton29.getText());
		previewText4.setText(keyButton29.getText() + altKeyE);
		previewText5.setText(keyButton29.getText() + altKeyF);
		previewText6.setText(keyButton29.getText() + altKeyG);
		previewText7.setText(keyButton29.getText() + altKeyH);
		previewText8.setText(keyButton29.getText() + altKeyI);
		previewText9.setText(keyButton29.getText() + altKeyJ);
		previewText10.setText(keyButton29.getText() + altKeyK);
		previewText11.setText(keyButton29.getText() + altKeyB);
		previewText12.setText(keyButton29.getText() + altKeyC);
		previewText14.setText(keyButton29.getText() + "\\");
		previewText13.setText("q");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button30 ******/
	case R.id.btn30: {
		// Same arrangement as btn14.
		previewText1.setText(keyButton30.getText());
		previewText2.setText(keyButton30.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton30.getText());
		previewText4.setText(keyButton30.getText() + altKeyE);
		previewText5.setText(keyButton30.getText() + altKeyF);
		previewText6.setText(keyButton30.getText() + altKeyG);
		previewText7.setText(keyButton30.getText() + altKeyH);
		previewText8.setText(keyButton30.getText() + altKeyI);
		previewText9.setText(keyButton30.getText() + altKeyJ);
		previewText10.setText(keyButton30.getText() + altKeyK);
		previewText11.setText(keyButton30.getText() + altKeyB);
		previewText12.setText(keyButton30.getText() + altKeyC);
		previewText14.setText(keyButton30.getText() + "\\");
		previewText13.setText(":");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	/******* button31 ******/
	case R.id.btn31: {
		// Label 13 is the key text plus a backslash and label 14 the bare key text; btn33, btn35
		// and btn37 follow the same layout.
		previewText1.setText(keyButton31.getText());
		previewText2.setText(keyButton31.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton31.getText());
		previewText4.setText(keyButton31.getText() + altKeyE);
		previewText5.setText(keyButton31.getText() + altKeyF);
		previewText6.setText(keyButton31.getText() + altKeyG);
		previewText7.setText(keyButton31.getText() + altKeyH);
		previewText8.setText(keyButton31.getText() + altKeyI);
		previewText9.setText(keyButton31.getText() + altKeyJ);
		previewText10.setText(keyButton31.getText() + altKeyK);
		previewText11.setText(keyButton31.getText() + altKeyB);
		previewText12.setText(keyButton31.getText() + altKeyC);
		previewText13.setText(keyButton31.getText() + "\\");
		previewText14.setText(keyButton31.getText());
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button33 ******/
	case R.id.btn33: {
		// Same layout as btn31.
		previewText1.setText(keyButton33.getText());
		previewText2.setText(keyButton33.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton33.getText());
		previewText4.setText(keyButton33.getText() + altKeyE);
		previewText5.setText(keyButton33.getText() + altKeyF);
		previewText6.setText(keyButton33.getText() + altKeyG);
		previewText7.setText(keyButton33.getText() + altKeyH);
		previewText8.setText(keyButton33.getText() + altKeyI);
		previewText9.setText(keyButton33.getText() + altKeyJ);
		previewText10.setText(keyButton33.getText() + altKeyK);
		previewText11.setText(keyButton33.getText() + altKeyB);
		previewText12.setText(keyButton33.getText() + altKeyC);
		previewText13.setText(keyButton33.getText() + "\\");
		previewText14.setText(keyButton33.getText());
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button35 ******/
	case R.id.btn35: {
		// Same layout as btn31.
		previewText1.setText(keyButton35.getText());
		previewText2.setText(keyButton35.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton35.getText());
		previewText4.setText(keyButton35.getText() + altKeyE);
		previewText5.setText(keyButton35.getText() + altKeyF);
		previewText6.setText(keyButton35.getText() + altKeyG);
		previewText7.setText(keyButton35.getText() + altKeyH);
		previewText8.setText(keyButton35.getText() + altKeyI);
		previewText9.setText(keyButton35.getText() + altKeyJ);
		previewText10.setText(keyButton35.getText() + altKeyK);
		previewText11.setText(keyButton35.getText() + altKeyB);
		previewText12.setText(keyButton35.getText() + altKeyC);
		previewText13.setText(keyButton35.getText() + "\\");
		previewText14.setText(keyButton35.getText());
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	// Backspace removes one char from the end and moves the cursor to the new end. For example abc
	// becomes ab. It reads the field again instead of using the snapshot.
	case R.id.btn34: {

		String newString = inputEditText.getText().toString();
		int length = newString.length();
		if (length >= 1) {
			newString = newString.substring(0, length - 1);
			inputEditText.setText(newString);
			inputEditText.setSelection(inputEditText.getText().length());
		}
		// Covers an already empty field: length 0 skips the trim, newString is empty, and the
		// field is set to the empty string.
		if (newString.length() < 1)
			inputEditText.setText("");
		// Clearing the flag makes the next preview tap append; after a key press and backspace,
		// the pending key text is already gone, so a replace would otherwise cut one char too
		// many.
		keyPressed = 0;
		break;
	}
	/******* button36 ******/
	case R.id.btn36: {
		// Writes the same labels as updatePreviewLabels, then appends the bare key text and marks
		// it pending like the other keys.
		previewText1.setText(keyButton36.getText());
		previewText2.setText(keyButton36.getText() + altKeyA);
		previewText3.setText(".");
		previewText4.setText(">");
		previewText5.setText("p");
		previewText6.setText("pM");
		previewText7.setText(keyButton36.getText() + altKeyH);
		previewText8.setText(keyButton36.getText() + altKeyI);
		previewText9.setText(keyButton36.getText() + altKeyJ);
		previewText10.setText(keyButton36.getText() + altKeyK);
		previewText11.setText(keyButton36.getText() + "\\");
		previewText12.setText(keyButton36.getText() + altKeyC);
		previewText13.setText(keyButton36.getText() + altKeyB);
		previewText14.setText("'");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}

	/******* button37 ******/
	case R.id.btn37: {
		// Same layout as btn31.
		previewText1.setText(keyButton37.getText());
		previewText2.setText(keyButton37.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton37.getText());
		previewText4.setText(keyButton37.getText() + altKeyE);
		previewText5.setText(keyButton37.getText() + altKeyF);
		previewText6.setText(keyButton37.getText() + altKeyG);
		previewText7.setText(keyButton37.getText() + altKeyH);
		previewText8.setText(keyButton37.getText() + altKeyI);
		previewText9.setText(keyButton37.getText() + altKeyJ);
		previewText10.setText(keyButton37.getText() + altKeyK);
		previewText11.setText(keyButton37.getText() + altKeyB);
		previewText12.setText(keyButton37.getText() + altKeyC);
		previewText13.setText(keyButton37.getText() + "\\");
		previewText14.setText(keyButton37.getText());
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	case R.id.btn38: {
		// The first setSelection acts on the old text; setText then replaces the content, and the
		// second call moves the cursor to the end of the new text.
		inputEditText.setSelection(inputEditText.getText().length());
		inputEditText.setText(text + " ");
		inputEditText.setSelection(inputEditText.getText().length());
		// The space is not pending key text, so the next preview tap appends after it instead of
		// replacing it.
		keyPressed = 0;
		break;
	}

	/******* button32 ******/
	case R.id.btn32: {
		// Same arrangement as btn14; it sits after the space case in the switch, which has no
		// effect on dispatch.
		previewText1.setText(keyButton32.getText());
		previewText2.setText(keyButton32.getText() + altKeyA);
		previewText3.setText(altKeyD + keyButton32.getText());
		previewText4.setText(keyButton32.getText() + altKeyE);
		previewText5.setText(keyButton32.getText() + altKeyF);
		previewText6.setText(keyButton32.getText() + altKeyG);
		previewText7.setText(keyButton32.getText() + altKeyH);
		previewText8.setText(keyButton32.getText() + altKeyI);
		previewText9.setText(keyButton32.getText() + altKeyJ);
		previewText10.setText(keyButton32.getText() + altKeyK);
		previewText11.setText(keyButton32.getText() + altKeyB);
		previewText12.setText(keyButton32.getText() + altKeyC);
		previewText14.setText(keyButton32.getText() + "\\");
		previewText13.setText("?");
		previewText15.setText("k");
		previewText16.setText("+");
		inputEditText.setText(text + previewText1.getText().toString());
		keyPressed = 1;
		break;
	}
	// Slides the panel away and marks it hidden without checking keyboardVisible first and without
	// hiding the system keyboard, unlike the edittext and OK cases.
	case R.id.btn39: {

		animateHolderBack(keyboardLayout);
		keyboardVisible = 0;
		break;
	}
	}
}

}
