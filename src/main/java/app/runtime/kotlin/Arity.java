package app.runtime.kotlin;

/**
 * A function object that knows how many parameters it takes; TypeIntrinsicsKt checks it before a
 * cast to a FunctionN type.
 */
public interface Arity {
    int arity();
}
