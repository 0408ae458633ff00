/*
 * Holds one Game in a static field that any code can reach. It is null until assigned.
 */
package com.lorlalin.pillota.utils;

public class TheGame {


    public static Game g1;

    public static Game getInstance()
    {
        return g1;
    }

}
