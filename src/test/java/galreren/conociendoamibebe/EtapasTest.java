/*
 * Checks the stage alarms that MiBebe sets when a birth date is saved, reading them back through
 * the shadow of the app's AlarmManager. comprobarAlarmas rebuilds the expected alarms for a date
 * and drains the scheduled ones to compare them, so each later check sees only alarms set after
 * it. The last test fires one alarm and follows the posted notification's content intent to
 * Etapas0a6.
 */
package galreren.conociendoamibebe;

import static galreren.conociendoamibebe.Pantallas.abrirMiBebe;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EtapasTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's AlarmManager, so alarms that MiBebe sets are listed here; Robolectric
     * gives each test a fresh application.
     */
    private final ShadowAlarmManager alarmas = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private static int etapa(ScheduledAlarm alarma) {
        // Stage number that the alarm's PendingIntent carries under the Clase extra, or 0 if it
        // has none.
        return shadowOf(alarma.operation).getSavedIntent().getIntExtra("Clase", 0);
    }

    /**
     * Takes the alarms set so far and checks that they are those of the stages from today on,
     * each at 19:00 on the day before the baby turns that many months.
     */
    private void comprobarAlarmas(int ano, int mes, int dia) {
        Calendar hoy = Calendar.getInstance();
        // Today at 00:00, so a warning from earlier today still counts as remaining while
        // yesterday's does not.
        Calendar medianoche = new GregorianCalendar(hoy.get(Calendar.YEAR), hoy.get(Calendar.MONTH), hoy.get(Calendar.DAY_OF_MONTH));
        List<String> esperadas = new ArrayList<>();
        for (int etapa = 1; etapa <= 6; etapa++) {
            Calendar aviso = new GregorianCalendar(ano, mes, dia, 19, 0, 0);
            // Calendar.add clamps to the month's end: born 31 January, stage 1 becomes 28 or 29
            // February, and the next line makes it the 27th or 28th; born 20 March, stage 2 gives
            // 20 May, then 19 May at 19:00.
            aviso.add(Calendar.MONTH, etapa);
            aviso.add(Calendar.DAY_OF_MONTH, -1);
            if (!aviso.before(medianoche)) {
                // Stages 1 to 6 are single digits at the start of each string, so sorting the
                // scheduled ones as text below puts them in stage order.
                esperadas.add(etapa + " " + aviso.getTime());
            }
        }
        List<String> puestas = new ArrayList<>();
        // getNextScheduledAlarm removes the alarm it returns, so this loop ends once every alarm
        // set so far is consumed.
        for (ScheduledAlarm alarma; (alarma = alarmas.getNextScheduledAlarm()) != null; ) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarma.type);
            puestas.add(etapa(alarma) + " " + new Date(alarma.triggerAtTime / 1000 * 1000));
        }
        Collections.sort(puestas);
        assertEquals("nacido el " + dia + "/" + (mes + 1) + "/" + ano, esperadas, puestas);
    }

    @Test
    public void guardarPoneLasAlarmasDeLasEtapasQueQuedan() {
        Calendar hace2Meses = Calendar.getInstance();
        hace2Meses.add(Calendar.MONTH, -2);
        MiBebe mb = abrirMiBebe();
        ((EditText) mb.findViewById(R.id.nombreaguardar)).setText("Lucía");
        ((DatePicker) mb.findViewById(R.id.dpfecha)).updateDate(hace2Meses.get(Calendar.YEAR), hace2Meses.get(Calendar.MONTH), 20);
        mb.findViewById(R.id.botonguardar).performClick();

        // Read without removing, so comprobarAlarmas still drains every alarm below; this expects
        // stage 6 to be the one set last.
        ScheduledAlarm ultima = alarmas.getScheduledAlarms().get(alarmas.getScheduledAlarms().size() - 1);
        Intent aviso = shadowOf(ultima.operation).getSavedIntent();
        assertEquals(Notification_reciever.class.getName(), aviso.getComponent().getClassName());
        assertEquals(6, etapa(ultima));
        assertEquals(app.getString(R.string.notificaseistitulo), aviso.getStringExtra("Titulo"));
        assertEquals(app.getString(R.string.notificaseistexto), aviso.getStringExtra("Mensaje"));
        comprobarAlarmas(hace2Meses.get(Calendar.YEAR), hace2Meses.get(Calendar.MONTH), 20);
    }

    @Test
    public void soloSePonenLasEtapasDesdeHoyTambienAlCambiarDeAno() {
        MiBebe mb = abrirMiBebe();
        DatePicker fecha = mb.findViewById(R.id.dpfecha);
        int ano = Calendar.getInstance().get(Calendar.YEAR);
        for (int a = ano - 1; a <= ano + 1; a++) {
            for (int mes = 0; mes < 12; mes++) {
                for (int dia : new int[] {1, 28}) {
                    fecha.updateDate(a, mes, dia);
                    // Called directly instead of through the save button, 72 times over three
                    // years; day 28 exists in every month, and a November or December birth pushes
                    // later stages into the next year.
                    mb.saveCurrentDate();
                    comprobarAlarmas(a, mes, dia);
                }
            }
        }
    }

    @Test
    public void laAlarmaAvisaYElAvisoAbreSuEtapa() throws Exception {
        Calendar hoy = Calendar.getInstance();
        MiBebe mb = abrirMiBebe();
        ((DatePicker) mb.findViewById(R.id.dpfecha)).updateDate(hoy.get(Calendar.YEAR) + 1, 0, 20);
        mb.saveCurrentDate();
        alarmas.fireAlarm(alarmas.getScheduledAlarms().get(2));
        // Runs the broadcast from the fired alarm so the notification is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager avisos = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification aviso = shadowOf(avisos).getNotification(100);
        assertEquals(app.getString(R.string.notificatrestitulo), aviso.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notificatrestexto), aviso.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.foto, aviso.getSmallIcon().getResId());

        aviso.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent abierta = shadowOf(app).getNextStartedActivity();
        assertEquals(Etapas0a6.class.getName(), abierta.getComponent().getClassName());
        assertEquals(3, abierta.getIntExtra("Ventana", 0));
    }
}
