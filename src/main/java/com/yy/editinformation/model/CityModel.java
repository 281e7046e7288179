package com.yy.editinformation.model;

/**
 * A city of the location file; the picker shows its name.
 */
public class CityModel {
    private String name;
    private int code;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
