// Stand-in for the ads SDK's copy of the safe-parcelable base.
package safeparcel;

public abstract class SafeParcelBase extends parcelable.BaseParcelable {
}
