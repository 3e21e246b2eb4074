/*
 * Activity that closes itself at once: onCreate runs the superclass setup and then calls finish,
 * so it shows nothing.
 */
package xyz.talvenor.liddhe.ui;

public final class EmptyActivity extends androidx.appcompat.app.AppCompatActivity {
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
    
    public EmptyActivity() {
        super();
    }
}
