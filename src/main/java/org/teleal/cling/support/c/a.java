/*
 * Keeps a list of j entries, each pairing an instance ID with a list of values of type b. Writes
 * through a(id, value) create the entry on first use and keep at most one value per exact class.
 * Reads look up by ID, and optionally by class, returning null when nothing matches. b() resets to
 * an empty list, and c() reports whether any entry holds a value.
 */
package org.teleal.cling.support.c;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public final class a {

    protected List<j> a = new ArrayList<j>();

    public a() {
    }

    private a(List<j> instances) {
        this.a = instances;
    }

    public final List<j> a() {
        return a;
    }

    /**
     * Linear scan using equals; returns the first match or null.
     */
    public final j a(UnsignedIntegerFourBytes id) {
        for (j instance : a) {
            if (instance.a().equals(id)) return instance;
        }
        return null;
    }

    public final void b() {
        a = new ArrayList<j>();
    }

    public final void a(UnsignedIntegerFourBytes id, b eventedValue) {

        // Look up the instance
        j entry = null;
        // This loop does not stop early, so it keeps the last entry with an equal ID.
        for (j instance : a) {
            if (instance.a().equals(id)) entry = instance;
        }

        // Create it if necessary
        if (entry == null) {
            entry = new j(id);
            a.add(entry);
        }

        // Remove all events of this type
        for (Iterator<b> iterator = entry.b().iterator(); iterator.hasNext(); ) {
            b eventedInstance = iterator.next();
            if (eventedInstance.getClass().equals(eventedValue.getClass())) {
                iterator.remove();
            }
        }

        entry.b().add(eventedValue);

    }

    public final <EV extends b> EV a(UnsignedIntegerFourBytes id, Class<EV> type) {
        for (j instance : a) {
            // Entries with another ID are skipped before their values are scanned.
            if (!instance.a().equals(id)) continue;

            for (b eventedInstance : instance.b()) {
                if (eventedInstance.getClass().equals(type)) {
                    // The cast holds because the value's class equals type exactly; instanceof
                    // matches are not returned.
                    return (EV) eventedInstance;
                }
            }
        }
        return null;
    }

    public final boolean c() {
        for (j instance : a) {
            // Returns true as soon as one entry has a non-empty list; no entries gives false.
            if (instance.b().size() > 0) return true;
        }
        return false;
    }

}
