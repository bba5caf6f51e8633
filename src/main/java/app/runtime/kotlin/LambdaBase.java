/*
 * Serializable base for lambdas that records the arity given at construction and reports it
 * through Arity.
 */
package app.runtime.kotlin;

import java.io.Serializable;

public abstract class LambdaBase implements Arity, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public final int arity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        ReflectionHolder.INSTANCE.getClass();
        // Renders the first generic interface and drops the 21-character "kotlin.jvm.functions."
        // prefix. For example "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>"
        // becomes "Function1<java.lang.String, kotlin.Unit>". A class with no generic interfaces
        // throws ArrayIndexOutOfBoundsException.
        String rendered = getClass().getGenericInterfaces()[0].toString();
        if (rendered.startsWith("kotlin.jvm.functions.")) {
            rendered = rendered.substring(21);
        }
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
        return rendered;
    }
}
