/*
 * Describes one top-level tab of the resource page by id and name, together with the sub tabs
 * nested under it, each a Sub with its own id and name.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

/**
 * A big tab of the resource page with its sub tabs.
 */
public class TabBean extends BaseResponse {
    private int id;
    private String name;
    /**
     * Null when the server sends no sub key, while an empty list means a tab with no sub tabs.
     */
    private List<Sub> sub;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Sub> getSub() {
        return sub;
    }

    public void setSub(List<Sub> sub) {
        this.sub = sub;
    }

    public static class Sub extends BaseResponse {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
