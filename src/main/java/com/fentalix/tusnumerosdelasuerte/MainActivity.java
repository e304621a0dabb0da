/*
 * Runs the app's main menu: a scrollable column of lottery buttons plus a navigation drawer, with
 * this activity acting as the listener for both. Each lottery button goes through ProximaActivity,
 * which records the target class in goClass. nextActivity then saves the menu's scroll offset to
 * the "perfil" preferences, starts VistaWeb with the button's label and a numeric type code, and
 * finishes this screen. Drawer items launch a companion app when it is installed or offer its
 * Google Play page. They can also share a text or open this app's own store page. startOpenWebPage
 * builds the store link and retries once over https if starting the http link throws.
 */
package com.fentalix.tusnumerosdelasuerte;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Every button and the drawer report back here, so onClick and onNavigationItemSelected tell the
 * sources apart by comparing the view or item id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    Button btnQuinPalTrip, btnmenu,
            btnp3p4, btnLotoLeidsa,btnLotoPool,btnLotoReal,btnMegaChances,
            btnMegaMillion,btnPowerBall,btnKino,btnBaloto,btnLotoFacil,
            btnContacto,btnCompartir, btnNumerosdehoy, btnSalir;

    DrawerLayout drawer;
    ScrollView scrollMenu;
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Set by ProximaActivity and read by nextActivity when building the intent, so it must be
     * assigned before nextActivity runs.
     */
    Class goClass;
    SQLiteDatabase Conn = null;
    TextView tvTitulo;

    ModFecha modfecha;



    ImageButton imgbtnActMensaje;
    Dialog dlgMensajes;
    int inv,ads;
    boolean isNewMesage;
    ImageButton imageButton;
    ListView lvPagos;
    TextView tvMensajes;
    boolean adLoaded = false;
    boolean isAdVideo = false;
    String book = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The same private preferences file that nextActivity writes the "lastcroll" scroll offset
        // into.
        settings = getSharedPreferences("perfil", Context.MODE_PRIVATE);
        editor=settings.edit();

        btnQuinPalTrip=findViewById(R.id.btnQuinPalTrip);
        btnp3p4=findViewById(R.id.btnp3p4);
        btnLotoLeidsa=findViewById(R.id.btnLotoLeidsa);
        btnLotoPool=findViewById(R.id.btnLotoPool);
        btnLotoReal=findViewById(R.id.btnLotoReal);

        btnMegaChances=findViewById(R.id.btnMegaChances);
        btnMegaMillion=findViewById(R.id.btnMegaMillion);
        btnPowerBall=findViewById(R.id.btnPowerBall);
        btnKino=findViewById(R.id.btnKino);
        btnBaloto=findViewById(R.id.btnBaloto);

        btnLotoFacil=findViewById(R.id.btnLotoFacil);
        btnContacto=findViewById(R.id.btnContacto);
        btnCompartir=findViewById(R.id.btnCompartir);
        btnNumerosdehoy=findViewById(R.id.btnNumerosdehoy);
        btnSalir=findViewById(R.id.btnSalir);

        btnmenu=findViewById(R.id.btnmenu);
        btnmenu.setOnClickListener(this);


        scrollMenu=findViewById(R.id.scrollMenu);


        // Hidden at startup and never given a click listener, so this button cannot reach onClick.
        btnNumerosdehoy.setVisibility(View.GONE);

        btnQuinPalTrip.setOnClickListener(this);
        btnp3p4.setOnClickListener(this);
        btnLotoLeidsa.setOnClickListener(this);
        btnLotoPool.setOnClickListener(this);
        btnLotoReal.setOnClickListener(this);
        btnMegaChances.setOnClickListener(this);
        btnMegaMillion.setOnClickListener(this);
        btnPowerBall.setOnClickListener(this);
        btnKino.setOnClickListener(this);
        btnBaloto.setOnClickListener(this);
        btnLotoFacil.setOnClickListener(this);
        btnContacto.setOnClickListener(this);
        btnCompartir.setOnClickListener(this);
        btnSalir.setOnClickListener(this);

        //Navegation menu
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // No toolbar is passed, and btnmenu opens the drawer explicitly in onClick.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);


        // Aligns the toggle's indicator with the drawer's current open or closed state after the
        // listener is attached.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);


        modfecha=new ModFecha();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int iid = item.getItemId();
         // The settings item is consumed here with no further action.
         if (iid == R.id.action_settings) {return true;}
        return super.onOptionsItemSelected(item);
    }

    /**
     * Entry point for every lottery button. It stores the target class, then delegates; tp travels
     * on as the "tp" extra, for example 3 for btnLotoLeidsa.
     */
    public void ProximaActivity(Class clase,String nombre, String btnt,int tp){
        goClass=clase;
        nextActivity(nombre, btnt,tp);
    }
    private void nextActivity(String nombre, String btnt,int tp){
        SharedPreferences.Editor editor=settings.edit();
        // Saves the menu's current vertical scroll before this activity finishes.
        editor.putInt("lastcroll", scrollMenu.getScrollY());
        // commit writes synchronously, so the offset is stored before startActivity and finish
        // run.
        editor.commit();

        Intent irView=new Intent();
        irView.setClass(MainActivity.this, goClass);
        // Each launch from this menu sends the same "url" value of "-1", so the destination screen
        // can tell the buttons apart only by "txt" (the button's label) and "tp".
        irView.putExtra("url","-1");
        irView.putExtra("txt",btnt);
        irView.putExtra("tp",tp);
        startActivity(irView);

        // Finishing removes the menu from the back stack once the next screen is started.
        finish();
    }



    @Override
    public void onClick(View view){
        if(view==btnmenu)drawer.openDrawer(Gravity.START);
        if(view==btnQuinPalTrip){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnQuinPalTrip.getText().toString(),1);}
        if(view==btnp3p4){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnp3p4.getText().toString(),2);}
        if(view==btnLotoLeidsa){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnLotoLeidsa.getText().toString(),3);}
        if(view==btnLotoPool){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnLotoPool.getText().toString(),4);}
        if(view==btnLotoReal){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnLotoReal.getText().toString(),5);}
        if(view==btnMegaChances){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnMegaChances.getText().toString(),6);}
        if(view==btnMegaMillion){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnMegaMillion.getText().toString(),7);}
        if(view==btnPowerBall){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnPowerBall.getText().toString(),8);}
        if(view==btnKino){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnKino.getText().toString(),9);}
        if(view==btnBaloto){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnBaloto.getText().toString(),10);}
        // This button sends tp 16, while the other lottery buttons send 1 through 10.
        if(view==btnLotoFacil){ProximaActivity(VistaWeb.class,"los-numeros-de-la-suerte-quinielas-pales-tripletas-loto-pega3-kino-baloto-lotofacil-inicio-app.php",btnLotoFacil.getText().toString(),16);}

        // The contact button opens MenuL and also finishes this menu.
        if(view==btnContacto){Intent inte = new Intent(MainActivity.this, MenuL.class);startActivity(inte);finish();}
        if(view==btnCompartir) {
            // Shares a fixed invitation built from three concatenated strings through the system
            // chooser, without leaving the menu.
            Intent comp = new Intent(Intent.ACTION_SEND);
            comp.setType("text/plain");
            String par1="Hola, un amig@ te ha invitado a usar *Los Numeros de la Suerte* con los mejores pronosticos de los numeros de loterias y loto \n ";
            String par2=" Descargala aqui\n https://play.google.com/store/apps/details?id=com.ask.losnumerosdelasuerte\n ";
            String par3="  Pruebala YA!!!.";

            comp.putExtra(Intent.EXTRA_TEXT,par1 +par2+par3);
            startActivity(Intent.createChooser(comp,"Share with"));

        }
        // Closes the menu without saving the scroll offset, unlike the lottery buttons.
        if(view==btnSalir) finish();
    }
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

         // If the companion package is installed, its launch intent is started. Otherwise a dialog
         // that cannot be dismissed by back or outside taps asks whether to open its store page:
         // SI calls startOpenWebPage with the package name and NO cancels.
         if (id == R.id.nav_mfunc) {
            if(appInstalledOrNot("com.fentalix.masloterias")){startActivity(getPackageManager().getLaunchIntentForPackage("com.fentalix.masloterias"));}
            else{
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Info").setCancelable(false)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("Para acceder a las demas funciones debes intalar la aplicacion desde Google Play, deseas instalarlo ahora")
                        .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                startOpenWebPage("com.fentalix.masloterias");

                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        }else if(id==R.id.nav_tbj){
             if(appInstalledOrNot("com.fentalix.latabladelajaladera")){startActivity(getPackageManager().getLaunchIntentForPackage("com.fentalix.latabladelajaladera"));}
             else{
                 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                 builder.setTitle("Info").setCancelable(false)
                         .setIcon(android.R.drawable.ic_dialog_info)
                         .setMessage("Para acceder a la tabla de la jaladera debes intalar la aplicacion desde Google Play, deseas instalarlo ahora")
                         .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                             public void onClick(final DialogInterface dialog, final int id) {
                                 startOpenWebPage("com.fentalix.latabladelajaladera");
                             }
                         })
                         .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                             public void onClick(final DialogInterface dialog, final int id) {
                                 dialog.cancel();
                             }
                         });
                 builder.show();
             }
         }
        // A second if chain; the item ids are distinct, so only one branch across both chains acts
        // for a given item.
        if (id == R.id.nav_compartir) {
             smsShare();
        } else if (id == R.id.nav_calificar) {

            startOpenWebPage("com.fentalix.tusnumerosdelasuerte");

        }


        // Returning false tells NavigationView not to show the tapped item as selected; the drawer
        // is not closed here.
        return false;
    }
    /**
     * getPackageInfo throws NameNotFoundException when the package cannot be found, and that
     * exception is the only signal used for "not installed".
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Shares the text in R.string.textcomp with subject "Comparte" through the system chooser.
     */
    private void smsShare() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Comparte");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.textcomp));
        startActivity(Intent.createChooser(sharingIntent, "Compartir"));

    }



    public boolean startOpenWebPage(String appName) {
        String link=appName.startsWith("https://")?appName:"http://play.google.com/store/apps/details?id="+appName;
        if(!link.startsWith("http://")&&!link.startsWith("https://")){link="http://" + link;}
        Uri uriUrl = Uri.parse(link);
        Intent it=new Intent(Intent.ACTION_VIEW, uriUrl);
        // The method returns true when an activity accepted the view intent, and false once the
        // https retry has thrown too.
        try {
            startActivity(it);
            return true;
        } catch (Exception e) {
            if (link.startsWith("http://")) {return startOpenWebPage(link.replace("http://", "https://"));}
        }
        return false;
    }

}
