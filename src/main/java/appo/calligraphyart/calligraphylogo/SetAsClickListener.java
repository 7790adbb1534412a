/*
 * Saves the canvas to the activity's temp image and offers it to the system "Set as" chooser
 * through an ATTACH_DATA image intent. Clearing the selection has its own try, so the save still
 * runs if clearing fails. Failures are swallowed, and the popup is dismissed whatever happens.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class SetAsClickListener
  implements View.OnClickListener
{
  final StarCalliTextActivity activity;
  
  SetAsClickListener(StarCalliTextActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    try
    {
      this.activity.stickerView.clearSelection();
    }
    catch (Exception e) {}
    try
    {
    	    this.activity.saveTempImage();
        Uri imageUri = Uri.fromFile(new File(this.activity.tempUri.getPath()));
        Intent setAsIntent = new Intent("android.intent.action.ATTACH_DATA");
        setAsIntent.setDataAndType(imageUri, "image/*");
        setAsIntent.putExtra("png", "image/*");
        this.activity.startActivity(Intent.createChooser(setAsIntent, "Set as..."));
    }
    catch (Exception e) {}
    this.activity.popupWindow.dismiss();
  }
}
