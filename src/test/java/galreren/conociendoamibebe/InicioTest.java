/*
 * Walks the app from the launcher intent through the Inicio buttons, checking by component name
 * which screen each tap starts and opening it with that same intent.
 */
package galreren.conociendoamibebe;

import static galreren.conociendoamibebe.Pantallas.abrirApp;
import static galreren.conociendoamibebe.Pantallas.pulsar;
import static galreren.conociendoamibebe.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void elLanzadorAbreInicioYSusBotonesAbrenCadaPantalla() {
        MainActivity inicio = abrirApp();
        pulsar(inicio, "Mi bebé");
        siguiente(inicio, MiBebe.class);
        pulsar(inicio, "Percentiles");
        siguiente(inicio, Percentiles.class);
    }

    @Test
    public void percentilesCalculaYVuelveAInicio() {
        MainActivity inicio = abrirApp();
        pulsar(inicio, "Percentiles");
        Percentiles percentiles = siguiente(inicio, Percentiles.class);
        pulsar(percentiles, "Calcular");
        // Calcular shows this toast even with no data typed in, and Atrás is expected to start
        // MainActivity through an intent.
        assertEquals("Datos guardados", ShadowToast.getTextOfLatestToast());
        pulsar(percentiles, "Atrás");
        siguiente(percentiles, MainActivity.class);
    }
}
