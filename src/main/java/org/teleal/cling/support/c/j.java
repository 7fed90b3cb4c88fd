/*
 * Pairs an instance ID with a list of values of type b. The getter returns the list itself, so a
 * adds and removes values through it directly.
 */
package org.teleal.cling.support.c;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public final class j {

    protected UnsignedIntegerFourBytes a;
    protected List<b> b = new ArrayList<b>();

    private j(UnsignedIntegerFourBytes instanceId, List<b> events) {
        this.a = instanceId;
        this.b = events;
    }

    public j(UnsignedIntegerFourBytes instanceId) {
        this(instanceId, new ArrayList<b>());
    }

    public final UnsignedIntegerFourBytes a() {
        return a;
    }

    public final List<b> b() {
        return b;
    }
}
