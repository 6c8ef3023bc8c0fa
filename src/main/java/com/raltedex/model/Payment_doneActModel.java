/*
 * Wraps the payment code that a finished payment request returns, as a single Payment_codeModel
 * field.
 */
package com.raltedex.model;

public class Payment_doneActModel extends BaseActModel {
    private Payment_codeModel payment_code;

    public Payment_codeModel getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(Payment_codeModel payment_code) {
        this.payment_code = payment_code;
    }
}
