/*
 * Carries a game id between screens as a Parcelable, and the parcel holds only appId.
 */
package d4;

import android.os.Parcel;
import android.os.Parcelable;

/** The game that a game-center screen is for, passed under the "app" extra. */
public class AppInfo implements Parcelable {
    public final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
    }

    /**
     * The Parcelable mechanism looks this field up by name to rebuild instances.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            // The read order must match writeToParcel. The appId that comes back may be null.
            return new AppInfo(in.readString());
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
