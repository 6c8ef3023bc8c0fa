/*
 * Holds enums used as plain named constants, none with fields or methods; in JianEnum, MuEnum and
 * WuEnum, ALL comes first, so its ordinal is 0.
 */
package com.raltedex.constant;

public class Constant {

    public enum TitleType {
        TITLE, TITLE_NONE
    }

    public enum FreshEnum {
        FRESHFOOD
    }

    public enum WaiEnum {
        MEI
    }

    public enum CarEnum {
        WASHCAR
    }

    public enum BodyEnum {
        WashBody
    }

    public enum WaterEnum {
        PRUE
    }

    public enum JianEnum {
        ALL, JIAN, JIA, GONG, XIU, DI, YOU, MEN, ZHAO, MU
    }

    public enum MuEnum {
        ALL, YI, NAI, XI, CHE, NIAO, FU, WEI, XIE
    }

    public enum WuEnum {
        ALL, CHA, DENG, DIAN, JIN, WEI
    }
}
