// Stand-in for the Kotlin runtime's read-only collection marker: a Java collection or iterator
// carrying it comes from Kotlin's read-only types, so mutating calls such as remove are refused.
package markers;

public interface ReadOnlyMarker {
}
