package com.calbedor.tasdk.entity;

/**
 * 对象类型. getName() is the text stored in the se_ot column.
 */
public enum ObjectType {
    /**
     * The string "news" is stored, not the constant name.
     */
    NewsType("news");

    private String name;

    ObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
