/*
 * Carries a vignette view's bounds rectangle through a Parcel along with the base view state.
 * writeToParcel always writes four floats after the super state, and the Parcel constructor reads
 * them back in the same order.
 */
package appo.calligraphyart.calligraphylogo;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class VignetteSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<VignetteSavedState> CREATOR = new VignetteSavedStateCreator();
    RectF bounds;

    VignetteSavedState(Parcel parcel) {
        super(parcel);
        // Java evaluates arguments left to right, which matches the left, top, right, bottom write
        // order.
        this.bounds = new RectF(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
    }

    public VignetteSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        if (this.bounds != null) {
            out.writeFloat(this.bounds.left);
            out.writeFloat(this.bounds.top);
            out.writeFloat(this.bounds.right);
            out.writeFloat(this.bounds.bottom);
            return;
        }
        // Zeros keep the layout fixed, so a null rectangle comes back as an empty RectF, never as
        // null.
        out.writeFloat(0.0f);
        out.writeFloat(0.0f);
        out.writeFloat(0.0f);
        out.writeFloat(0.0f);
    }
}
