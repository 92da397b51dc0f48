// Stand-in for the pre-AndroidX support library's FragmentActivity, which Glide 3.7.0's signatures name and checks
// with instanceof; the app's activities are AndroidX ones, so Glide takes its plain-Activity path for them.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
