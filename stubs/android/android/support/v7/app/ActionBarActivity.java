// Stand-in for android.support.v7.app.ActionBarActivity, which appcompat-v7 28.0.0 no longer has
// (older releases had it as an empty deprecated subclass of AppCompatActivity).
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
