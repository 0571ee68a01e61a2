// Stand-in for the obfuscated support-library activity that ImageSelectorActivity extends: a plain Activity here.
package b.h.a;

import android.app.Activity;

public class k extends Activity {
}
