// Stand-in for AndroidX AppCompat's AppCompatActivity (the real one cannot be linked by this build: see
// README). MainActivity calls only android.app.Activity's members on it, so it is a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity
{
}
