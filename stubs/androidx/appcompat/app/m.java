/*
 * Stand-in: the short name of AppCompatActivity; a(Toolbar) is setSupportActionBar.
 */
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class m extends AppCompatActivity {
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
