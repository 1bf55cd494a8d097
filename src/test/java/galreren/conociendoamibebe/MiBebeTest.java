/*
 * Opens MiBebe as the app does and checks how it reads and writes the baby profile in the default
 * SharedPreferences: the placeholder with no profile, the name and photo once one is stored, the
 * add, edit, delete and date forms, the drawer menu and the camera flow. guardarPerfil writes a
 * profile straight into those preferences, so a test reopens MiBebe afterwards to see it loaded.
 * Every ImageView is replaced by SombraImagen through @Config, and Medios is registered as the
 * media store only in the camera test.
 */
package galreren.conociendoamibebe;

import static galreren.conociendoamibebe.Pantallas.abrirMiBebe;
import static galreren.conociendoamibebe.Pantallas.pulsar;
import static galreren.conociendoamibebe.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MiBebeTest.SombraImagen.class)
public class MiBebeTest {

    /**
     * The file MiBebe writes to as well, so tests both seed it and check what saving or deleting
     * left behind.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private void guardarPerfil() {
        // commit writes at once, so a MiBebe opened right after reads this profile; M1 holds the
        // month counted from 1, shown as 5/3/2026 and as month index 2 in the date picker.
        prefs.edit().putInt("NumeroDeBebes", 1).putString("Bebe1", "Lucía").putString("Padre1", "Ana")
                .putInt("D1", 5).putInt("M1", 3).putInt("A1", 2026)
                .putString("UriMiBebe", "file:///fotos/lucia.jpg").commit();
    }

    /**
     * Robolectric's default graphics can't decode a photo file here (and its native graphics lack
     * Arm's libraries), so the tests keep the URI that an ImageView is given to show.
     */
    @Implements(ImageView.class)
    public static class SombraImagen extends ShadowView {
        Uri uri;

        @Implementation
        protected void setImageURI(Uri uri) {
            // Only stores the URI and does not call the real method, so no file is opened; uri
            // stays null for an image never given one.
            this.uri = uri;
        }
    }

    private static void muestraFoto(MiBebe mb, int id, String uri) {
        View imagen = mb.findViewById(id);
        assertEquals(View.VISIBLE, imagen.getVisibility());
        assertEquals(Uri.parse(uri), ((SombraImagen) Shadow.extract(imagen)).uri);
    }

