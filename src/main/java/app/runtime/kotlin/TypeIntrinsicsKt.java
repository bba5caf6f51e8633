/*
 * Runtime type checks for function values. checkFunctionArity accepts null or a function with the
 * required arity, and otherwise hands off to throwClassCast. throwClassCast builds and throws a
 * ClassCastException that names the actual class and the target type.
 */
package app.runtime.kotlin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import com.google.android.gms.internal.measurement.MessageJoiner;

public abstract class TypeIntrinsicsKt {
	public static void checkFunctionArity(int arity, Object obj) {
		// Null passes. Otherwise obj must be a kotlin.Function whose arity matches. An unknown
		// arity counts as -1 and fails for any arity from 0 up.
		if (obj != null && (!(obj instanceof kotlin.Function) || (obj instanceof Arity ? ((Arity) obj).arity()
				: obj instanceof Function0 ? 0 : obj instanceof Function1 ? 1 : obj instanceof Function2 ? 2 : obj instanceof Function3 ? 3
				: obj instanceof Function4 ? 4 : -1) != arity)) {
			// For example, a Function1 checked against arity 2 fails with "… cannot be cast to
			// kotlin.jvm.functions.Function2".
			throwClassCast(obj, "kotlin.jvm.functions.Function" + arity);
			// throwClassCast always throws, so this is never reached; it only marks the branch as
			// ending in a throw.
			throw null;
		}
	}

	/**
	 * A null obj is reported as "null" rather than by class name, and the method never returns
	 * normally.
	 */
	public static void throwClassCast(Object obj, String targetType) {
		String className;
		if (obj == null) {
			className = "null";
		} else {
			className = obj.getClass().getName();
		}
		ClassCastException classCastException = new ClassCastException(MessageJoiner.h(className, " cannot be cast to ", targetType));
		Intrinsics.sanitizeStackTrace(classCastException, TypeIntrinsicsKt.class.getName());
		throw classCastException;
	}
}
