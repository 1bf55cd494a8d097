/*
 * Screen for height and weight percentiles, which for now only shows a toast on calculate and can
 * return to MainActivity.
 */
package galreren.conociendoamibebe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class Percentiles extends AppCompatActivity {

    int estatura;
    int meses;
    int peso;
    boolean nino;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.percentiles);


    }

    public void Calcular(View view){
        // Only shows the toast; no value is read or computed here.
        Toast.makeText(getApplicationContext(),"Datos guardados",Toast.LENGTH_LONG).show();
    }

    public void CalcularPeso(int meses, int peso, boolean nino){

    }

    public void CalcularEstatura(int meses, int estatura, boolean nino){

    }

    public void PerPasoAtras(View view){
        // Starts MainActivity on top of this screen without finishing it.
        Intent pa = new Intent(this, MainActivity.class);
        startActivity(pa);
    }
}
