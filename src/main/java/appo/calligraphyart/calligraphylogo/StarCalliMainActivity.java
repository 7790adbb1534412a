/*
 * Start screen. The activity itself listens to its three buttons and opens one screen per button
 * id, passing no extras.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: the editor, the saved pictures and the privacy policy.
 */
public class StarCalliMainActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Dispatch by view id; any other id does nothing. This screen never finishes, so it stays
		// under the screen it opens.
		switch (v.getId()) {
			case R.id.btn_start:
				startActivity(new Intent(this, StarCalliTextActivity.class));
				break;
			case R.id.btn_myworks:
				startActivity(new Intent(this, StarCalliSave_Images_ShowActivity.class));
				break;
			case R.id.btn_privacy:
				startActivity(new Intent(this, StarCalliPrivacyPolicyActivity.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starcalliactivity_main);
		// Listeners are set after setContentView, because the button ids only resolve once the
		// layout is inflated.
		findViewById(R.id.btn_start).setOnClickListener(this);
		findViewById(R.id.btn_myworks).setOnClickListener(this);
		findViewById(R.id.btn_privacy).setOnClickListener(this);
	}
}
