// Stand-in for an immutable list: k0 is its size, get() reads an element.
package com.google.firebase.analytics.connector.internal;

import java.util.AbstractList;

public final class ImmutableList extends AbstractList<Object> {
    private final Object[] items;
    public final int k0;

    public ImmutableList(Object... items) {
        this.items = items.clone();
        this.k0 = this.items.length;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= k0) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + k0);
        }
        return items[index];
    }

    @Override
    public int size() {
        return k0;
    }
}
