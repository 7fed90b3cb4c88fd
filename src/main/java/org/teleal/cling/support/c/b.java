package org.teleal.cling.support.c;

/**
 * One evented value of a LastChange instance (the state variable's value); a/j keep at most one value per class.
 */
public abstract class b<V> {

    protected V a;

    public b(V value) {
        this.a = value;
    }

    public V a() {
        return a;
    }
}
