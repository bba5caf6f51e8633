// Stand-in for the Kotlin runtime's KCallable: the type that callable references (function and
// property references) present; CallableReference implements it and keeps its reflected form.
package reflect;

public interface KotlinCallable {
}
