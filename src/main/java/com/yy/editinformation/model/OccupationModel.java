package com.yy.editinformation.model;

/**
 * A job of an industry; the picker shows its name.
 */
public class OccupationModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
