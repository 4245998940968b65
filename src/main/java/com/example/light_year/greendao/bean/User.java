/*
 * A greenDAO entity for one processed photo; the generated UserDao maps each field to a column,
 * and UserDaoUtils reads and writes the rows. Rows are made with a null id and filled through the
 * setters. The id that insert returns is the one a later ProcessImageEvent or queryById refers to.
 */
package com.example.light_year.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A processed photo: the source path, the result (a file path, an .mp4 path or an encoded
 * bitmap), the unlocked second result, and the function type and variant that made it.
 */
@Entity
public class User {
    @Id(autoincrement = true)
    private Long _id;
    private String path;
    /**
     * Readers must tell from the value which of the three kinds of result it holds.
     */
    private String resultPath;
    private String resultPathTwo;
    private int type;
    private int subType;

    public User(Long _id, String path, String resultPath, String resultPathTwo, int type,
            int subType) {
        this._id = _id;
        this.path = path;
        this.resultPath = resultPath;
        this.resultPathTwo = resultPathTwo;
        this.type = type;
        this.subType = subType;
    }

    public User() {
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

    public String getResultPath() {
        return this.resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public String getResultPathTwo() {
        return this.resultPathTwo;
    }

    public void setResultPathTwo(String resultPathTwo) {
        this.resultPathTwo = resultPathTwo;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return this.subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
