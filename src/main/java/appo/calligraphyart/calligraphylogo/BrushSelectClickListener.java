/*
 * Opens the brush picker for a result under request code 3. It passes the activity's current
 * brushIndex as "brushId" and a fixed "brushType" of 0, and the pick comes back through the
 * activity's result callback.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Intent;
import android.view.View;

final class BrushSelectClickListener implements View.OnClickListener {
    BrushSelectClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent brushIntent = new Intent(this.activity, StarCalliBrushSelectActivity.class);
        brushIntent.putExtra("brushId", this.activity.brushIndex);
        brushIntent.putExtra("brushType", 0);
        this.activity.startActivityForResult(brushIntent, 3);
    }
final StarCalliTextActivity activity;
}
