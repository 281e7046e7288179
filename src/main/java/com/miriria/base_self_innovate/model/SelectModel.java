package com.miriria.base_self_innovate.model;

/**
 * One option of a picker: its position and the text shown.
 */
public class SelectModel {
    private int pos;
    private String detail;

    public SelectModel(int pos, String detail) {
        this.pos = pos;
        this.detail = detail;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** What a picker shows for this option. */
    @Override
    public String toString() {
        return detail;
    }
}
