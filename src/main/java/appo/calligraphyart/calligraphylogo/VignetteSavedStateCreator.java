/*
 * Parcelable creator for VignetteSavedState. It rebuilds an object through its Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package appo.calligraphyart.calligraphylogo;

import android.os.Parcel;
import android.os.Parcelable;

class VignetteSavedStateCreator implements Parcelable.Creator<VignetteSavedState> {

    public VignetteSavedState createFromParcel(Parcel parcel) {
        return new VignetteSavedState(parcel);
    }

    public VignetteSavedState[] newArray(int size) {
        // Every entry of the new array starts as null.
        return new VignetteSavedState[size];
    }
}
