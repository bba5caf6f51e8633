// Stand-in for the Kotlin runtime's Function1: a function of one parameter, invoked with invoke.
package functions;

public interface Function1<P1, R> extends core.KotlinFunction<R> {
    R invoke(P1 p1);
}
