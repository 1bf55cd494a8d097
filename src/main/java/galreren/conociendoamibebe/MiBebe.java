/*
 * Manages a single baby profile kept in the default SharedPreferences: name, parent name, birth
 * day, month and year, photo URI, and a count that this code sets only to 0 or 1. onCreate wires
 * the navigation drawer and banner ad, shows the saved profile or a prompt, and hides the form
 * sections until the add or edit button opens them. Saving writes the fields, then saveCurrentDate
 * stores the date and calls notificaciones, which hands each upcoming monthly date to notis to set
 * an alarm; the activity then restarts itself to redisplay. A photo goes from the camera button
 * through dispatchTakePictureIntent, which prepares the output file, to onActivityResult and
 * galleryAddPic, which store its URI.
 */
package galreren.conociendoamibebe;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MiBebe extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult, so both
     * uses must keep the same value.
     */
    private static final int ACTION_TAKE_PHOTO_B = 1;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Path of the file the camera is told to write into; set before the camera starts, read by
     * galleryAddPic, and cleared once handled, so null means no result should be processed.
     */
    private String mCurrentPhotoPath;
    /**
     * Carried across recreation through onSaveInstanceState and onRestoreInstanceState under
     * BITMAP_STORAGE_KEY.
     */
    private Bitmap mImageBitmap;

    /**
     * createImageFile puts this before the timestamp; File.createTempFile needs a prefix of at
     * least three characters.
     */
    private static final String JPEG_FILE_PREFIX = "MYBB_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";

    /**
     * Assigned at the end of onCreate, before any click can reach getAlbumDir, which dereferences
     * it.
     */
    private AlbumStorageDirFactory mAlbumStorageDirFactory = null;

    ImageView fotobebe;
    ImageView fotosacada;
    EditText nombrebebe;
    EditText nombrepadre;
    DatePicker fecha;
    Button btnGuardar;
    Button btnFecha;
    Button btnañadirbebe;
    Button btnsacarfoto;
    Button btnGuardarFecha;

    /**
     * Birth day, 1-based month and year as read back from preferences by the edit button; the
     * month must be lowered by one before it goes to the DatePicker.
     */
    int D1;
    int M1;
    int A1;
    /**
     * Mirrors the "NumeroDeBebes" preference; a value above 0 blocks the add button and selects
     * the saved-profile display.
     */
    int numerodebebes;

    //////////////////////////////////////////////////
    private AdView mAdView;
    //////////////////////////////////////////////////

    ListView listView;
    DrawerLayout drawerLayout;

    /**
     * Drawer labels; the click handler matches on these same strings, so renaming an entry means
     * changing both places.
     */
    String [] opciones = {"Inicio","Ayuda","Recetas","Curiosidades","Mi bebé"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mibebe);

        listView = (ListView) findViewById(R.id.list_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1,opciones));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The destination is chosen by the label at the clicked position; "Mi bebé" only
                // closes the drawer because this activity is already on screen.
                if (opciones[position] == "Inicio"){
                    Intent in = new Intent(MiBebe.this,MainActivity.class);
                    startActivity(in);
                    drawerLayout.closeDrawers();
                }else if (opciones[position] == "Ayuda"){
                    Intent in = new Intent(MiBebe.this,Ayuda.class);
                    startActivity(in);
                    drawerLayout.closeDrawers();
                }else if (opciones[position] == "Recetas"){
                    Intent in = new Intent(MiBebe.this,Comida.class);
                    startActivity(in);
                    drawerLayout.closeDrawers();
                }else if (opciones[position] == "Curiosidades"){
                    Intent in = new Intent(MiBebe.this,Curiosidades.class);
                    startActivity(in);
                    drawerLayout.closeDrawers();
                }else if (opciones[position] == "Mi bebé"){
                    drawerLayout.closeDrawers();
                }

            }
        });


        /////////////////////////////////////////////////////////////////////
        // CARGA DE LA PUBLICIDAD
        mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no targeting; the AdView reads its unit from the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        /////////////////////////////////////////////////////////////////////

        SharedPreferences sharpref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 when nothing has been saved yet, which leads to the empty-profile prompt
        // below.
        numerodebebes = sharpref.getInt("NumeroDeBebes",0);

        fotobebe = (ImageView) findViewById(R.id.imagenbebeguardado);
        fotosacada = (ImageView) findViewById(R.id.imgMostrar);
        Button botoneditar = (Button) findViewById(R.id.btnEditarBebe);
        TextView nombrelistado = (TextView) findViewById(R.id.nombrebebeguardado);
        btnGuardar = (Button) findViewById(R.id.botonguardar);
        btnFecha = (Button) findViewById(R.id.btnFecha);
        nombrebebe = (EditText) findViewById(R.id.nombreaguardar);
        nombrepadre = (EditText)findViewById(R.id.nombrepadre);
        fecha = (DatePicker) findViewById(R.id.dpfecha);
        btnGuardarFecha = (Button) findViewById(R.id.btnGuardarFecha);
        btnañadirbebe = (Button) findViewById(R.id.btn_anadirbebe);
        Button btnborrar = (Button) findViewById(R.id.btnBorrar);
        Button btndefborrar = (Button) findViewById(R.id.btnBorrarDef);

        final LinearLayout uno = (LinearLayout)findViewById(R.id.nonacidolayout1);
        // All four form sections start hidden; the add and edit buttons make them visible again.
        uno.setVisibility(View.GONE);

        final LinearLayout tres = (LinearLayout)findViewById(R.id.nonacidolayout3);
        tres.setVisibility(View.GONE);

        final LinearLayout actualiza = (LinearLayout)findViewById(R.id.LActualizar);
        actualiza.setVisibility(View.GONE);

        final LinearLayout confborrar = (LinearLayout)findViewById(R.id.Lconfirmarborrar);
        confborrar.setVisibility(View.GONE);

        // With no profile the photo and edit button are hidden and the prompt text is shown; since
        // the count is only ever 0 or 1, a count of 1 instead reaches the next block and shows the
        // name.
        if (numerodebebes != 1){
            fotobebe.setVisibility(View.INVISIBLE);
            botoneditar.setVisibility(View.INVISIBLE);

            nombrelistado.setText(R.string.guardatubebe);
        }

        /////////////////////////////////////////////////////////////////////
        if (numerodebebes > 0) {
            nombrelistado.setText(sharpref.getString("Bebe1", "Error nombre"));
            // "error" is the sentinel for no photo; EBBorrar writes it back to clear the picture.
            if (!sharpref.getString("UriMiBebe", "error").equals("error")) {
                Uri direccion = Uri.parse(sharpref.getString("UriMiBebe", "error"));
                fotobebe.setImageURI(direccion);
            }
        }
        /////////////////////////////////////////////////////////////////////

        final MiBebe bebe = this;

        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharpref = PreferenceManager.getDefaultSharedPreferences(bebe);
                SharedPreferences.Editor editor = sharpref.edit();


                // matches("") is true only for an empty field, so a name of spaces alone is still
                // saved.
                if(nombrebebe.getText().toString().matches(""))
                {
                    Toast.makeText(getApplicationContext(),R.string.nombreobligatorio,Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Each commit writes synchronously, so the values are on disk before the
                    // activity restarts below.
                    editor.putString("Bebe1", nombrebebe.getText().toString());
                    editor.commit();



                    editor.putString("Padre1", nombrepadre.getText().toString());
                    editor.commit();



                    // Stores the DatePicker value and schedules the monthly reminders before the
                    // count is set to 1.
                    saveCurrentDate();



                    numerodebebes = 1;
                    editor.putInt("NumeroDeBebes",numerodebebes);
                    editor.commit();


                    Toast.makeText(getApplicationContext(),"Datos guardados",Toast.LENGTH_LONG).show();
                    // Finishing and relaunching with the same intent reruns onCreate, which
                    // rereads the preferences and shows the saved profile.
                    finish();
                    startActivity(getIntent());

                }
            }
        });


        btnañadirbebe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one profile is allowed; with one saved, the form is not opened and a
                // message is shown instead.
                if (numerodebebes >0){
                    Toast.makeText(getApplicationContext(),R.string.maxbebes,Toast.LENGTH_LONG).show();
                }else {

                    final LinearLayout uno = (LinearLayout) findViewById(R.id.nonacidolayout1);
                    uno.setVisibility(View.VISIBLE);

                    final LinearLayout tres = (LinearLayout) findViewById(R.id.nonacidolayout3);
                    tres.setVisibility(View.VISIBLE);



                }
            }
        });

        botoneditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing opens the same form as adding plus the LActualizar section, then refills
                // every field from the stored values.
                final LinearLayout uno = (LinearLayout) findViewById(R.id.nonacidolayout1);
                uno.setVisibility(View.VISIBLE);

                final LinearLayout tres = (LinearLayout) findViewById(R.id.nonacidolayout3);
                tres.setVisibility(View.VISIBLE);

                final LinearLayout actualiza = (LinearLayout) findViewById(R.id.LActualizar);
                actualiza.setVisibility(View.VISIBLE);


                SharedPreferences sharpref = PreferenceManager.getDefaultSharedPreferences(bebe);

                nombrebebe.setText(sharpref.getString("Bebe1", "Error nombre"));

                D1 = sharpref.getInt("D1",0);
                M1 = sharpref.getInt("M1",0);
                A1 = sharpref.getInt("A1",0);

                // For a stored day 15 and month 3 the button reads "Fecha de nacimiento: 15/3/…"
                // while the DatePicker receives month index 2, since DatePicker months count from
                // 0.
                btnFecha.setText(EBFechaAEditar(D1,M1,A1));
                fecha.updateDate(A1,M1-1,D1);

                nombrepadre.setText(sharpref.getString("Padre1", "Error nombre"));

                btnañadirbebe.setText(R.string.editar);
                fotosacada.setImageURI(Uri.parse(sharpref.getString("UriMiBebe", "error")));
            }
        });




        btnborrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reveals the confirmation section; nothing is deleted by this button.
                confborrar.setVisibility(View.VISIBLE);
            }
        });


        //Cuadro para guardar fecha de nacimiento
        btnFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Opens the date-picker box; btnGuardarFecha hides it again.
                LinearLayout cuadro = (LinearLayout) findViewById(R.id.cuadrofecha);
                cuadro.setVisibility(View.VISIBLE);
            }
        });

        btnGuardarFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Only updates the button label, e.g. picker day 5 with month index 0 gives "…:
                // 5/1/year"; the date is stored only when btnGuardar runs saveCurrentDate.
                btnFecha.setText(getString(R.string.fechanacimiento)+": "+getCurrentDate());
                LinearLayout cuadro = (LinearLayout) findViewById(R.id.cuadrofecha);
                cuadro.setVisibility(View.GONE);
            }
        });

        //////Botones para añadir foto///////////////////////////////////////////////////////////////////

        btnsacarfoto = (Button)findViewById(R.id.btn_anadirfoto);
        // The camera button works only if some activity handles ACTION_IMAGE_CAPTURE; otherwise it
        // is relabelled and made unclickable.
        setBtnListenerOrDisable(
                btnsacarfoto,
                mTakePicOnClickListener,
                MediaStore.ACTION_IMAGE_CAPTURE
        );

        // The album directory strategy is chosen by SDK level, with Froyo as the threshold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
        } else {
            mAlbumStorageDirFactory = new BaseAlbumDirFactory();
        }

    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the photo request is handled; a cancelled result leaves mCurrentPhotoPath set until
        // the next capture overwrites it.
        switch (requestCode) {
            case ACTION_TAKE_PHOTO_B: {
                if (resultCode == RESULT_OK) {
                    handleBigCameraPhoto();
                }
                break;
            } // ACTION_TAKE_PHOTO_B

        } // switch
    }

    private static final String BITMAP_STORAGE_KEY = "viewbitmap";
    private static final String IMAGEVIEW_VISIBILITY_STORAGE_KEY = "imageviewvisibility";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(BITMAP_STORAGE_KEY, mImageBitmap);
        // Stores whether a bitmap exists; onRestoreInstanceState reads only the bitmap back.
        outState.putBoolean(IMAGEVIEW_VISIBILITY_STORAGE_KEY, (mImageBitmap != null) );
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mImageBitmap = savedInstanceState.getParcelable(BITMAP_STORAGE_KEY);
  }



    ///////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////
    /* Photo album for this application */
    private String getAlbumName() {
        return getString(R.string.album_name);
    }


    /**
     * Returns null when external storage is not mounted or the folder cannot be made; mkdirs also
     * returns false when the folder already exists, hence the extra exists check before giving up.
     */
    private File getAlbumDir() {
        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());

            if (storageDir != null) {
                if (! storageDir.mkdirs()) {
                    if (! storageDir.exists()){
                        Log.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }

        } else {
            Log.v(getString(R.string.app_name), "External storage is not mounted READ/WRITE.");
        }

        return storageDir;
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
        File albumF = getAlbumDir();
        // When albumF is null, File.createTempFile falls back to the system default temporary
        // directory.
        File imageF = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);
        return imageF;
    }

    private File setUpPhotoFile() throws IOException {

        File f = createImageFile();
        // Records the path so the later camera result can find the file.
        mCurrentPhotoPath = f.getAbsolutePath();

        return f;
    }


    private void galleryAddPic() {
        // The media-scan broadcast lets the gallery index the new file; the file URI is then
        // persisted as "UriMiBebe", the key onCreate and the edit button read.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);

        SharedPreferences sharpref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharpref.edit();

        editor.putString("UriMiBebe", contentUri.toString());
        editor.commit();

        // The preview is filled from the value just committed, so it shows exactly what will be
        // shown on the next launch.
        fotosacada.setImageURI(Uri.parse(sharpref.getString("UriMiBebe", "error")));

    }

    private void dispatchTakePictureIntent(int actionCode) {

        // The camera is started even when the file could not be created; in that case no
        // EXTRA_OUTPUT is attached and the null path makes handleBigCameraPhoto ignore the result.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        switch(actionCode) {
            case ACTION_TAKE_PHOTO_B:
                try {
                    File f = setUpPhotoFile();
                    mCurrentPhotoPath = f.getAbsolutePath();
                    // EXTRA_OUTPUT tells the camera app to write the full-size image into this
                    // file instead of returning a thumbnail.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                } catch (IOException e) {
                    e.printStackTrace();
                    mCurrentPhotoPath = null;
                }
                break;

            default:
                break;
        } // switch

        startActivityForResult(takePictureIntent, actionCode);
    }

    private void handleBigCameraPhoto() {

        if (mCurrentPhotoPath != null) {

            galleryAddPic();
            // Clearing the path ensures the same file is not scanned and stored twice.
            mCurrentPhotoPath = null;
        }

    }

    /**
     * Initialised with the instance, so it already exists when onCreate hands it to
     * setBtnListenerOrDisable.
     */
    Button.OnClickListener mTakePicOnClickListener =
            new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
                }
            };


    /**
     * Indicates whether the specified action can be used as an intent. This
     * method queries the package manager for installed packages that can
     * respond to an intent with the specified action. If no suitable package is
     * found, this method returns false.
     *
     * @param context The application's environment.
     * @param action The Intent action to check for availability.
     *
     * @return True if an Intent with the specified action can be sent and
     *         responded to, false otherwise.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private void setBtnListenerOrDisable(
            Button btn,
            Button.OnClickListener onClickListener,
            String intentName
    ) {
        if (isIntentAvailable(this, intentName)) {
            btn.setOnClickListener(onClickListener);
        } else {
            // The button keeps its text with the "disabled" string placed in front, e.g.
            // "<disabled> <label>".
            btn.setText(
                    getText(R.string.disable).toString() + " " + btn.getText());
            btn.setClickable(false);

        }
    }

    /**
     * Starts MainActivity on top of this one without finishing it.
     */
    public void MBPasoAInicio(View view){
        Intent mb = new Intent(this,MainActivity.class);
        startActivity(mb);
    }

    /**
     * DatePicker months are 0-based, hence the +1; the result is d/m/yyyy without padding, e.g.
     * 5/1/yyyy.
     */
    public String getCurrentDate() {
        String day = fecha.getDayOfMonth()+"/";
        String month = (fecha.getMonth()+1)+"/";
        String year = fecha.getYear()+"";
        return day+month+year;
    }


    /**
     * Stores the picker value as D1, a 1-based M1 and A1, reads each back, and passes them to
     * notificaciones to schedule the reminders.
     */
    public void saveCurrentDate()
    {
        int dia;
        int mes;
        int ano;

        SharedPreferences sharpref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharpref.edit();

        editor.putInt("D1",fecha.getDayOfMonth());
        editor.commit();
        dia = sharpref.getInt("D1",0);

        editor.putInt("M1",(fecha.getMonth()+1));
        editor.commit();
        mes = sharpref.getInt("M1",0);

        editor.putInt("A1",(fecha.getYear()));
        editor.commit();
        ano = sharpref.getInt("A1",0);

        notificaciones(dia,mes,ano);

    }

    ///////////////////////////////////////////////////////////
    private void notificaciones(int dia,int mes,int ano){
        int diax;
        // Converted to the 0-based month numbering that Calendar uses.
        int mesx = mes -1;
        int anox = ano;
        // For day 1 the day is 0, which the lenient Calendar takes as the last day of the month
        // before each anniversary.
        diax = dia - 1;
        /////////////////7
        if(mesx == Calendar.DECEMBER){
            mesx = Calendar.JANUARY;
            anox = anox +1;
        }else{
            mesx = mesx+1;
        }

        ///Hayq ue pedirle las notificaciones a partir de día actual
        Calendar ca1 = Calendar.getInstance();
        // Today's day, 0-based month and year, compared against each candidate date below.
        int dialibre=ca1.get(Calendar.DAY_OF_MONTH);
        int meslibre=ca1.get(Calendar.MONTH);
        int anolibre=ca1.get(Calendar.YEAR);

        // Runs for i = 1 to 6; i counts months of age and selects the message. Dates already past
        // are skipped but the month still advances, so each reminder stays tied to its own month
        // of age.
        for (int i=1;i<7;i++){
            // An alarm is set only from today on: the year, then the month, then the day are compared.
            if(anox>anolibre || (anox==anolibre && mesx>meslibre)){
                notis(diax,mesx,anox,i);
            }else if(anox==anolibre && mesx==meslibre && diax>=dialibre){
                notis(diax,mesx,anox,i);
            }

            // Same month step with year rollover as above, giving the next anniversary.
            if(mesx == Calendar.DECEMBER){
                mesx = Calendar.JANUARY;
                anox = anox +1;
            }else{
                mesx = mesx+1;
            }
        }
    }

    private void notis(int dia,int mes,int ano,int clase){
        //Calendario a partir del que se calculara la notificación
        Calendar calendario = Calendar.getInstance();
        // The lenient Calendar resolves these fields only when the time is read, so a day of 0
        // rolls back into the previous month.
        calendario.set(Calendar.DAY_OF_MONTH, (dia) );
        calendario.set(Calendar.MONTH,mes);
        calendario.set(Calendar.YEAR,ano);
        // Each reminder fires at 19:00:00 on its date.
        calendario.set(Calendar.HOUR_OF_DAY, 19);
        calendario.set(Calendar.MINUTE, 00);
        calendario.set(Calendar.SECOND, 00);


        //Intent que se enviara al AlarmManager
        Intent intMyIntent = new Intent(getApplicationContext(), Notification_reciever.class);

        // clase selects the title and message strings; values 1 to 12 are handled, and any other
        // value leaves both extras unset.
        if (clase == 1) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificaunatitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificaunatexto));
        }else if (clase == 2) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificadostitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificadostexto));
        }else if (clase == 3) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificatrestitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificatrestexto));
        }else if (clase == 4) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificacuatrotitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificacuatrotexto));
        }else if (clase == 5) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificacincotitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificacincotexto));
        }else if (clase == 6) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificaseistitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificaseistexto));
        }else if (clase == 7) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificasietetitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificasietetexto));
        }else if (clase == 8) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificaochotitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificaochotexto));
        }else if (clase == 9) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificanuevetitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificanuevetexto));
        }else if (clase == 10) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificadieztitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificadieztexto));
        }else if (clase == 11) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificaoncetitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificaoncetexto));
        }else if (clase == 12) {
            intMyIntent.putExtra("Titulo",getResources().getString(R.string.notificadocetitulo));
            intMyIntent.putExtra("Mensaje",getResources().getString(R.string.notificadocetexto));
        }

        // Notification_reciever reads this back to choose which screen the notification opens.
        intMyIntent .putExtra("Clase", clase);

        // Using clase as the request code gives each month its own PendingIntent; saving again
        // matches the same one, FLAG_UPDATE_CURRENT refreshes its extras, and AlarmManager
        // replaces the earlier alarm set with it.
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(getApplicationContext(), clase, intMyIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        AlarmManager alarmManager1 = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; because the filter above compares
        // days only, a date of today after 19:00 is already past and fires at once.
        alarmManager1.set(AlarmManager.RTC_WAKEUP,calendario.getTimeInMillis(),pendingIntent1);
    }

    //Devuelve la fecha para ser mostrada en Editar bebé
    public String EBFechaAEditar(int dia,int mes,int ano){
        // Expects the 1-based month as stored, e.g. 15, 3, year gives "Fecha de nacimiento:
        // 15/3/year".
        return "Fecha de nacimiento: "+dia+"/"+mes+"/"+ano;


    }



    /**
     * Resets the count to 0 and every photo key to the "error" sentinel; the name, parent and date
     * keys keep their values.
     */
    public void EBBorrar(View view){
        SharedPreferences sharpref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharpref.edit();

        numerodebebes = 0;
        editor.putInt("NumeroDeBebes",numerodebebes);
        editor.commit();

        // Keys "0Uri" to "12Uri" are reset along with "UriMiBebe" in a single commit.
        editor.putString("UriMiBebe","error");
        editor.putString("0Uri","error");
        editor.putString("1Uri","error");
        editor.putString("2Uri","error");
        editor.putString("3Uri","error");
        editor.putString("4Uri","error");
        editor.putString("5Uri","error");
        editor.putString("6Uri","error");
        editor.putString("7Uri","error");
        editor.putString("8Uri","error");
        editor.putString("9Uri","error");
        editor.putString("10Uri","error");
        editor.putString("11Uri","error");
        editor.putString("12Uri","error");
        editor.commit();






        // Starts a new MiBebe without finishing this one; its onCreate reads the count of 0 and
        // shows the empty prompt.
        Intent intent = new Intent(this,MiBebe.class);
        startActivity(intent);


    }

    /**
     * Toggles the drawer holding listView: closes it when open, otherwise opens it.
     */
    public void MibebeMenu (View view){
        if(drawerLayout.isDrawerOpen(listView)){
            drawerLayout.closeDrawers();
        }else {
            drawerLayout.openDrawer(listView);
        }
    }

}
