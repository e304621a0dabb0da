package com.fentalix.tusnumerosdelasuerte;

import android.content.Context;

/**
 * VistaWeb creates it with its Context and reads nothing from it.
 */
public class DatosEquipos {

    public DatosEquipos(Context context){
    }
}
