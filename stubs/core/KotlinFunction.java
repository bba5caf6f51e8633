// Stand-in for the Kotlin runtime's Function marker: every Kotlin function type (Function0..4)
// extends it, which is what TypeIntrinsicsKt checks first.
package core;

public interface KotlinFunction<R> {
}
