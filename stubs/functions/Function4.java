// Stand-in for the Kotlin runtime's Function4: a function of 4 parameters, invoked with invoke.
package functions;

public interface Function4<P1, P2, P3, P4, R> extends core.KotlinFunction<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
