/*
 * Wraps a list of Warning entries under one data property; getData returns null until setData has
 * been called.
 */
package com.veldavo.activity.entity.yj;

import java.util.ArrayList;

public class MsgWarning {
    private ArrayList<Warning> data;

    public ArrayList<Warning> getData() {
        return data;
    }

    public void setData(ArrayList<Warning> data) {
        this.data = data;
    }
}
