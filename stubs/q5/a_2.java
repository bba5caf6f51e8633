// Stand-in for another library copy of the safe-parcelable base.
package q5;

public abstract class a_2 extends parcelable.BaseParcelable {
}
