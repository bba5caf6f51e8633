// Stand-in for another library copy of the safe-parcelable base.
package q5;

public abstract class AbstractSafeParcelable extends parcelable.BaseParcelable {
}
