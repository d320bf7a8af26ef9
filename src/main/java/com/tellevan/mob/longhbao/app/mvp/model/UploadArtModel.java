/*
 * Wraps a single url set through the constructor; the class has no no-argument constructor.
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import java.io.Serializable;

public class UploadArtModel implements Serializable {

    public String url;

    public UploadArtModel(String url) {
        this.url = url;
    }
}
