/*
 * Serializable wrapper around one header object that groups income totals, a rule text with its
 * flag, and a nested Suprevise block with its own flag and invite code. Every value except the two
 * boolean flags is a String, so any arithmetic on them needs parsing by the caller.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class IncomeHeadData implements Serializable  {

    public HeaderData headerData;

    public static class HeaderData implements Serializable {
        public String remain_money;
        public String total_money;

        public String readIncome;
        public String shareMoney;
        public String totalRewards;
        public String totalDeduct;
        public String todayIncome;
        public String totalApprentice;
        public String todayApprentice;

        public Suprevise suprevise;
        public String text;

        public String rule;
        public boolean ruleFlag;
        public static class Suprevise implements Serializable {
            public String read_money;
            public String qr_sum;
            public String supervise;
            public String supervise_min;
            public boolean supervise_flag;

            public String inviteCode;
        }
    }
}
