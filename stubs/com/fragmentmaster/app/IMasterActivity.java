// Stand-in for the FragmentMaster library (com.fragmentmaster), which no registry serves: an activity that
// hosts a FragmentMaster page stack.
package com.fragmentmaster.app;

public interface IMasterActivity {
    FragmentMaster getFragmentMaster();
}
