/*
 * Lets a tag be dragged up and down the frame by changing its top margin on each move event.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class DragTouchListener implements View.OnTouchListener {
    final StarCalliVignateActivity activity;

    DragTouchListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    public boolean onTouch(View v, MotionEvent event) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves the tag vertically only.
                int top = layoutParams.topMargin + ((int) event.getY());
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = top;
                v.setLayoutParams(layoutParams);
                break;
        }
        // Consuming every event, including the down event, keeps move events coming to this
        // listener.
        return true;
    }
}
