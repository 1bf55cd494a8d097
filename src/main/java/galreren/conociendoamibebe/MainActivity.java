/*
 * Shows the inicio layout as the start screen and, from two public handlers that take a View,
 * starts MiBebe or Percentiles with an explicit intent, without finishing this screen.
 */
package galreren.conociendoamibebe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Start screen ("Inicio"): its two buttons open MiBebe and Percentiles.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inicio);
    }

    /**
     * The tests reach this by tapping the button labelled Mi bebé.
     */
    public void InPasoAMiBebe(View view){
        Intent mb = new Intent(this, MiBebe.class);
        startActivity(mb);
    }

    public void InPasoAPercentiles(View view){
        Intent per = new Intent(this, Percentiles.class);
        startActivity(per);
    }
}
