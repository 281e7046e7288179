package com.yy.editinformation.model;

import java.util.ArrayList;

/**
 * A province of the location file with its cities; the picker shows its name.
 */
public class ProvinceModel {
    private String name;
    private int code;
    private ArrayList<CityModel> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<CityModel> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
