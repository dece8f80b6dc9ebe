/*
 * A tag with an id and a name; two tags are equal when their ids match, so sets and list lookups
 * ignore the name.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

/**
 * A video tag; equal by id.
 */
public class UserSelctTabResponse extends BaseResponse {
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

    @Override
    public boolean equals(Object o) {
        // Returns false for null and for other types, since instanceof fails on them.
        return o instanceof UserSelctTabResponse && ((UserSelctTabResponse) o).id == id;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids always give equal hashes.
        return id;
    }
}
