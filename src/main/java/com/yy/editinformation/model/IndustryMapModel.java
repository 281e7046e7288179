package com.yy.editinformation.model;

import java.util.HashMap;
import java.util.List;

/**
 * The work file: maps of industry name to its jobs.
 */
public class IndustryMapModel {
    private List<HashMap<String, String[]>> campus;

    public List<HashMap<String, String[]>> getCampus() {
        return campus;
    }
}
