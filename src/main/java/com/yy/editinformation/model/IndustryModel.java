/*
 * Holds an industry's name and the list of its jobs, both set by whoever builds it. toString
 * returns the name, so a picker that shows toString displays it; the name is null until setName is
 * called.
 */
package com.yy.editinformation.model;

import java.util.ArrayList;

/**
 * An industry with its jobs; the picker shows its name.
 */
public class IndustryModel {
    private String name;
    private ArrayList<OccupationModel> occupationModels;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupationModels(ArrayList<OccupationModel> occupationModels) {
        this.occupationModels = occupationModels;
    }

    @Override
    public String toString() {
        return name;
    }
}
