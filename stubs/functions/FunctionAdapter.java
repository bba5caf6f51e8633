// Stand-in for the arch-core function adapters that CameraX's transforms take, chosen by kind:
// 17 applies the wrapped java.util.function.Function to the input.
package functions;

import java.util.function.Function;

public final class FunctionAdapter {

    public final int kind;
    public final Object function;

    public FunctionAdapter(int kind, Object function) {
        this.kind = kind;
        this.function = function;
    }

    @SuppressWarnings("unchecked")
    public Object apply(Object input) {
        // Kind 17 is the only kind used.
        return ((Function<Object, Object>) function).apply(input);
    }
}
