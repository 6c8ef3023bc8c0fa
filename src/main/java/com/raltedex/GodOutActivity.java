package com.raltedex;

/**
 * 转出财神爷: moves the amount from the god balance back to the balance.
 */
public class GodOutActivity extends GodIntoActivity {

    @Override
    protected String getAct() {
        // Same screen and request as the parent; only act and title differ.
        return "money_god_out";
    }

    @Override
    protected String getTitleText() {
        return "转出财神爷";
    }
}
