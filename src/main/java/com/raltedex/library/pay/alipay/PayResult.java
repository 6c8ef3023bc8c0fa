/*
 * Splits the text on semicolons and takes what lies between each part's first '{' and last '}'.
 * Only resultStatus and memo are kept; a field whose part is absent stays null.
 */
package com.raltedex.library.pay.alipay;

/**
 * Alipay's answer, "resultStatus={..};result={..};memo={..}", split into its parts.
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            // Every part must contain both braces, or substring throws; for example, "memo={x}"
            // gives "x".
            String value = part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
            if (part.startsWith("resultStatus")) {
                resultStatus = value;
            } else if (part.startsWith("memo")) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
