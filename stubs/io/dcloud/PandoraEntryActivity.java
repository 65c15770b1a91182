// Plain stand-in for the uni-app runtime's main entry screen, which is not rebuilt here.
package io.dcloud;

import android.app.Activity;

public class PandoraEntryActivity extends Activity {}
