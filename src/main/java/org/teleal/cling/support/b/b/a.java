package org.teleal.cling.support.b.b;

/**
 * Names the logger of the browse callbacks in this package.
 */
final class a {

    private a() {
    }
}
