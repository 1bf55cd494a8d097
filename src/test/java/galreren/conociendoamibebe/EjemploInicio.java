package galreren.conociendoamibebe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example kept out of the test run (README): starts the app from the launcher intent and prints
 * the texts of the first screen's visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class EjemploInicio {

    @Test
    public void mostrarPrimeraPantalla() {
        MainActivity inicio = Pantallas.abrirApp();
        System.out.println("Pantalla: " + inicio.getTitle());
        imprimir(inicio.getWindow().getDecorView());
    }

    private static void imprimir(View vista) {
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            System.out.println("  " + vista.getClass().getSimpleName() + ": " + ((TextView) vista).getText());
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
