package org.syvorix.library;

import java.util.UUID;

/**
 * Identity of this phone in queue names: one random id for the life of the process.
 */
public final class LocalIdentity {

    private static final String ID = UUID.randomUUID().toString().replace("-", "").substring(0, 12);

    public static String getId() {
        return ID;
    }
}
