// Stand-in for another library copy of the safe-parcelable base.
package com.google.android.gms.common.internal.safeparcel;

public abstract class AbstractSafeParcelable extends parcelable.BaseParcelable {
}
