/*
 * Activity that shows generated lottery number sets, either in a WebView page or, when the "url"
 * extra is "-1", as number balls built natively. onCreate reads the page address, title and panel
 * type from the intent and shows the button panel matching tp. It also uses a counter in the
 * "perfil" preferences to decide whether to load an interstitial ad. Each game button sets opc and
 * calls generar, which redraws every game's numbers at most once an hour into the
 * "MisPreferencias" preferences. generar then formats the chosen game for the WebView query string
 * or for setViewNumbers, using get* helpers that draw distinct random values, sort them with
 * ordenarInt and join them with ";". Leaving goes through btnVolver, which shows a loaded
 * interstitial first and otherwise returns to MainActivity at once.
 */
package com.fentalix.tusnumerosdelasuerte;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Implements View.OnClickListener so the single onClick below serves every game button; btnVolver
 * gets its own anonymous listener instead.
 */
public class VistaWeb extends AppCompatActivity implements View.OnClickListener {
    WebView wvPage;
    String dirUrl;
    String dirTxt;
    /**
     * Starts as "" so the Url.equals("-1") checks still run when the intent has no extras; the
     * value "-1" selects native display instead of the WebView.
     */
    String Url="";
    Button btnVolver;
    private InterstitialAd interstitialAd;
    /**
     * Log tag taken from MainActivity's simple name and used by the interstitial load callbacks.
     */
    private final String TAG = MainActivity.class.getSimpleName();
    SharedPreferences settings=null;
    SharedPreferences.Editor editor;
    Class goClass;
    boolean isSalir=false;
    boolean isLoadinAds=false;
    boolean adLoaded=false;
    boolean isAdVideo=false;
    DatosEquipos datosEqp;
    HashMap<String, String> temp;
    ArrayList<HashMap<String, String>> list;
    TextView textView5;
    ProgressBar pbar;
    HorizontalScrollView scrollView;
    int maxRootViewHeight=0;
    int currentRootViewHeight=0;
    int IsgooAds=1;
    LinearLayout lyNumeros;
    RelativeLayout lyDatContRelative;
    ModFecha modfecha;
    /**
     * Panel type read from the "tp" extra; showOpcSel maps it to the button group to reveal.
     */
    int tp;
    /**
     * Ad counter loaded from the "accion" preference; at 4 or more an interstitial is requested,
     * and OnAdsClose writes 0 back after the ad is dismissed.
     */
    int acciones=0;
    int ads=0;
    /**
     * Game chosen by the last button press, 1 to 16; generar branches on it to pick which stored
     * set to format.
     */
    int opc=0;

    /**
     * Counts game button presses in this activity instance; onClick increments it before each
     * generar call.
     */
    int contNumGen=0;
    int cont=0;
    int num=0;

    Button btnQuin;
    Button btnPal;
    Button btnTrip;
    Button btnP3;
    Button btnP4;
    Button btnP5;
    Button btnLotoFacil;
    Button btnL1;
    Button btnL2;
    Button btnLP;
    Button btnLR;
    Button btnMC;
    Button btnMM;
    Button btnPB;
    Button btnKino;
    Button btnBaloto;

    LinearLayout lyContLotoFacil;
    LinearLayout lyContPega;
    LinearLayout lyContComQuin;
    LinearLayout lyContMegaMillion;
    LinearLayout lyContMegaChance;
    LinearLayout lyContLoto;
    LinearLayout lyContLotoPool;
    LinearLayout lyContLotoReal;
    LinearLayout lyContPowerBall;
    LinearLayout lyContBaloto;
    LinearLayout lyContKino;

    LinearLayout lyfaceAdUp;
    LinearLayout lyfaceAdDown;
    LinearLayout lyContent;

