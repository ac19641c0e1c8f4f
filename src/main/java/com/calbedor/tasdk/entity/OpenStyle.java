package com.calbedor.tasdk.entity;

/**
 * 打开方式: a cold start or a return from the background. getName() is the text stored in the
 * se_ost column.
 */
public enum OpenStyle {
    /**
     * Only these strings are stored; renaming the constants changes no data.
     */
    CommonOpenStytle("common"),
    ForegroundOpenStyle("foreground");

    private String name;

    OpenStyle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
