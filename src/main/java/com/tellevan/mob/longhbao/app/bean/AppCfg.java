/*
 * Serializable holder for app configuration: four string settings and an int flag, with a toString
 * that prints every field, so any field added later must also be added there to show in logs.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class AppCfg implements Serializable {
    public String httpDomain;
    public String h5Domain;
    public String homeUrl;
    public String proxyUrl;
    public int warn_flag;

    @Override
    public String toString() {
        return "AppCfg{" +
                "httpDomain='" + httpDomain + '\'' +
                ", h5Domain='" + h5Domain + '\'' +
                ", homeUrl='" + homeUrl + '\'' +
                ", proxyUrl='" + proxyUrl + '\'' +
                ", warn_flag=" + warn_flag +
                '}';
    }
}
