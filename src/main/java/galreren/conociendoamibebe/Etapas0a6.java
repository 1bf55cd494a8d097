package galreren.conociendoamibebe;

import android.support.v7.app.AppCompatActivity;

/**
 * Screen that the app only opens; it holds nothing more.
 */
public class Etapas0a6 extends AppCompatActivity {
}
