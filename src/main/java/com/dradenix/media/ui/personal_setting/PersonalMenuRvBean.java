/*
 * Holds one menu entry's id, label, optional second label and icon resource; only the second label
 * can be changed after construction.
 */
package com.dradenix.media.ui.personal_setting;

/**
 * One row of the personal-centre menu grid; id is what menuClick switches on.
 */
public class PersonalMenuRvBean {
    private int id;
    private String name;
    private String subName;
    private int icon;

    /**
     * The three-argument form leaves subName null.
     */
    public PersonalMenuRvBean(int id, String name, int icon) {
        this(id, name, null, icon);
    }

    public PersonalMenuRvBean(int id, String name, String subName, int icon) {
        this.id = id;
        this.name = name;
        this.subName = subName;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getIcon() {
        return icon;
    }
}
