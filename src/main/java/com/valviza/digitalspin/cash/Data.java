/*
 * Plain record of four public strings; the database stub's setValue writes such objects as their
 * public fields.
 */
package com.valviza.digitalspin.cash;

public class Data
{
    public String name, number, mail, points;

    public Data(String name, String number, String mail, String points)
    {
        this.name = name;
        this.number = number;
        this.mail = mail;
        this.points = points;
    }
}
