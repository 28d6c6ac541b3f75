/*
 * Main activity that registers both native plugins before the Capacitor bridge starts, so web code
 * can call them.
 */
package fr.almetra.findmeme;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.registerPlugin(ExifPlugin.class);
    this.registerPlugin(SetImageClipboardPlugin.class);
    super.onCreate(savedInstanceState);
  }
}