    /**
     * adView is hidden in onCreate, and only adView1 receives an ad request.
     */
    AdView adView ;
    AdView adView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vista_web);

        // The extras carry the page address, the title text and the panel type; without extras Url
        // stays "" and tp stays 0, which matches no panel in showOpcSel.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Url = extras.getString("url");
            dirTxt = extras.getString("txt");
            tp = extras.getInt("tp");
        }
        Log.e("***CHECK*** X: ", "LLEGA: " +Url);
        // The "perfil" file holds the ad counter "accion" and the "lsdat" marker; the generated
        // numbers live in a different file.
        settings=getSharedPreferences("perfil", Context.MODE_PRIVATE);
        editor=settings.edit();

        datosEqp=new DatosEquipos(this);
        modfecha=new ModFecha();

        IsgooAds=settings.getInt("goads", 0);
        acciones=settings.getInt("accion", 0);
        // A stored "lsdat" that differs from the current modfecha.getFecActIng() value forces
        // acciones to 10, so the first visit after that value changes requests an interstitial.
        if(!settings.getString("lsdat", "").equals(modfecha.getFecActIng())) acciones=10;

        editor=settings.edit();

        adView = findViewById(R.id.adView);
        adView1 = findViewById(R.id.adView1);
        adView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView1.loadAd(adRequest);

        // Trace with a stored counter of 0 and an unchanged lsdat: visits read 0, 1, 2 and 3 and
        // store 1, 2, 3 and 4, so the fifth visit reads 4 and loads the interstitial instead of
        // incrementing. The forced value 10 is not written back here.
        if(acciones>=4){
            loadInterstitial();
        }else{
            acciones++;
            editor.putInt("accion", acciones);
        }
        // On the ad branch nothing was put into this editor, so the commit only matters when the
        // counter was incremented.
        editor.commit();

        lyfaceAdUp=findViewById(R.id.lyfaceAdUp);
        lyfaceAdUp.setVisibility(View.GONE);
        lyfaceAdDown=findViewById(R.id.lyfaceAdDown);
        lyfaceAdDown.setVisibility(View.GONE);

        TextView tvTitulo=findViewById(R.id.tvTitulo);
        tvTitulo.setText(dirTxt + "");

        wvPage=findViewById(R.id.wvPage);
        wvPage.setWebViewClient(new MyWebViewClient());
        pbar=findViewById(R.id.pbar);
        textView5=findViewById(R.id.textView5);
        lyNumeros = findViewById(R.id.lyDatCont);
        lyDatContRelative=findViewById(R.id.lyDatContRelative);

        scrollView = findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);

        // In "-1" mode the WebView is hidden and a prompt TextView asking the user to pick a blue
        // button goes into lyNumeros; setViewNumbers later clears it and adds number balls.
        if(Url.equals("-1")){
            wvPage.setVisibility(View.GONE);
            TextView nTxt=new TextView(this);
            nTxt.setTextSize(18);
            String sTxt="Seleccione el tipo de jugada que\ndesea obtener, pulsando uno de\nlos botones azules que estan\nmas abajo ";
            nTxt.setText(sTxt+"");
            nTxt.setTextColor(Color.BLACK);
            nTxt.setPadding(5, 5, 5, 5);
            nTxt.setBackgroundColor(getResources().getColor(R.color.colordesabilitado));
            lyNumeros.addView(nTxt);
            lyNumeros.setGravity(Gravity.CENTER);
            lyDatContRelative.setVisibility(View.GONE);
        }else{
            lyNumeros.setVisibility(View.GONE);
            lyDatContRelative.setVisibility(View.GONE);
        }

        // Every game panel starts hidden; showOpcSel reveals the one matching tp at the end of
        // onCreate and again after each page load.
        lyContPega =findViewById(R.id.lyContPega);
        lyContPega.setVisibility(View.GONE);
        lyContComQuin =findViewById(R.id.lyContComQuin);
        lyContComQuin.setVisibility(View.GONE);

        lyContLoto =findViewById(R.id.lyContLoto);
        lyContLoto.setVisibility(View.GONE);

        lyContLotoPool =findViewById(R.id.lyContLotoPool);
        lyContLotoPool.setVisibility(View.GONE);
        lyContLotoReal =findViewById(R.id.lyContLotoReal);
        lyContLotoReal.setVisibility(View.GONE);

        lyContMegaChance =findViewById(R.id.lyContMegaChance);
        lyContMegaChance.setVisibility(View.GONE);
        lyContMegaMillion =findViewById(R.id.lyContMegaMillion);
        lyContMegaMillion.setVisibility(View.GONE);
        lyContPowerBall =findViewById(R.id.lyContPowerBall);
        lyContPowerBall.setVisibility(View.GONE);
        lyContKino =findViewById(R.id.lyContKino);
        lyContKino.setVisibility(View.GONE);
        lyContBaloto =findViewById(R.id.lyContBaloto);
        lyContBaloto.setVisibility(View.GONE);
        lyContLotoFacil =findViewById(R.id.lyContLotoFacil);
        lyContLotoFacil.setVisibility(View.GONE);

        btnVolver=findViewById(R.id.btnVolver);
        btnQuin=findViewById(R.id.btnQuin);
        btnPal=findViewById(R.id.btnPal);
        btnTrip=findViewById(R.id.btnTrip);
        btnQuin.setOnClickListener(this);
        btnPal.setOnClickListener(this);
        btnTrip.setOnClickListener(this);

        btnP3=findViewById(R.id.btnP3);
        btnP4=findViewById(R.id.btnP4);
        btnP5=findViewById(R.id.btnP5);
        btnLP=findViewById(R.id.btnLP);
        btnLR=findViewById(R.id.btnLR);
        btnMC=findViewById(R.id.btnMC);
        btnMM=findViewById(R.id.btnMM);
        btnPB=findViewById(R.id.btnPB);
        btnKino=findViewById(R.id.btnKino);
        btnBaloto=findViewById(R.id.btnBaloto);
        btnLotoFacil=findViewById(R.id.btnLotoFacil);
        btnP3.setOnClickListener(this);
        btnP4.setOnClickListener(this);
        btnP5.setOnClickListener(this);
        btnL1=findViewById(R.id.btnL1);
        btnL2=findViewById(R.id.btnL2);
        btnL1.setOnClickListener(this);
        btnL2.setOnClickListener(this);
        btnLP.setOnClickListener(this);
        btnLR.setOnClickListener(this);
        btnMC.setOnClickListener(this);
        btnMM.setOnClickListener(this);
        btnPB.setOnClickListener(this);
        btnKino.setOnClickListener(this);
        btnBaloto.setOnClickListener(this);
        btnLotoFacil.setOnClickListener(this);

        // btnVolver is the way out, since onKeyDown consumes back presses. With a loaded
        // interstitial the ad is shown and its dismissal callback navigates; otherwise continueAct
        // leaves at once.
        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isSalir=true;

                if (interstitialAd == null) {
                    continueAct();
                } else {
                    interstitialAd.show(VistaWeb.this);
                }

            }
        });

        // The first load passes a prompt text and the date from modfecha.getFecActEsp() as the t
        // parameter; generar later rebuilds the address with the game name in t and the numbers in
        // n.
        dirUrl=Url+"?t=Selecciona el tipo de jugada de la suerte que deseas obtner en el dia de hoy "+ modfecha.getFecActEsp();
        wvPage.loadUrl("" + dirUrl);
        showOpcSel();
    }




    /**
     * Sorts the given array in place and returns the same reference, so callers may use either.
     * Each pass swaps the new element left until it is in position and keeps scanning without
     * further swaps. Example: [5,2,7] becomes [2,5,7] after a single swap.
     */
    int[] ordenarInt(int[] ordenar){

        // Ordenamiento por insercion con intercambios de vecinos
        for (int i = 1; i < ordenar.length; i++) {
            for (int j = i; j > 0; j--) {
                if (ordenar[j] < ordenar[j-1]) {
                    int temp = ordenar[j];
                    ordenar[j] = ordenar[j-1];
                    ordenar[j-1] = temp;
                }
            }
        }

        return ordenar;
    }


    /**
     * Refreshes the stored numbers when due, then formats the set for the current opc and either
     * shows it natively or reloads the WebView with it. Sets are kept under keys such as "q", "p",
     * "t" and "lf", and "fec" holds the time of the last generation.
     */
    public void generar() {

        // This local editor shadows the field editor and writes to "MisPreferencias", not to
        // "perfil".
        SharedPreferences pref = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date();
        String fecAhora = myFormat.format(date);
        Date dateSystm=null;
        Date dateFec=null;
        long diff=0;
        // With no stored time diff and minutos stay 0; the empty "fec" test below then triggers
        // generation by itself.
        if(!pref.getString("fec", "").equals("")) {
            try {
                dateFec = myFormat.parse(pref.getString("fec", ""));
                dateSystm = myFormat.parse(fecAhora);
            } catch (Exception e) {
                Log.e("***CHECK*** X: ", "BAD ERROR : " + e.getMessage());
            }
            diff = dateSystm.getTime() - dateFec.getTime();

        }
        // Example: a "fec" of 10:00:00 and a current time of 11:05:00 differ by 3,900,000 ms,
        // which is 65 minutes, so new numbers are drawn. At 11:00:59 the integer division gives
        // 60, which is not above 60, so the stored sets are reused.
        final int minutos =(int) (diff / (1000*60));


        // Se generan numeros nuevos como maximo una vez por hora
        if(pref.getString("fec", "").equals("") || minutos>60) {
            String q="";
            String p="";
            String t="";

            // Three rounds each fill "q" with one number, "p" with a pair and "t" with a triple,
            // all from nextInt(99), so values run 0 to 98. Every entry ends with "|", so "q" looks
            // like "07|45|88|".
            for(int x=0; x<3; x++) {

                Random rb1 = new Random();
                int q1=rb1.nextInt(99);
                q+=getNum(q1)+"|";

                // The second pair member is redrawn up to nine times until it differs from the
                // first; setting z to 10 ends the loop early.
                q1 = rb1.nextInt(99);
                int q2=0;
                for(int z=1; z<10; z++) {
                    q2 = rb1.nextInt(99);
                    if(q1==q2){

                    }else{
                        z=10;
                    }
                }
                // The smaller value goes first, so draws of 45 and 7 are stored as "07;45|".
                if(q1>q2) {
                    p+=getNum(q2) + ";" + getNum(q1)+"|";
                }else{
                    p+=getNum(q1) + ";" + getNum(q2)+"|";
                }

                int t1 = rb1.nextInt(99);
                int t2=rb1.nextInt(99);
                int t3=rb1.nextInt(99);

                // Up to 19 rounds redraw t2 while it equals t1 and t3 while it equals either; the
                // loop ends as soon as t3 differs from t1 and from the current t2.
                for(int z=1; z<20; z++) {
                    if(t1==t2){
                        t2 = rb1.nextInt(99);
                    }
                    if(t1==t3 || t2==t3){
                        t3 = rb1.nextInt(99);
                    }else{
                        z=20;
                    }
                }

                // The values are joined by spaces and split again to fit ordenarMenMay's String[]
                // input. It returns "03-17-88", which is split on "-" and re-padded with getNum.
                String[] arrStr= (t1+" "+t2+" "+t3).split(" ");

                String ordPrimay=ordenarMenMay(arrStr);

                // ordPrimay has three parts because arrStr has three, so indexes 0 to 2 exist;
                // each part is re-padded and the triple stored as "03;17;88|".
                String[] ordPrimayArra=ordPrimay.split("-");
                t+= getNum(Integer.parseInt(ordPrimayArra[0]))+";"+getNum(Integer.parseInt(ordPrimayArra[1]))+";"+getNum(Integer.parseInt(ordPrimayArra[2]))+"|";

                }

                // Keys built with "|" between two calls (p3, p4, p5, lp) hold two independent
                // sets; the rest hold one. All of them are redrawn together, so every key shares
                // the same "fec" time.
                String p3=getP3()+"|"+getP3();
                String p4=getP4()+"|"+getP4();
                String p5=getP5()+"|"+getP5();

                String l1=getLoto();
                String l2=getLotoMas();

                String lp=getLotoPool()+"|"+getLotoPool();
                String lr=getLotoReal();
                String mc=getMegaChance();
                String mm=getMM();
                String ep=getEP();
                String pb=getPB();
                String pbr=getPBR();

                String kn=getKN();
                String bl=getBl();
                String bl1=getBl1();

                String lf=getLotoFacil();

                // Storing the time with the sets lets calls within the next 60 minutes reuse them.
                editor.putString("fec", fecAhora);
                editor.putString("q", q);
                editor.putString("p", p);
                editor.putString("t", t);

                editor.putString("p3", p3);
                editor.putString("p4", p4);
                editor.putString("p5", p5);
                editor.putString("l1", l1);
                editor.putString("l2", l2);

                editor.putString("lp", lp);
                editor.putString("lr", lr);
                editor.putString("mc", mc);
                editor.putString("mm", mm);
                editor.putString("ep", ep);
                editor.putString("pb", pb);
                editor.putString("pbr", pbr);
                editor.putString("kn", kn);
                editor.putString("bl", bl);
                editor.putString("bl1", bl1);
                editor.putString("lf", lf);


                editor.commit();

            }


        // nTxt is never attached to a layout; each branch overwrites its text per entry, so after
        // a loop it holds only the last entry, and that text is what setViewNumbers receives in
        // "-1" mode.
        TextView nTxt=new TextView(this);

        list = new ArrayList<HashMap<String, String>>();
        temp=new HashMap<String, String>();
        String[] dti;
        int i=0;
        String strTxt="";
        // split drops the trailing empty string left by the final "|", so "07|45|88|" yields three
        // entries.
        if(opc==1) {
            dti = pref.getString("q", "").split("\\|");

            LinearLayout lyCont = new LinearLayout(this);
            lyCont.setOrientation(LinearLayout.VERTICAL);

            LinearLayout llLotosp = new LinearLayout(this);
            llLotosp.setId(50);

            LayoutInflater inflater = LayoutInflater.from(this);
            View mView=null;
            TextView nVi=null;

            for (i = 0; i < dti.length; i++) {
                strTxt+= dti[i]+"<br>";

                nTxt.setText(dti[i]+"");
                mView = inflater.inflate(R.layout.lycombq, null, false);
                nVi=mView.findViewById(R.id.tv0);
                nVi.setBackgroundResource(R.drawable.numball);
                nVi.setText(""+dti[i]);
                llLotosp.addView(mView);
            }
            // Entries are joined with "<br>" into the n parameter and the app version string goes
            // in v; the other branches send only t and n.
            dirUrl=Url+"?t=QUINIELAS&n="+strTxt+"&v="+getString(R.string.intversion);

        }

        if(opc==2) {
            dti = pref.getString("p", "").split("\\|");
            for (i = 0; i < dti.length; i++) {
                // Each pair entry such as "07;45" splits into two parts; pp3 is put as "" so every
                // row map has the same three keys.
                String[] dat=dti[i].split(";");

                temp = new HashMap<String, String>();
                temp.put("pp1", dat[0]);
                temp.put("pp2", dat[1]);
                temp.put("pp3", "");
                list.add(temp);
                strTxt+= dat[0]+"-"+dat[1]+"<br>";
                nTxt.setText(dat[0] + ";" + dat[1] );
            }
            dirUrl=Url+"?t=PALES&n="+strTxt;

        }



        if(opc==3) {
            dti = pref.getString("t", "").split("\\|");
            Log.e("***CHECK*** X: ", "NUM SUERTE : ENTRA");
            for (i = 0; i < dti.length; i++) {
                String[] dat=dti[i].split(";");
                temp = new HashMap<String, String>();
                temp.put("t1", dat[0]);
                temp.put("t2", dat[1]);
                temp.put("t3", dat[2]);
                list.add(temp);
                strTxt+= dat[0] + "-" + dat[1]+"-" +dat[2]+"<br>";

                nTxt.setText( dat[0] + ";" + dat[1] + ";" + dat[2]  );
                Log.e("***CHECK*** X: ", "NUM SUERTE : DA LOS NUMEROS "+dat[0]+"-"+dat[1]+"-" +dat[2] );
            }
            dirUrl=Url+"?t=TRIPLETAS&n="+strTxt;
        }

        if(opc==4) {
            // "p3" holds two draws like "1;4;7|0;2;8", each becoming one "1-4-7<br>" line; these
            // digits are not padded.
            dti = pref.getString("p3", "").split("\\|");
            for (i = 0; i < dti.length; i++) {
                String[] dat=dti[i].split(";");
                strTxt+= dat[0]+"-"+dat[1]+"-"+dat[2]+"<br>";
                nTxt.setText( dat[0] + ";" + dat[1] +";"+dat[2] );
            }
            dirUrl=Url+"?t=PEGA 3&n="+strTxt;
        }

        if(opc==5) {
            // "p4" holds two sets of four unpadded digits, one line per set.
            dti = pref.getString("p4", "").split("\\|");

            for (i = 0; i < dti.length; i++) {
                String[] dat=dti[i].split(";");
                strTxt+= dat[0]+"-"+dat[1]+"-"+dat[2]+"-"+dat[3]+"<br>";
                nTxt.setText( dat[0] + ";" + dat[1] +";"+dat[2]+";"+dat[3] );

            }
            dirUrl=Url+"?t=PEGA 4&n="+strTxt;
        }


        if(opc==6) {
            dti = pref.getString("p5", "").split("\\|");
            for (i = 0; i < dti.length; i++) {
                String[] dat=dti[i].split(";");
                strTxt+= dat[0]+"-"+dat[1]+"-"+dat[2]+"-"+dat[3]+"-"+dat[4]+"<br>";
                nTxt.setText( dat[0] + ";" + dat[1] +";"+dat[2]+";"+dat[3]+";"+dat[4] );

            }
            dirUrl=Url+"?t=PEGA 5&n="+strTxt;
        }


        if(opc==7) {
            // "l1" is a single set of six padded numbers, so it is split on ";" directly with no
            // "|" level.
            dti = pref.getString("l1", "").split(";");
            strTxt= dti[0]+"-"+dti[1]+"-"+dti[2]+"-"+dti[3]+"-"+dti[4]+"-"+dti[5]+"<br>";
            nTxt.setText( dti[0] + ";" + dti[1] +";"+dti[2]+";"+dti[3]+";"+dti[4]+";"+dti[5] );
            dirUrl=Url+"?t=LOTO&n="+strTxt;
        }


        if(opc==8) {
            // Option 8 reuses the "l1" set of option 7 and adds the single "l2" digit in red
            // followed by the HTML entity for "+"; native display shows only the six "l1" numbers.
            dti = pref.getString("l1", "").split(";");
            String[] dat2;
            dat2=pref.getString("l2", "").split(";");
            strTxt= dti[0]+"-"+dti[1]+"-"+dti[2]+"-"+dti[3]+"-"+dti[4]+"-"+dti[5]+"<br>" +
                    "<span style='color:red'>"+dat2[0]+"&#43;</span> ";
            nTxt.setText( dti[0] + ";" + dti[1] +";"+dti[2]+";"+dti[3]+";"+dti[4]+";"+dti[5] );
            dirUrl=Url+"?t=LOTO MAS&n="+strTxt;
        }


        if(opc==9) {
            // "lp" holds two sets of five padded numbers, each on its own line.
            dti = pref.getString("lp", "").split("\\|");
            for (i = 0; i < dti.length; i++) {
                String[] dat=dti[i].split(";");
                strTxt+= dat[0]+"-"+dat[1]+"-"+dat[2]+"-"+dat[3]+"-"+dat[4]+"<br>  ";
                nTxt.setText( dat[0] + ";" + dat[1] +";"+dat[2]+";"+dat[3]+";"+dat[4] );
            }
            dirUrl=Url+"?t=LOTO POOL&n="+strTxt;
        }


        if(opc==10) {
            // "lr" holds one set of six numbers, so the "|" split yields one entry.
            dti = pref.getString("lr", "").split("\\|");
            for (i = 0; i < dti.length; i++) {
                String[] dat=dti[i].split(";");
                strTxt+= dat[0]+"-"+dat[1]+"-"+dat[2]+"-"+dat[3]+"-"+dat[4]+"-"+dat[5]+"<br>  ";
                nTxt.setText( dat[0] + ";" + dat[1] +";"+dat[2]+";"+dat[3]+";"+dat[4]+";"+dat[5] );
            }
            dirUrl=Url+"?t=LOTO REAL&n="+strTxt;
        }


        if(opc==11) {
            dti = pref.getString("mc", "").split("\\|");
            for (i = 0; i < dti.length; i++) {
                String[] dat=dti[i].split(";");
                strTxt+= dat[0]+"-"+dat[1]+"-"+dat[2]+"-"+dat[3]+"-"+dat[4]+"<br>  ";
                nTxt.setText( dat[0] + ";" + dat[1] +";"+dat[2]+";"+dat[3]+";"+dat[4] );
            }
            dirUrl=Url+"?t=MEGA CHANCE&n="+strTxt;
        }

        if(opc==12) {
            dti = pref.getString("mm", "").split("\\|");
            // The extra number comes from its own "ep" key and is appended in red after the five
            // main numbers.
            String[] datep=pref.getString("ep", "").split(";");
            for (i = 0; i < dti.length; i++) {
                String[] dat=dti[i].split(";");
                strTxt+= dat[0]+"-"+dat[1]+"-"+dat[2]+"-"+dat[3]+"-"+dat[4]+"<br> <span style='color:red'>"+datep[0]+"</span>  ";
                nTxt.setText( dat[0] + ";" + dat[1] +";"+dat[2]+";"+dat[3]+";"+dat[4] );
            }
            dirUrl=Url+"?t=MEGA MILLIONS&n="+strTxt;
        }



        if(opc==13) {
            dti = pref.getString("pb", "").split("\\|");
            // Same layout as option 12, with "pbr" supplying the red extra number.
            String[] datep=pref.getString("pbr", "").split(";");
            for (i = 0; i < dti.length; i++) {
                String[] dat=dti[i].split(";");
                strTxt+= dat[0]+"-"+dat[1]+"-"+dat[2]+"-"+dat[3]+"-"+dat[4]+"<br> <span style='color:red'>"+datep[0]+"</span>  ";
                nTxt.setText( dat[0] + ";" + dat[1] +";"+dat[2]+";"+dat[3]+";"+dat[4] );
            }
            dirUrl=Url+"?t=POWER BALL&n="+strTxt;
        }



        // Kino
        if(opc==14) {
            // "kn" holds twenty padded numbers; they are joined with "-", the last "-" trimmed,
            // and the ";" form rebuilt for the native view.
            dti = pref.getString("kn", "").split(";");
            for (i = 0; i < dti.length; i++) {
                strTxt+= dti[i]+"-";
            }
            if(!strTxt.equals("")) strTxt=strTxt.substring(0,  strTxt.length()-1);
            nTxt.setText( strTxt.replace("-",";") );
            strTxt+="<br>";
            dirUrl=Url+"?t=SUPER KINO&n="+strTxt;
        }


        //bl, bl1
        if(opc==15) {
            dti = pref.getString("bl", "").split(";");
            String[] dat1 = pref.getString("bl1", "").split(";");
            // "bl" gives five numbers and "bl1" one extra shown in red. The substring below
            // removes only the final character, one of the two trailing spaces.
            strTxt=dti[0]+"-"+dti[1]+"-"+dti[2]+"-"+dti[3]+"-"+dti[4]+"<br>  <span style='color:red'>"+dat1[0]+"</span>  ";
            if(!strTxt.equals("")) strTxt=strTxt.substring(0, strTxt.length()-1);
            nTxt.setText( dti[0] + ";" + dti[1] +";"+dti[2]+";"+dti[3]+";"+dti[4] );
            dirUrl=Url+"?t=BALOTO&n="+strTxt;
        }

        //Loto Facil
        if(opc==16) {
            // "lf" holds fifteen numbers; unlike Kino, no "<br>" is appended before the address is
            // built.
            dti = pref.getString("lf", "").split(";");
            for (i = 0; i < dti.length; i++) {
                strTxt+= dti[i]+"-";
            }
            if(!strTxt.equals("")) strTxt=strTxt.substring(0, strTxt.length()-1);
            nTxt.setText( strTxt.replace("-",";") );
            dirUrl=Url+"?t=LOTO FACIL&n="+strTxt;
        }




        // Native mode shows the numbers as balls; otherwise the page reloads with dirUrl, and
        // onPageFinished then calls showOpcSel again.
        if(Url.equals("-1")){
            wvPage.setVisibility(View.GONE);
            setViewNumbers(nTxt.getText().toString());
        }else{

            wvPage.loadUrl("" + dirUrl);
        }

    }



    /**
     * Replaces lyNumeros' content with rows of number balls built from a ";"-separated string.
     * Rows hold three balls when there are exactly six numbers and five otherwise, so six numbers
     * make two rows of three, twenty make four rows of five and four make one partial row.
     */
    private void setViewNumbers(String strTxt){

        lyNumeros.removeAllViews();
        String[] nums=strTxt.split(";");

        LinearLayout lyCont=new LinearLayout(this);
        lyCont.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llLotosp=new LinearLayout(this);
        llLotosp.setId(50);

        LayoutInflater inflater = LayoutInflater.from(this);
        View mView=null;
        TextView nVi=null;

        boolean isInc=false;
        int k1=0;
        // k1 counts balls in the current row; isInc records whether that row still holds balls not
        // yet attached when the loop ends.
        for(int i=0; i<nums.length; i++ ) {
            k1++;
            Log.e("***CHECK*** X: ", "CURR NUM: " + nums[i]);
            mView = inflater.inflate(R.layout.lycombq, null, false);
            nVi = mView.findViewById(R.id.tv0);
            nVi.setBackgroundResource(R.drawable.numball);
            nVi.setText("" + nums[i]);
            llLotosp.addView(mView);
            // Numeros por fila
            int k1c=5;
            if (nums.length == 6) {
                k1c = 3;
            } else if (nums.length > 5) {
                Log.e("ERR INI", " MAYOR: 6x");
                k1c = 5;
            } else {
                k1c = 5;
            }

            // A full row is attached to lyCont and a fresh one started with k1 reset; clearing
            // isInc stops the loop end from attaching an empty row.
            if(k1==k1c) {
                    if (nums.length != 6 && nums.length > 5) {
                        Log.e("ERR INI", "YA 4: " + i);
                    } else {
                        Log.e("ERR INI", "a ENTRO: " + i);
                    }
                    lyCont.addView(llLotosp);
                    llLotosp = new LinearLayout(this);
                    llLotosp.setId(51);
                    isInc=false;
                    k1=0;
            }else{
                isInc=true;
            }

            // Centers the current row, which is the freshly started one when a row was just
            // completed.
            llLotosp.setGravity(Gravity.CENTER);
            int tLay=1;
            if(nums.length<11) tLay=nums.length;


            Button btnN1=new Button(this);
            btnN1.setId(i+1);
            btnN1.setText(nums[i]);

            if(nums.length>10)
                btnN1.setTextSize(24);
            else if(nums.length<4)
                btnN1.setTextSize(30);
            else
                btnN1.setTextSize(26);

            btnN1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            btnN1.setTextColor(getResources().getColor(R.color.black));

            if(nums.length>10) {
                btnN1.setBackgroundDrawable(getResources().getDrawable(R.drawable.numball));
            }else{
                if(nums.length<4) {
                    btnN1.setBackgroundDrawable(getResources().getDrawable(R.drawable.numball));
                }else{

                    if(nums.length==4) {
                        btnN1.setBackgroundDrawable(getResources().getDrawable(R.drawable.numball));
                    }else {
                        btnN1.setBackgroundDrawable(getResources().getDrawable(R.drawable.numball));
                    }
                }

            }

            // More than ten numbers reveal the horizontal scroller and lyDatContRelative; smaller
            // sets keep that container hidden.
            if(nums.length>10) {
                scrollView.setVisibility(View.VISIBLE);
                lyDatContRelative.setVisibility(View.VISIBLE);
            }else{
                lyDatContRelative.setVisibility(View.GONE);
                lyNumeros.setGravity(Gravity.CENTER);
            }
        }

        // Only a partly filled last row needs attaching here; a completed one was attached inside
        // the loop.
        if(isInc){
            lyCont.addView(llLotosp);
        }

        lyNumeros.addView(lyCont);
        lyNumeros.setGravity(Gravity.CENTER);

        settings.getInt("vid", 0);

    }



    /**
     * Returns up to three distinct digits from 0 to 8, sorted and joined by ";" without padding,
     * such as "2;5;7".
     */
    private String getP3(){
        String p3="";

        Random rs = new Random();
        // Keeping every value between semicolons makes indexOf(";"+rnd+";") match whole values
        // only.
        p3 += ";"+rs.nextInt(9)+";";

        int n=0;
        int rnd=0;
        // At most 20 draws; z is set to 20 once two new digits have joined the first. If fewer are
        // found in 20 draws, the result has fewer than three digits.
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(9);
            Log.e("***CHECK*** X:", z + " NGEN: " + rnd);
            Log.e("***CHECK*** X:", "CHECK (;" + rnd + ";) EN: " + p3);
            if (p3.indexOf(";"+rnd+";") > -1) {
                Log.e("***CHECK*** X:", "YA EXISTE   ");
            } else {
                p3 += rnd + ";";
                n++;
                Log.e("***CHECK*** X:", "NO EXISTE AGREGADO " + n + ": " + p3);
            }

            if (n == 2) {
                z = 20;
            }
        }


                if(p3.indexOf(";")>-1) {
                    // Trace: ";5;2;7;" loses its outer semicolons to "5;2;7", is parsed and sorted
                    // to [2,5,7], and rejoined unpadded as "2;5;7".
                    String subJd3[]=p3.substring(1, p3.length()-1).split(";");
                    Log.e("***CHECK*** X: ", "PUNTO A: " + p3.substring(1,p3.length()-1));
                    String ord = arrToString(ordenarInt( strTointArr(subJd3)), false) ;
                    Log.e("***CHECK*** X: ", "PUNTO B: "+ord);
                    p3 = ord;
                }


        return p3;
    }

    /**
     * With padded true, each value goes through getNum (7 becomes "07"); otherwise values are
     * written plain. The trailing ";" is removed, and an empty array gives "".
     */
    private String arrToString(int arr[], boolean padded){

        String strArr="";
        for(int q=0; q<arr.length; q++){
            if(padded) {
                strArr += getNum(arr[q]) + ";";
            }else{
                strArr += arr[q] + ";";

            }
        }
        if(!strArr.equals("")) strArr=strArr.substring(0, strArr.length()-1);
        return strArr;
    }

    /**
     * Parses each string with Integer.parseInt, so padded text like "07" gives 7; a non-numeric
     * entry throws NumberFormatException.
     */
    private int[] strTointArr(String[] q){
        int[] vals=new int[q.length];
        for(int z=0; z<q.length; z++) {
            vals[z] = Integer.parseInt(q[z]);
        }

        return vals;

    }


    /**
     * Up to four distinct digits from 0 to 8, sorted and unpadded, built like getP3 but stopping
     * after three additions.
     */
    private String getP4(){
        String p4="";

        Random rs = new Random();
        p4 += ";"+rs.nextInt(9)+";";

        int n=0;
        int rnd=0;
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(9);
            if (p4.indexOf(";"+rnd+";") > -1) {
                // ya existe, se descarta
            } else {
                p4 += rnd + ";";
                n++;
            }

            if (n == 3) {
                z = 20;
            }
        }


        if(p4.indexOf(";")>-1) {
            String subJd3[]=p4.substring(1, p4.length()-1).split(";");
            p4 = arrToString(ordenarInt( strTointArr(subJd3)), false);
        }


        return p4;
    }



    /**
     * A single padded digit from 0 to 9, shown as the red extra in option 8.
     */
    private String getLotoMas(){
        String strloto1="";
        Random rs = new Random();
        int b=rs.nextInt(10);
        strloto1+= getNum(b);

        return strloto1+"";
    }


    /**
     * One padded number from 1 to 25: draws of 0 are rejected and the loop stops after the first
     * accepted value. If all 20 draws were 0 the string stays empty, the ";" test fails and "" is
     * returned.
     */
    private String getPBR(){
        String pbr="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(26);
            // getNum pads the candidate to match the stored form, so rnd 7 is looked up as ";07;".
            if (pbr.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    pbr += ";" + getNum(rnd) + ";";
                }
            }

            if (n == 1) {
                z = 20;
            }
        }


        if(pbr.indexOf(";")>-1) {
            String subJd3[]=pbr.substring(1, pbr.length()-1).split(";");
            pbr = arrToString(ordenarInt( strTointArr(subJd3)), true);
        }


        return pbr;
    }


    /**
     * Same scheme as getPBR with nextInt(16), giving one padded number from 1 to 15 for the Baloto
     * extra.
     */
    private String getBl1(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(16);

            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    strloto1 += ";" + getNum(rnd) + ";";
                }
            }

            if (n == 1) {
                z = 20;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }

    /**
     * Same scheme with nextInt(25), giving one padded number from 1 to 24 used as the red extra in
     * option 12.
     */
    private String getEP(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(25);

            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    strloto1 += ";" + getNum(rnd) + ";";
                }
            }

            if (n == 1) {
                z = 20;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }


    /**
     * Five distinct padded numbers, sorted: one initial draw plus four accepted draws from
     * nextInt(69).
     */
    private String getPB(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        // The first value is not checked against 0, so it can be "00"; later draws reject 0.
        strloto1=";"+getNum(rs.nextInt(69))+";";
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(69);

            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    strloto1 += getNum(rnd) + ";";
                }
            }

            if (n == 4) {
                z = 20;
            }
        }


        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }

    /**
     * Same as getPB with nextInt(70): five distinct sorted numbers, the first possibly 00 and the
     * rest 1 to 69.
     */
    private String getMM() {

        String strloto1 = "";

        Random rs = new Random();
        int n = 0;
        int rnd = 0;
        strloto1 = ";" + getNum(rs.nextInt(70)) + ";";
        for (int z = 0; z < 20; z++) {
            rnd = rs.nextInt(70);
            if (strloto1.indexOf(";" + getNum(rnd) + ";") > -1) {
                // ya existe, se descarta
            } else {
                if (rnd != 0) {
                    n++;
                    strloto1 += getNum(rnd) + ";";
                }
            }

            if (n == 4) {
                z = 20;
            }
        }


        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;
    }


    /**
     * Five distinct padded numbers from 0 to 98; unlike the other helpers, no draw here rejects 0.
     */
    private String getMegaChance(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        strloto1=";"+getNum(rs.nextInt(99))+";";
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(99);
            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                n++;
                strloto1 += getNum(rnd)+";";
            }

            if (n == 4) {
                z = 20;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }




    /**
     * Six distinct padded numbers: a first draw from 0 to 37 and five more from 1 to 37.
     */
    private String getLotoReal(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        strloto1=";"+getNum(rs.nextInt(38))+";";
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(38);
            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    strloto1 += getNum(rnd)+";";
                }
            }

            if (n == 5) {
                z = 20;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }



    /**
     * Five distinct padded numbers, the first from 0 to 26 and four more from 1 to 26; generar
     * stores two such sets under "lp".
     */
    private String getLotoPool(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        strloto1=";"+getNum(rs.nextInt(27))+";";
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(27);
            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    strloto1 += getNum(rnd)+";";
                }
            }

            if (n == 4) {
                z = 20;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }


    /**
     * Five distinct padded numbers from nextInt(43), allowing up to 40 draws to find the four
     * extras.
     */
    private String getBl(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        strloto1=";"+getNum(rs.nextInt(43))+";";
        for(int z=0; z<40; z++) {
            rnd = rs.nextInt(43);
            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    strloto1 += getNum(rnd)+";";
                }
            }

            if (n == 4) {
                z = 40;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }



    /**
     * Fifteen distinct padded numbers from a range of 25, allowing up to 200 draws because
     * fourteen extras must come from at most 24 nonzero values.
     */
    private String getLotoFacil(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        strloto1=";"+getNum(rs.nextInt(25))+";";
        for(int z=0; z<200; z++) {
            rnd = rs.nextInt(25);
            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    strloto1 += getNum(rnd)+";";
                }
            }

            if (n == 14) {
                z = 200;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }



    /**
     * Twenty distinct padded numbers from nextInt(80), allowing up to 200 draws for the nineteen
     * extras.
     */
    private String getKN(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        strloto1=";"+getNum(rs.nextInt(80))+";";
        for(int z=0; z<200; z++) {
            rnd = rs.nextInt(80);
            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    strloto1 += getNum(rnd)+";";
                }
            }

            if (n == 19) {
                z = 200;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }




    /**
     * Same scheme as getLotoReal: six distinct padded numbers, stored under "l1" and read by both
     * options 7 and 8.
     */
    private String getLoto(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        strloto1=";"+getNum(rs.nextInt(38))+";";
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(38);
            if (strloto1.indexOf(";"+getNum(rnd)+";") > -1) {
                // ya existe, se descarta
            } else {
                if(rnd!=0) {
                    n++;
                    strloto1 += getNum(rnd)+";";
                }
            }

            if (n == 5) {
                z = 20;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), true);
        }

        return strloto1;

    }



    /**
     * Five distinct digits from 0 to 8, unpadded and sorted; each duplicate draw is logged.
     */
    private String getP5(){

        String strloto1="";

        Random rs = new Random();
        int n=0;
        int rnd=0;
        strloto1=";"+rs.nextInt(9)+";";
        for(int z=0; z<20; z++) {
            rnd = rs.nextInt(9);
            if (strloto1.indexOf(";"+rnd+";") > -1) {
                Log.e("***CHECK*** X:", " EXISTE ;"+rnd+"; -"+strloto1);
            } else {
                n++;
                strloto1 += rnd+";";

            }

            if (n == 4) {
                z = 20;
            }
        }



        if(strloto1.indexOf(";")>-1) {
            String subJd1[]=strloto1.substring(1,  strloto1.length()-1).split(";");
            strloto1 = arrToString(ordenarInt( strTointArr(subJd1)), false);
        }

        return strloto1;

    }


    /**
     * Sorts ascending, formats each value with "00" and joins with "-". For
     * example ["88","3","17"] gives "03-17-88". Values of 100 or more keep all their digits.
     */
    public String ordenarMenMay(String[] arrStr ){
        DecimalFormat myFormatter = new DecimalFormat("00");
        String output = "";
        int[] arrArrStr = null;
        try {
            arrArrStr = convertStringArraytoIntArray( arrStr );
        } catch (Exception e) {
            e.printStackTrace();
        }



        //Ordenando numeros de menor a mayor
        for (int i = 0; i < arrArrStr.length-1; i++){
            for (int j = arrArrStr.length-1; j > i; j--){
                if (arrArrStr[j] < arrArrStr[j-1] ){

                    int temp = arrArrStr[j-1];
                    arrArrStr[j-1] = arrArrStr[j];
                    arrArrStr[j] = temp;

                }
            }
        }

        for (int x = 0; x < arrArrStr.length; x++) {
            output += myFormatter.format( arrArrStr[x] )  + "-";
        }

        if (output.endsWith("-")) {
            output = output.substring(0, output.length() - 1) ;
        }

        return output;
    }


    /**
     * Returns null for null input; otherwise a non-numeric entry throws NumberFormatException to
     * the caller.
     */
    public static int[] convertStringArraytoIntArray(String[] input) throws Exception{
        if (input==null)
            return null;
        int[] output = new int[input.length];
        for (int x = 0; x < input.length; x++) {
            output[x] = Integer.parseInt( input[x] );
        }
        return output;
    }



    /**
     * Hides btnVolver and textView5; hideCustomKeyboard restores both.
     */
    public void showCustomKeyboard() {

        btnVolver.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);

    }

    /**
     * Hides the custom keyboard
     */
    public void hideCustomKeyboard() {

        btnVolver.setVisibility(View.VISIBLE);
        textView5.setVisibility(View.VISIBLE);

    }

    /**
     * Pads values below 10 with one leading zero, so 7 gives "07" while 45 stays "45"; the stored
     * text and the membership checks of the padded helpers rely on this form.
     */
    private String getNum(int n){
        String n1="";
        if(n<10){
            n1="0"+n;
        }else{
            n1=""+n;
        }
        return n1;
    }



    /**
     * Each game button sets its opc code from 1 to 16, counts the press and calls generar, which
     * reads opc to choose the set.
     */
    @Override
    public void onClick(View view) {
        if(view==btnQuin){
            opc=1;
            contNumGen++;
            generar();
        }

        if(view==btnPal){
            opc=2;
            contNumGen++;
            generar();
        }

        if(view==btnTrip){
            opc=3;
            contNumGen++;
            generar();
        }


        if(view==btnP3){
            opc=4;
            contNumGen++;
            generar();
        }

        if(view==btnP4){
            opc=5;
            contNumGen++;
            generar();
        }

        if(view==btnP5){
            opc=6;
            contNumGen++;
            generar();
        }

        if(view==btnL1){
            opc=7;
            contNumGen++;
            generar();
        }
        if(view==btnL2){
            opc=8;
            contNumGen++;
            generar();
        }

        if(view==btnLP){
            opc=9;
            contNumGen++;
            generar();
        }

        if(view==btnLR){
            opc=10;
            contNumGen++;
            generar();
        }


        if(view==btnMC){
            opc=11;
            contNumGen++;
            generar();
        }



        if(view==btnMM){
            opc=12;
            contNumGen++;
            generar();
        }


        if(view==btnPB){
            opc=13;
            contNumGen++;
            generar();
        }


        if(view==btnKino){
            opc=14;
            contNumGen++;
            generar();
        }

        if(view==btnBaloto){
            opc=15;
            contNumGen++;
            generar();
        }

        if(view==btnLotoFacil){
            opc=16;
            contNumGen++;
            generar();
        }

    }

    /**
     * Reveals the panel for tp: codes 1 to 11 each map to one panel and 16 also maps to
     * lyContLotoFacil. It only sets panels visible, so the repeated calls after each page load
     * leave the same panel shown.
     */
    private void showOpcSel(){


        if(tp==1){
            lyContComQuin.setVisibility(View.VISIBLE);
        }

        if(tp==2){
            lyContPega.setVisibility(View.VISIBLE);
        }

        if(tp==3){
            lyContLoto.setVisibility(View.VISIBLE);
        }

        if(tp==4){
            lyContLotoPool.setVisibility(View.VISIBLE);
        }

        if(tp==5){
            lyContLotoReal.setVisibility(View.VISIBLE);
        }

        if(tp==6){
            lyContMegaChance.setVisibility(View.VISIBLE);
        }

        if(tp==7){
            lyContMegaMillion.setVisibility(View.VISIBLE);
        }

        if(tp==8){
            lyContPowerBall.setVisibility(View.VISIBLE);
        }

        if(tp==9){
            lyContKino.setVisibility(View.VISIBLE);
        }

        if(tp==10){
            lyContBaloto.setVisibility(View.VISIBLE);
        }

        if(tp==11){
            lyContLotoFacil .setVisibility(View.VISIBLE);
        }
        if(tp==16){
            lyContLotoFacil .setVisibility(View.VISIBLE);
        }



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_vista_web, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Runs when the interstitial is dismissed: resets the stored counter once it has reached 4,
     * records the current modfecha.getFecActIng() value in "lsdat" so onCreate stops forcing the
     * counter to 10, and returns to MainActivity.
     */
    public void OnAdsClose(){
        if(acciones>=4) {

            editor.putInt("accion", 0);
        }
        editor.putString("lsdat", modfecha.getFecActIng());
        editor.commit();
        ProximaActivity(MainActivity.class);
    }


    /**
     * Stores the target class in goClass and leaves through nextActivity.
     */
    private void ProximaActivity(Class goClass){
        this.goClass=goClass;
        nextActivity();
    }


    void continueAct() {
        nextActivity();
    }

    /**
     * Starts MainActivity and finishes this activity, so this screen is not left on the back
     * stack.
     */
    private void nextActivity(){
        ClosedbConn();
        Intent inte = new Intent();
        inte.setClass( this, MainActivity.class);
        startActivity( inte );
        finish();
    }


    private void ClosedbConn(){}

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // El boton atras se ignora; se sale con btnVolver
        if ( (keyCode == KeyEvent.KEYCODE_BACK))
        {


            // Returning true marks the key as handled, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url != null && url.startsWith("whatsapp://")) {
                view.stopLoading();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, view.getUrl());
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                startActivity(sendIntent);
                return true;
            } else {
                // Other links load in the same WebView; returning true tells the WebView the URL
                // was handled here.
                view.loadUrl(url);
                return true;
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            pbar.setVisibility(View.GONE);
            pbar.setProgress(100);

            // Reapplies the tp panel after each page load.
            showOpcSel();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            pbar.setVisibility(View.VISIBLE);
            pbar.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }
    }


    /**
     * Requests an interstitial with the unit id from resources; interstitialAd stays null until
     * onAdLoaded, and btnVolver checks that field to choose between showing the ad and leaving
     * directly.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        // Dismissal clears the ad and calls OnAdsClose, which updates the counter
                        // and leaves the activity.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                                OnAdsClose();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });
    }


    private void loadADS(){

    }

}
