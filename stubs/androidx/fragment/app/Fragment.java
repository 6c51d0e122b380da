/*
 * Stand-in for AndroidX's Fragment: the platform Fragment, whose onCreateView, getActivity,
 * getContext, getResources, startActivity and requestPermissions the app calls.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
