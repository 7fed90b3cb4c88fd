package org.briritix.net.client;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosts a load pattern chooses from; the active ones are those currently reachable.
 */
public class HostList {

    private final List<Host> activeList = new ArrayList<Host>();

    public void add(Host host) {
        activeList.add(host);
    }

    public List<Host> getActiveList() {
        return activeList;
    }
}
