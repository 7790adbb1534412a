/*
 * Turns the text typed in the activity's edit field into a draggable tag laid over the image
 * frame, then closes the input UI. Each tag is an inflated layout holding a text view and a delete
 * button, both tagged with the activity's running counter. Dragging is handled by
 * DragTouchListener and deletion by DeleteTagClickListener. The listener writes straight into the
 * activity's shared fields: rootView, extraButton, views, buttons, tagAdd and counter.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

class AddTextClickListener implements View.OnClickListener {
    final StarCalliVignateActivity activity;
    private final LayoutInflater inflater;

    AddTextClickListener(StarCalliVignateActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    @SuppressLint({"InlinedApi", "NewApi"})
    public void onClick(View v) {
        String addedText = this.activity.edt_text.getText().toString();
        // The lists are replaced on every click, before the empty check, so afterwards they hold
        // at most the tag made by this click.
        this.activity.views = new ArrayList<>();
        this.activity.buttons = new ArrayList<>();
        if (!addedText.equals("")) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            this.activity.rootView = this.inflater.inflate(R.layout.starcalliadd_tag_text, null);
            TextView textView = (TextView) this.activity.rootView.findViewById(R.id.add_text);
            this.activity.extraButton = (ImageButton) this.activity.rootView.findViewById(R.id.btn_del);
            textView.setText(addedText);
            // Both views carry the current counter value, which is incremented afterwards, so tags
            // get 0, 1, 2 and so on in the order they are added.
            textView.setTag(Integer.valueOf(this.activity.counter));
            this.activity.extraButton.setTag(Integer.valueOf(this.activity.counter));
            this.activity.rootView.setOnTouchListener(new DragTouchListener(this.activity));
            this.activity.extraButton.setOnClickListener(new DeleteTagClickListener(this.activity));
            this.activity.views.add(this.activity.rootView);
            this.activity.buttons.add(this.activity.extraButton);
            this.activity.frm_img.addView(this.activity.rootView, params);
            this.activity.tagAdd = true;
            this.activity.counter++;
        }
        // Runs whether or not a tag was added, so an empty entry still hides the keyboard and
        // closes the popup.
        this.activity.edt_text.clearFocus();
        this.activity.inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.edt_text.getWindowToken(), 0);
        this.activity.popupWindow.dismiss();
    }
}
