package appo.calligraphyart.calligraphylogo;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    ColorItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The image is cleared before the solid colour at the same index of AppConfig.colorCodes is
        // applied.
        this.activity.stickerView.setImageBitmap(null);
        this.activity.stickerView.setBgColor(Color.parseColor(AppConfig.colorCodes[position]));
    }
}
