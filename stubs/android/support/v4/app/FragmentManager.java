// Stand-in for the support library's FragmentManager (support-v4), which no registry here
// serves: holds the framework's FragmentManager for the pager adapter.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
