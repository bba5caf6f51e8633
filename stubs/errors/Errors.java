// Stand-in for the collection helpers' "unexpected element" failure: an IllegalArgumentException
// naming every element left in the iterator.
package errors;

import java.util.ArrayList;
import java.util.Iterator;

public final class Errors {

    private Errors() {
    }

    public static IllegalArgumentException unexpectedElement(Iterator<?> iterator) {
        ArrayList<Object> elements = new ArrayList<>();
        while (iterator.hasNext()) {
            elements.add(iterator.next());
        }
        return new IllegalArgumentException("Unexpected elements: " + elements);
    }
}
