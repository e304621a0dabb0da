package com.fentalix.tusnumerosdelasuerte;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Today's date as text: in the English order for "lsdat" and in the Spanish order for the page's
 * query.
 */
public class ModFecha {

    /** Today as yyyy-MM-dd, e.g. 2026-12-17. */
    public String getFecActIng(){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Today as dd/MM/yyyy, e.g. 17/12/2026. */
    public String getFecActEsp(){
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }
}
