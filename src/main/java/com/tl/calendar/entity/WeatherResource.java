/*
 * Pairs an int icon with three name strings, of which only name_z is read back.
 */
package com.tl.calendar.entity;

public class WeatherResource {
    int icon;
    String name_z;
    String name_e;
    String name_zw;

    public WeatherResource(int icon, String name_z, String name_e, String name_zw) {
        this.icon = icon;
        this.name_z = name_z;
        this.name_e = name_e;
        this.name_zw = name_zw;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Returns name_z whatever language value is passed.
     */
    public String getName(int language) {
        return name_z;
    }


}
