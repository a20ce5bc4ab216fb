/*
 * Screen with a WebView and an address field: pressing the keyboard's Go action loads the typed
 * text into the view, while every other editor action is passed on unhandled.
 */
package best.japan.vpn.free.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import best.japan.vpn.free.R;

/**
 * Opens the web address typed into the address field when its Go action is pressed.
 */
public class Web_Browser extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_browser);
    final WebView webView = findViewById(R.id.web);
    EditText address = findViewById(R.id.address);
    address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_GO) {
          // Returning false leaves other actions, such as Done or Next, to the default handling.
          return false;
        }
        // A bare host such as example.com gets a scheme.
        webView.loadUrl(URLUtil.guessUrl(v.getText().toString()));
        // true marks the Go action as consumed.
        return true;
      }
    });
  }
}
