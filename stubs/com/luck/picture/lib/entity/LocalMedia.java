// Stand-in for the image picker's picked file. No crop or compression is done, so every path is the file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns path here; the library returns the cropped file's path.
     */
    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
