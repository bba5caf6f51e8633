// Stand-in for the Kotlin runtime's Function3: a function of 3 parameters, invoked with invoke.
package functions;

public interface Function3<P1, P2, P3, R> extends core.KotlinFunction<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
