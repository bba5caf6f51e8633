// Stand-in for the Kotlin runtime's Function0: a function of no parameters, invoked with invoke.
package functions;

public interface Function0<R> extends core.KotlinFunction<R> {
    R invoke();
}
