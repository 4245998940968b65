/*
 * A greenDAO entity holding one image path per row.
 */
package com.example.light_year.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A scanned image kept on the device; the mine tab's cache clearing empties this table.
 */
@Entity
public class ScanImage {
    @Id(autoincrement = true)
    private Long _id;
    private String path;

    /**
     * The generated DAO calls the full constructor when it reads a row; the empty one is for
     * building new rows.
     */
    public ScanImage(Long _id, String path) {
        this._id = _id;
        this.path = path;
    }

    public ScanImage() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
