/*
 * Wraps apprentice statistics in one nested mydata object. Its four counters are Strings that
 * default to "0", so any value not overwritten reads as "0".
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import java.io.Serializable;

public class ApprenticeModel implements Serializable {
    public ApprenticeMyDataSeri mydata;

    public static class ApprenticeMyDataSeri implements Serializable {
        public String todayApprentice = "0";
        public String totalApprentice = "0";
        public String totalRewards = "0";
        public String totalDeduct = "0";
    }
}
