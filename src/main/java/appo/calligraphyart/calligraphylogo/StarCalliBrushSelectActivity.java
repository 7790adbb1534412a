/*
 * Opens a full-screen brush picker that stays awake. It loads a banner ad and wires the back
 * button. It then adds a BrushSelectFragment built from the launching intent's brushId and
 * brushType extras into the container view.
 */
package appo.calligraphyart.calligraphylogo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StarCalliBrushSelectActivity extends FragmentActivity  {
	
	ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.starcalliactivity_brush_select);
		
		// Any failure while loading the ad, including a missing adView, is swallowed so the picker
		// still opens.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView1 = (AdView) this.findViewById(R.id.adView);
			adView1.loadAd(adRequest);
		} catch (Exception e) {
		}
		
		backButton=(ImageButton)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BrushSelectBackClickListener(this));
		
		// Both extras fall back to 0 when the launching intent does not carry them.
		BrushSelectFragment brushFragment = 
				BrushSelectFragment.newInstance(getIntent().getIntExtra("brushId", 0), getIntent().getIntExtra("brushType",0));
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, brushFragment); //set fragment in container view
        transaction.commit();
       
	}

	

	
}
