// Stand-in for the pre-AndroidX support library's Fragment, which Glide 3.7.0's signatures name; the app uses AndroidX.
package android.support.v4.app;

public class Fragment {
}
