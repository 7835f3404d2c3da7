/*
 * Parcelable holder of card settings. writeToParcel writes cardType and then nine strings, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order. All
 * fields are public and mutable.
 */
package com.stone.wechatcleaner.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The share page's card settings from the share-config service. It travels to the card fragment
 * in its arguments.
 */
public class ShareCardConfig implements Parcelable {
    public int cardType;
    public String title;
    public String subtitle;
    public String sharecardGpUrl;
    public String sharecardNoGpUrl;
    public String linkcardImageUrl;
    public String linkcardNoGpUrl;
    public String linkcardGpUrl;
    public String linkcardAppName;
    public String linkcardAppPkg;

    /**
     * Leaves every string null and cardType 0, so the public fields can be filled in directly.
     */
    public ShareCardConfig() {
    }

    /**
     * Reads must follow writeToParcel exactly. A field added or moved in only one of them shifts
     * every later string into the wrong field.
     */
    private ShareCardConfig(Parcel in) {
        cardType = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        sharecardGpUrl = in.readString();
        sharecardNoGpUrl = in.readString();
        linkcardImageUrl = in.readString();
        linkcardNoGpUrl = in.readString();
        linkcardGpUrl = in.readString();
        linkcardAppName = in.readString();
        linkcardAppPkg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any of the strings may be null, and writeString and readString carry null through
        // unchanged.
        out.writeInt(cardType);
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(sharecardGpUrl);
        out.writeString(sharecardNoGpUrl);
        out.writeString(linkcardImageUrl);
        out.writeString(linkcardNoGpUrl);
        out.writeString(linkcardGpUrl);
        out.writeString(linkcardAppName);
        out.writeString(linkcardAppPkg);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the object. newArray only allocates an
     * array filled with nulls.
     */
    public static final Creator<ShareCardConfig> CREATOR = new Creator<ShareCardConfig>() {
        @Override
        public ShareCardConfig createFromParcel(Parcel in) {
            return new ShareCardConfig(in);
        }

        @Override
        public ShareCardConfig[] newArray(int size) {
            return new ShareCardConfig[size];
        }
    };
}
