package galreren.conociendoamibebe;

import android.support.v7.app.AppCompatActivity;

/**
 * Screen that the app only opens; it holds nothing more.
 */
public class Comida extends AppCompatActivity {
}
