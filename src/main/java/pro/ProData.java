package pro;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What the PRO screen shows, passed to it as the "key_data" extra: its colours (0 means the
 * screen's default), icon and buy button background (0 keeps the layout's), the feature rows and
 * the product to sell.
 */
public class ProData implements Parcelable {
    public int foregroundColor;
    public int priceColor;
    public int backgroundColor;
    public int textColor;
    public int accentColor;
    public int iconRes;
    public int buttonBackgroundRes;
    public ArrayList<String> features = new ArrayList<>();
    public String productId;

    public ProData() {
    }

    protected ProData(Parcel in) {
        foregroundColor = in.readInt();
        priceColor = in.readInt();
        backgroundColor = in.readInt();
        textColor = in.readInt();
        accentColor = in.readInt();
        iconRes = in.readInt();
        buttonBackgroundRes = in.readInt();
        features = in.createStringArrayList();
        productId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(foregroundColor);
        out.writeInt(priceColor);
        out.writeInt(backgroundColor);
        out.writeInt(textColor);
        out.writeInt(accentColor);
        out.writeInt(iconRes);
        out.writeInt(buttonBackgroundRes);
        out.writeStringList(features);
        out.writeString(productId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProData> CREATOR = new Creator<ProData>() {
        @Override
        public ProData createFromParcel(Parcel in) {
            return new ProData(in);
        }

        @Override
        public ProData[] newArray(int size) {
            return new ProData[size];
        }
    };
}
