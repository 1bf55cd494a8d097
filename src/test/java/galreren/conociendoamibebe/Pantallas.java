package galreren.conociendoamibebe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Opens screens as the app does: from the launcher intent, then from the intents that each screen starts. */
final class Pantallas {

    static MainActivity abrirApp() {
        Intent lanzar = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("galreren.conociendoamibebe");
        assertEquals(MainActivity.class.getName(), lanzar.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, lanzar).setup().get();
    }

    /** The screen that desde started last, opened with its intent. */
    static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent abierto = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), abierto.getComponent().getClassName());
        return Robolectric.buildActivity(clase, abierto).setup().get();
    }

    static MiBebe abrirMiBebe() {
        MainActivity inicio = abrirApp();
        pulsar(inicio, "Mi bebé");
        return siguiente(inicio, MiBebe.class);
    }

    /** Taps the visible button that shows texto. */
    static void pulsar(Activity pantalla, String texto) {
        ArrayList<View> vistas = new ArrayList<>();
        pantalla.getWindow().getDecorView().findViewsWithText(vistas, texto, View.FIND_VIEWS_WITH_TEXT);
        for (View vista : vistas) {
            if (vista instanceof Button) {
                vista.performClick();
                return;
            }
        }
        throw new AssertionError("Sin botón " + texto);
    }
}