    /** The device's media store, as the camera intent asks it to scan the photo's file: it answers the file's URI. */
    public static class Medios extends ContentProvider {
        @Override public Bundle call(String metodo, String arg, Bundle extras) {
            Bundle escaneado = new Bundle();
            escaneado.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return escaneado;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * The remaining operations do nothing and return null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static int visibilidad(MiBebe mb, int id) {
        return mb.findViewById(id).getVisibility();
    }

    private static String texto(MiBebe mb, int id) {
        return ((TextView) mb.findViewById(id)).getText().toString();
    }

    @Test
    public void abrirSinPerfilPideGuardarYConPerfilMuestraNombreYFoto() {
        MiBebe mb = abrirMiBebe();
        assertEquals(mb.getString(R.string.guardatubebe), texto(mb, R.id.nombrebebeguardado));
        // With no profile the photo and edit button are hidden but keep their space, while the add
        // form is removed from the layout.
        assertEquals(View.INVISIBLE, visibilidad(mb, R.id.imagenbebeguardado));
        assertEquals(View.INVISIBLE, visibilidad(mb, R.id.btnEditarBebe));
        assertEquals(View.GONE, visibilidad(mb, R.id.nonacidolayout1));

        guardarPerfil();
        // Reopened because the saved profile is read when the screen is built, not while it is
        // showing.
        mb = abrirMiBebe();
        assertEquals("Lucía", texto(mb, R.id.nombrebebeguardado));
        assertEquals(View.VISIBLE, visibilidad(mb, R.id.btnEditarBebe));
        muestraFoto(mb, R.id.imagenbebeguardado, "file:///fotos/lucia.jpg");
    }

    private static void asentar(DrawerLayout cajon) {
        // Advances the main looper's clock one second, asks the DrawerLayout to compute its
        // scroll, then runs what that posted, so isDrawerOpen reports where the slide ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cajon.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void elMenuAbreYCierraElCajonYSusEntradasAbrenSuPantalla() {
        MiBebe mb = abrirMiBebe();
        DrawerLayout cajon = mb.findViewById(R.id.drawer_layout);
        ListView lista = mb.findViewById(R.id.list_view);
        // The same Menú button opens the drawer and, tapped again, closes it.
        pulsar(mb, "Menú");
        asentar(cajon);
        assertTrue(cajon.isDrawerOpen(lista));
        pulsar(mb, "Menú");
        asentar(cajon);
        assertFalse(cajon.isDrawerOpen(lista));

        Class<?>[] pantallas = {MainActivity.class, Ayuda.class, Comida.class, Curiosidades.class};
        for (int i = 0; i < pantallas.length; i++) {
            // Entries 0 to 3 start these screens in this order; siguiente takes each started
            // intent off the list, so the next check sees only the next one.
            lista.performItemClick(null, i, i);
            siguiente(mb, pantallas[i].asSubclass(android.app.Activity.class));
        }
        pulsar(mb, "Menú");
        asentar(cajon);
        // Entry 4 only closes the open drawer and starts nothing.
        lista.performItemClick(null, 4, 4);
        asentar(cajon);
        assertFalse(cajon.isDrawerOpen(lista));
        assertNull(shadowOf(mb).getNextStartedActivity());
    }

    @Test
    public void anadirMuestraElFormularioSoloSinPerfil() {
        MiBebe mb = abrirMiBebe();
        mb.findViewById(R.id.btn_anadirbebe).performClick();
        assertEquals(View.VISIBLE, visibilidad(mb, R.id.nonacidolayout1));
        assertEquals(View.VISIBLE, visibilidad(mb, R.id.nonacidolayout3));

        guardarPerfil();
        mb = abrirMiBebe();
        mb.findViewById(R.id.btn_anadirbebe).performClick();
        // With a profile stored, adding is refused with the maxbebes toast and the form stays
        // removed.
        assertEquals(mb.getString(R.string.maxbebes), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibilidad(mb, R.id.nonacidolayout1));
    }

    @Test
    public void laFechaElegidaSeMuestraEnSuBoton() {
        MiBebe mb = abrirMiBebe();
        mb.findViewById(R.id.btnFecha).performClick();
        assertEquals(View.VISIBLE, visibilidad(mb, R.id.cuadrofecha));
        ((DatePicker) mb.findViewById(R.id.dpfecha)).updateDate(2026, 0, 5);
        mb.findViewById(R.id.btnGuardarFecha).performClick();
        // The month shown is the picker's index plus one, and saving the date hides the box again.
        assertEquals("Fecha de nacimiento: 5/1/2026", texto(mb, R.id.btnFecha));
        assertEquals(View.GONE, visibilidad(mb, R.id.cuadrofecha));
    }

    @Test
    public void guardarExigeNombreYGuardaElFormulario() {
        MiBebe mb = abrirMiBebe();
        mb.findViewById(R.id.btn_anadirbebe).performClick();
        mb.findViewById(R.id.botonguardar).performClick();
        assertEquals(mb.getString(R.string.nombreobligatorio), ShadowToast.getTextOfLatestToast());
        // A save without a name writes nothing at all to the preferences.
        assertTrue(prefs.getAll().isEmpty());

        ((EditText) mb.findViewById(R.id.nombreaguardar)).setText("Lucía");
        ((EditText) mb.findViewById(R.id.nombrepadre)).setText("Ana");
        ((DatePicker) mb.findViewById(R.id.dpfecha)).updateDate(2026, 2, 5);
        mb.findViewById(R.id.botonguardar).performClick();
        assertEquals("Datos guardados", ShadowToast.getTextOfLatestToast());
        assertEquals("Ana", prefs.getString("Padre1", null));
        assertEquals("5/3/2026", prefs.getInt("D1", 0) + "/" + prefs.getInt("M1", 0) + "/" + prefs.getInt("A1", 0));
        assertEquals(1, prefs.getInt("NumeroDeBebes", 0));
        // After a valid save the screen finishes and starts a new MiBebe, which shows the saved
        // name.
        assertTrue(mb.isFinishing());
        assertEquals("Lucía", texto(siguiente(mb, MiBebe.class), R.id.nombrebebeguardado));
    }

    @Test
    public void editarRellenaElFormularioConLoGuardado() {
        guardarPerfil();
        MiBebe mb = abrirMiBebe();
        mb.findViewById(R.id.btnEditarBebe).performClick();
        assertEquals(View.VISIBLE, visibilidad(mb, R.id.nonacidolayout1));
        assertEquals(View.VISIBLE, visibilidad(mb, R.id.LActualizar));
        assertEquals("Lucía", texto(mb, R.id.nombreaguardar));
        assertEquals("Ana", texto(mb, R.id.nombrepadre));
        assertEquals("Fecha de nacimiento: 5/3/2026", texto(mb, R.id.btnFecha));
        assertEquals(mb.getString(R.string.editar), texto(mb, R.id.btn_anadirbebe));
        DatePicker fecha = mb.findViewById(R.id.dpfecha);
        // The picker gets month index 2 back from M1 = 3.
        assertEquals("5/2/2026", fecha.getDayOfMonth() + "/" + fecha.getMonth() + "/" + fecha.getYear());
        muestraFoto(mb, R.id.imgMostrar, "file:///fotos/lucia.jpg");
    }

    @Test
    public void borrarPideConfirmacionYVuelveAPedirElBebe() {
        guardarPerfil();
        MiBebe mb = abrirMiBebe();
        mb.findViewById(R.id.btnEditarBebe).performClick();
        mb.findViewById(R.id.btnBorrar).performClick();
        assertEquals(View.VISIBLE, visibilidad(mb, R.id.Lconfirmarborrar));
        mb.findViewById(R.id.btnBorrarDef).performClick();
        assertEquals(0, prefs.getInt("NumeroDeBebes", 1));
        // Deletion sets the photo keys to the text error instead of removing them, and sets the
        // count to 0 so the new screen asks for a baby again.
        assertEquals("error", prefs.getString("UriMiBebe", null));
        assertEquals("error", prefs.getString("12Uri", null));
        MiBebe otra = siguiente(mb, MiBebe.class);
        assertEquals(mb.getString(R.string.guardatubebe), texto(otra, R.id.nombrebebeguardado));
    }

    @Test
    public void sinCamaraElBotonDeFotoQuedaDesactivado() {
        Button foto = abrirMiBebe().findViewById(R.id.btn_anadirfoto);
        // Robolectric resolves no activity for the capture intent unless one is added, so the
        // button is relabelled and made unclickable.
        assertEquals("No disponible: Añadir foto", foto.getText().toString());
        assertFalse(foto.isClickable());
    }

    @Test
    public void laFotoDeLaCamaraSeGuardaYSeMuestra() {
        ResolveInfo camara = new ResolveInfo();
        camara.activityInfo = new ActivityInfo();
        camara.activityInfo.packageName = "camara";
        camara.activityInfo.name = "camara.Camara";
        // Registers an activity for ACTION_IMAGE_CAPTURE so MiBebe finds a camera, mounts external
        // storage and installs Medios under the media store's authority, all before the screen
        // opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camara);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Medios.class, MediaStore.AUTHORITY);
        MiBebe mb = abrirMiBebe();

        mb.findViewById(R.id.btn_anadirfoto).performClick();
        Intent captura = shadowOf(mb).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, captura.getAction());
        Uri salida = captura.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File archivo = new File(salida.getPath());
        // The output file already exists before any camera runs, named MYBB_ then eight digits,
        // six digits and further digits.
        assertTrue(archivo.getName().matches("MYBB_\\d{8}_\\d{6}_\\d+\\.jpg") && archivo.exists());
        // The same folder that FroyoAlbumDirFactory gives for the album MiBebe.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MiBebe"),
                archivo.getParentFile());

        shadowOf(mb).receiveResult(captura, MiBebe.RESULT_CANCELED, null);
        // A cancelled result stores nothing; only RESULT_OK saves the output URI as text, shows it
        // and broadcasts a scan request for it.
        assertFalse(prefs.contains("UriMiBebe"));
        shadowOf(mb).receiveResult(captura, MiBebe.RESULT_OK, null);
        assertEquals(salida.toString(), prefs.getString("UriMiBebe", null));
        muestraFoto(mb, R.id.imgMostrar, salida.toString());
        // The scan request is the first broadcast the application sent in this test.
        Intent escaneo = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, escaneo.getAction());
        assertEquals(salida, escaneo.getData());
    }

    @Test
    public void inicioVuelveAMainActivity() {
        MiBebe mb = abrirMiBebe();
        // Inicio goes back by starting MainActivity through an intent, which siguiente checks.
        pulsar(mb, "Inicio");
        siguiente(mb, MainActivity.class);
    }
}
