// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the ui4 value type.
package org.teleal.cling.model.types;

public final class UnsignedIntegerFourBytes {

    private final long value;

    public UnsignedIntegerFourBytes(long value) {
        if (value < 0 || value > 4294967295L)
            throw new IllegalArgumentException("Value out of range for ui4: " + value);
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UnsignedIntegerFourBytes && ((UnsignedIntegerFourBytes) o).value == value;
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
