/*
 * Holder kept in a grid cell's tag, so ImagePathAdapter can reach the cell's ImageView without
 * another view lookup.
 */
package appo.calligraphyart.calligraphylogo;

import android.widget.ImageView;

class ImageHolder {
    ImageView imageView;
    final ImagePathAdapter adapter;

    ImageHolder(ImagePathAdapter imagePathAdapter) {
        this.adapter = imagePathAdapter;
    }
}
