// Stand-in for the Kotlin runtime's Function2: a function of 2 parameters, invoked with invoke.
package functions;

public interface Function2<P1, P2, R> extends core.KotlinFunction<R> {
    R invoke(P1 p1, P2 p2);
}
