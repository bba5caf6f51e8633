// Stand-in for androidx.concurrent's callback-to-future Resolver: given the completer, starts
// the work that will settle it and returns a name for the operation.
package completer;

public interface CompleterResolver {

    Object attachCompleter(Completer completer) throws Exception;
}
