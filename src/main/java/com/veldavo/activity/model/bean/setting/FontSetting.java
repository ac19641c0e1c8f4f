package com.veldavo.activity.model.bean.setting;

/**
 * One row of the font size page: its name and whether it is the chosen one ("1") or not ("0").
 */
public class FontSetting {
    /**
     * Has no setter and is fixed at construction.
     */
    private String name;
    /**
     * Text flag, not a boolean: compare it with "1".
     */
    private String is_default;

    public FontSetting(String name, String is_default) {
        this.name = name;
        this.is_default = is_default;
    }

    public String getName() {
        return name;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
