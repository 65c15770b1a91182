// Plain stand-in for the uni-app runtime's entry screen (the launcher), which is not rebuilt here.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PandoraEntry extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(this, PandoraEntryActivity.class));
    finish();
  }
}
