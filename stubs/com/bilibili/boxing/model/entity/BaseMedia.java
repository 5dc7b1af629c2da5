/*
 * Stand-in for the bilibili Boxing picker (not served): a picked picture.
 */
package com.bilibili.boxing.model.entity;

public class BaseMedia {

    private final String path;

    public BaseMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
