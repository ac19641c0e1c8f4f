package com.calvavik.activity.View.draggrid;

import com.calvavik.activity.Model.CategoryModel;

import java.io.Serializable;

/**
 * One channel cell in the channel editor: its name, its 1-based order, whether it is subscribed
 * (1) or not (0), and the category it stands for.
 */
public class ChannelItem implements Serializable {

    /**
     * Serializing also needs CategoryModel to be Serializable, or writing throws
     * NotSerializableException.
     */
    public int id;
    public String name;
    public int orderId;
    public int selected;
    public CategoryModel categoryModel;

    public ChannelItem(int id, String name, int orderId, int selected, CategoryModel categoryModel) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
        this.categoryModel = categoryModel;
    }
}
